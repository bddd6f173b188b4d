/*
 * Loads the user's exchange orders one page at a time, with an optional exchange-state filter, and
 * reports each page to the view. An empty or null page is reported as empty; otherwise the rows go
 * to loadDataComplete. Load-more is only ever switched off here, once the recorded page number
 * reaches the page count.
 */
package com.melretec.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DeleteOrderFailView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;

import java.util.HashMap;
import java.util.List;

public class MixcExchangeGiftOrdersPresenter extends BasePresenter<DeleteOrderFailView> {
    public MixcExchangeGiftOrdersPresenter(DeleteOrderFailView baseView) {
        super(baseView);
    }

    //region ................................................................................................................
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
        // Raw types are used, so the list rows are passed to the view without element typing.
        BaseRestfulListResultData resultData = (BaseRestfulListResultData) resolveData;
        setPageInfo(resultData);
        List list = resultData.getList();
        // A null or empty page goes to loadDataEmpty instead of loadDataComplete.
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(list);
        }

        // Compares against the page info stored by setPageInfo just above. This presenter never
        // re-enables load-more.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        }
    }
    //endregion ................................................................................................................

    /**
     * 兑换订单列表
     *
     * @param type 兑换状态，4 时不按状态筛选
     */
    public void requestGiftOrders(int pageNum, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // Type 4 omits exchangeState so orders in every state are returned; any other value is
        // sent as the filter.
        if (type != 4) {
            params.put("exchangeState", String.valueOf(type));
        }
        GiftExchangeRestful api_appsimple = (GiftExchangeRestful) createApi(GiftExchangeRestful.class);
        api_appsimple.getExchangeGiftOrderList(getProtocolParams("v2/gift/usergiftlist", params)).enqueue(new BaseCallback<>(MixcExchangeGiftOrdersPresenter.this));
    }

}
