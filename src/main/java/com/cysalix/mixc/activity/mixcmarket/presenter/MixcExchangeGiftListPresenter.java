/*
 * Fetches gift listings page by page and reads gift categories from the local database.
 * getGiftListData builds the query and enqueues it. onSuccess records paging, hands the rows or an
 * empty state to the view, and enables load-more only while pages remain. getGiftTypeList is
 * separate and returns its result directly.
 */
package com.cysalix.mixc.activity.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GiftExchangeRestful;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MixcExchangeGiftListPresenter extends BasePresenter<IBaseListView<BaseGiftInfoResultData>> {

    public MixcExchangeGiftListPresenter(IBaseListView<BaseGiftInfoResultData> baseView) {
        super(baseView);
    }

    public void getGiftListData(String typeCode, String order, int pageNum) {
        HashMap<String, String> parmMap = new HashMap<String, String>();
        // The type and order filters are sent only when non-empty; the page number and mall number
        // are sent on every request.
        if (!TextUtils.isEmpty(typeCode)) {
            parmMap.put("giftType", typeCode);
        }
        if (!TextUtils.isEmpty(order)) {
            parmMap.put("mixcCoinOrder", order);
        }
        parmMap.put("pageNum", String.valueOf(pageNum));
        parmMap.put("mallNo", getMallNo());



        GiftExchangeRestful giftExchangeRestful = createApiInterface(GiftExchangeRestful.class);
        Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> call = giftExchangeRestful.getExchangeGiftList(RequestParamsUtils.getRestfulBaseOption("v1/gift/querylist", parmMap));
        call.enqueue(new BaseCallback(this));


    }


    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<BaseGiftInfoResultData> list = (BaseRestfulListResultData<BaseGiftInfoResultData>) baseResultData;
        // This runs before the getPageNum/getPages check below.
        setPageInfo(list);

        List<BaseGiftInfoResultData> dataList = list.getList();

        // A null or empty list shows the empty state, but the load-more check still runs
        // afterwards.
        if (dataList != null && dataList.size() != 0) {
            getBaseView().loadDataComplete(dataList); //显示列表数据
        } else {//空数据,显示空界面
            getBaseView().loadDataEmpty();
        }


        // For example, page 3 of 3 disables load-more, while page 2 of 3 enables it.
        if (getPageNum()>=getPages()){
            getBaseView().setLoadMoreEnable(false);
        }else{
            getBaseView().setLoadMoreEnable(true);
        }

    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }


    @Override
    public void onEmpty(int id) {
        // This gives the same empty state as a success with no rows.
        getBaseView().loadDataEmpty();
    }


    /**
     * Reads the module list with id 1 through the DAO helper and returns it directly, with no
     * network request.
     */
    public List<ModuleModel> getGiftTypeList(){


        ModuleModelDaoHelper moduleModelDaoHelper  = getDaoHelper(ModuleModelDaoHelper.class);
        List<ModuleModel> typeList = moduleModelDaoHelper.getModuleListById(1);
        return typeList;
    }
}
