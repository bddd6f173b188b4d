/*
 * Loads one page of the user's favorited events and pushes it to a list view.
 * getEventCollectionDatas enqueues the request for a page number, and BaseCallback brings the
 * reply back to onSuccess, onFail or onEmpty. onSuccess stores paging info, drops null entries,
 * and shows either the list or the empty state. It then turns load-more on only while pages
 * remain.
 */
package com.cysalix.mixc.activity.collection.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.CollectionEventModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.CollectionRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 收藏活动
 */
public class CollectionEventPresenter extends BasePresenter<IBaseListView<CollectionEventModel>> {

    public CollectionEventPresenter(IBaseListView<CollectionEventModel> baseView) {
        super(baseView);
    }

    public void getEventCollectionDatas(int pageNum){

        HashMap<String, String> params = new HashMap<>();
        // The page number travels as its decimal string, so 2 is sent as "2".
        params.put("pageNum", String.valueOf(pageNum));

        Call<ResultData<BaseRestfulListResultData<CollectionEventModel>>> call = createApiInterface(CollectionRestful.class).getCollectionEvents(RequestParamsUtils.getRestfulBaseOption("v1/favorite/event",params));

        call.enqueue(new BaseCallback<>(this));

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {

        // Unchecked cast that relies on the reply being the list result type requested in
        // getEventCollectionDatas.
        BaseRestfulListResultData<CollectionEventModel> resultData = (BaseRestfulListResultData<CollectionEventModel>) baseResultData;

        // Paging info is stored before the getPageNum/getPages check below, which reads it.
        setPageInfo(resultData);
        List<CollectionEventModel> list = resultData.getList();

        // Walking from the end lets remove(i) run without shifting unvisited items: [a, null,
        // null] removes index 2, then 1, leaving [a].
        if (list != null) {
            for (int i = list.size() - 1; i >= 0 ; i--) {
                CollectionEventModel eventModel = list.get(i);
                if(eventModel == null){
                    list.remove(i);
                }
            }
        }

        // A page with no items left after the null filter is shown the same way as an empty reply.
        if(list == null || list.size() == 0){
            getBaseView().loadDataEmpty();
        }else{
            getBaseView().loadDataComplete(list);
        }

        // Load-more stays on only while pages remain: page 2 of 3 enables it, page 3 of 3 disables
        // it, and so does page 1 when pages is 0.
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
        // An empty reply shows the empty state but does not change the load-more setting.
        getBaseView().loadDataEmpty();
    }
}
