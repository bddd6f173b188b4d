/*
 * Fetches the user's exchange orders page by page, optionally filtered by exchange state.
 * getExchangeOrders enqueues the request. onSuccess records paging, passes the rows or an empty
 * state to the view, and switches load-more off at the last page.
 */
package com.cysalix.mixc.activity.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IMixcExchangeGiftOrdersView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GiftExchangeRestful;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MixcExchangeGiftOrdersPresenter extends BasePresenter<IMixcExchangeGiftOrdersView> {

    public MixcExchangeGiftOrdersPresenter(IMixcExchangeGiftOrdersView baseView) {
        super(baseView);
    }

    public void getExchangeOrders(int pageNum ,int exchangeState){

        HashMap<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("pageNum" , String.valueOf(pageNum));
        // STATE_ALL means no filter, so the exchangeState parameter is left out; any other state
        // is sent as its number in text.
        if (exchangeState!= ExchangeInfoResultData.STATE_ALL) {
            parmMap.put("exchangeState" , String.valueOf(exchangeState));
        }
        parmMap.put("mallNo", getMallNo());
        GiftExchangeRestful giftExchangeRestful = createApiInterface(GiftExchangeRestful.class);
        Call<ResultData<BaseRestfulListResultData< ExchangeInfoResultData>>> call = giftExchangeRestful.getExchangeGiftOrderList(RequestParamsUtils.getRestfulBaseOption ("v1/gift/usergiftlist" , parmMap));
        call.enqueue(new BaseCallback(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<ExchangeInfoResultData> list = (BaseRestfulListResultData<ExchangeInfoResultData>)baseResultData;
        setPageInfo(list);

        List<ExchangeInfoResultData> dataList = list.getList();

        // A null or empty list shows the empty state; the page check still runs afterwards.
        if (dataList != null && dataList.size() != 0) {
            getBaseView().loadDataComplete(dataList); //显示列表数据
        } else {//空数据,显示空界面
            getBaseView().loadDataEmpty();
        }

        // For example, page 4 of 4 turns load-more off; nothing in this presenter turns it back
        // on.
        if (getPageNum() >= getPages()){
            getBaseView().setLoadMoreEnable(false);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        // A reply with no data is shown the same way as an empty list.
        getBaseView().loadDataEmpty();
    }
}
