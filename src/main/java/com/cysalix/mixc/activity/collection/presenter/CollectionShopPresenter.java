/*
 * Loads one page of the user's favorited shops for a list view. getShopCollectionDatas enqueues
 * the request, and BaseCallback routes the reply to the onSuccess, onFail or onEmpty methods here.
 * A successful reply has its paging info stored and its null shops removed. It is then shown as a
 * list or as the empty state, with load-more enabled only while more pages exist.
 */
package com.cysalix.mixc.activity.collection.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.CollectionRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 收藏店铺
 */
public class CollectionShopPresenter extends BasePresenter<IBaseListView<CollectionShopModel>> {

    public CollectionShopPresenter(IBaseListView<CollectionShopModel> baseView) {
        super(baseView);
    }

    public void getShopCollectionDatas(int pageNum){

        HashMap<String, String> params = new HashMap<>();
        // The page number is the sole parameter, sent as its decimal string.
        params.put("pageNum", String.valueOf(pageNum));

        Call<ResultData<BaseRestfulListResultData<CollectionShopModel>>> call = createApiInterface(CollectionRestful.class).getCollectionShops(RequestParamsUtils.getRestfulBaseOption("v1/favorite/shops",params));

        call.enqueue(new BaseCallback<>(this));

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {
        // Unchecked cast; it holds because the call in getShopCollectionDatas asks for the shop
        // list result type.
        BaseRestfulListResultData<CollectionShopModel> resultData = (BaseRestfulListResultData<CollectionShopModel>) baseResultData;

        // Stored first because getPageNum and getPages below read these values.
        setPageInfo(resultData);
        List<CollectionShopModel> list = resultData.getList();

        // Iterating backwards keeps indices valid after each removal: [null, null, s] removes
        // index 1, then 0, leaving [s].
        if (list != null) {
            for (int i = list.size() - 1; i >= 0 ; i--) {
                CollectionShopModel shopModel = list.get(i);
                if(shopModel == null){
                    list.remove(i);
                }
            }
        }

        // Null-only or empty pages both end in loadDataEmpty.
        if(list == null || list.size() == 0){
            getBaseView().loadDataEmpty();
        }else{
            getBaseView().loadDataComplete(list);
        }

        // Compares the current page with the total: 3 of 5 keeps load-more on, 5 of 5 switches it
        // off, as does a total of 0.
        if(getPageNum() >= getPages()){
            getBaseView().setLoadMoreEnable(false);
        }else{
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int requestId) {
        // An empty reply leaves the load-more state as it was.
        getBaseView().loadDataEmpty();
    }
}
