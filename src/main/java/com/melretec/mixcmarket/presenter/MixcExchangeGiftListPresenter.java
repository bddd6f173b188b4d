/*
 * Loads the exchange gift list one page at a time with optional type and point-order filters and a
 * fixed page size of 16, feeding each page to a PagedListView2. Load-more is switched on or off
 * from the page info the base presenter records. The latest request Call is kept so it can be
 * cancelled when the view detaches. getModuleList reads the module list from the local database
 * helper rather than the network.
 */
package com.melretec.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;

import java.util.HashMap;
import java.util.List;

public class MixcExchangeGiftListPresenter extends BasePresenter<PagedListView2<BaseGiftInfoResultData>> {
    /**
     * Overwritten by each requestGiftList call, so onDetach cancels only the most recent request.
     */
    public Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> pendingRequest;

    public MixcExchangeGiftListPresenter(PagedListView2<BaseGiftInfoResultData> baseView) {
        super(baseView);
    }

    // region ................................................................................................................
    @Override
    public void onEmpty(int requestId) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String message) {
        getBaseView().loadDataFail(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resolveData) {
        // setPageInfo must run before the page comparison below, which reads the values it stores.
        BaseRestfulListResultData<BaseGiftInfoResultData> resultData = (BaseRestfulListResultData<BaseGiftInfoResultData>) resolveData;
        setPageInfo(resultData);
        List<BaseGiftInfoResultData> list = resultData.getList();
        ((PagedListView2<BaseGiftInfoResultData>) getBaseView()).loadDataComplete(list);
        // On the last page (for example, pageNum 3 of 3), load-more is turned off; otherwise it is
        // turned back on.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onDetach() {
        // Cancelling the Call and clearing the reference keeps a finished or detached request from
        // being cancelled twice.
        if(pendingRequest != null){
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
    //endregion ................................................................................................................

    /**
     * 兑换列表
     */
    public void requestGiftList(String giftIds, String contIds, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // The parameter names differ from the query keys: giftIds is sent as "giftType" and
        // contIds as "pointOrder", and each is sent only when non-empty.
        if (!TextUtils.isEmpty(giftIds)) {
            params.put("giftType", giftIds);
        }
        if (!TextUtils.isEmpty(contIds)) {
            params.put("pointOrder", contIds);
        }
        params.put("pageSize", String.valueOf(16));
        params.put("pageNum", String.valueOf(pageNum));
        GiftExchangeRestful api_appsimple = (GiftExchangeRestful) createApi(GiftExchangeRestful.class);
        // The Call is stored before enqueueing so that onDetach can cancel it while it is in
        // flight.
        pendingRequest = api_appsimple.getExchangeGiftList(getProtocolParams("v1/gift/list", params));
        pendingRequest.enqueue(new BaseCallback<>(MixcExchangeGiftListPresenter.this));
    }

    /**
     * 获取兑换列表模块数据
     * @return
     */
    public List<ModuleModel> getModuleList() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(1, true);
    }
}
