/*
 * Loads the tickets an event offers and submits the quantities the user picked. List pages come
 * through the base class via createRequest, keyed by the event id, and each list response is
 * forced to page 1. submitReceive sends the selected counts as JSON under RECEIVE_LIST_REQUEST,
 * and the callbacks split on that code: a successful submit shows the empty view, a failed one
 * shows the error message, and other codes fall through to the base class.
 */
package com.melretec.coupon.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.IMallTicketReceiveView;
import com.google.gson.Gson;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.coupon.model.MallReceiveModel;
import com.melretec.coupon.model.MallTicketReceiveListResultData;
import com.melretec.coupon.model.MallTicketReceiveModel;
import com.melretec.coupon.restful.MallTicketRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 电子券领取列表相关的presenter
 */
public class MallTicketReceiveListPresenter
        extends BaseRvPresenter<MallTicketReceiveModel, MallTicketReceiveListResultData, IMallTicketReceiveView> {

    /**
     * Attached only to the submit call, so the callbacks can tell it from list paging.
     */
    public final static int RECEIVE_LIST_REQUEST = 2333;

    public MallTicketRestful mallTicketRestful;

    /**
     * Serializes the selected entries into the single "coupons" parameter.
     */
    public Gson gson;

    public MallTicketReceiveListPresenter(IMallTicketReceiveView view) {
        super(view);
        mallTicketRestful = createApi(MallTicketRestful.class);
        gson = new Gson();
    }

    @Override
    public void onEmpty(int requestCode) {
        // An empty submit response shows the empty view, the same as a successful one.
        if (RECEIVE_LIST_REQUEST == requestCode) {
            getBaseView().showEmptyView();
        } else {
            super.onEmpty(requestCode);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        if (RECEIVE_LIST_REQUEST == requestCode) {
            getBaseView().showReceiveResult(errorMsg);
        } else {
            super.onFail(requestCode, errorType, errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (RECEIVE_LIST_REQUEST == requestCode) {
            // A successful submit refreshes nothing and passes no data; it only shows the empty
            // view.
            getBaseView().showEmptyView();
        } else{
            //始终按第一页处理返回的数据
            data.setPageNum(1);
            super.onSuccess(requestCode, data);
        }

    }

    @Override
    public Call<ResultData<MallTicketReceiveListResultData>> createRequest(int pageNum, Object... param) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The event id must arrive as a String in the first extra argument.
        paramsMap.put("eventId", (String) param[0]);
        Map<String, String> params = getProtocolParams("v1/mallCoupon/receiveList", paramsMap);
        return mallTicketRestful.getMallTicketReceiveList(params);

    }

    /**
     * Sends one entry per model with a non-zero curSelect; models picked 0, 2 and 1 give two
     * entries with counts 2 and 1.
     */
    public void submitReceive(List<MallTicketReceiveModel> visualList, String eventId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        List<MallReceiveModel> list = new ArrayList<>();
        for (int i = 0; i < visualList.size(); i++) {
            MallTicketReceiveModel model = visualList.get(i);
            if (model.curSelect != 0) {
                //选择了领取张数
                MallReceiveModel mallReceiveModel = new MallReceiveModel();
                mallReceiveModel.count = model.curSelect;
                mallReceiveModel.couponId = model.getCouponId();
                list.add(mallReceiveModel);
            }
        }
        // With nothing picked no request is sent and the view gets a null result message.
        if (list.size() == 0) {
            getBaseView().showReceiveResult(null);
            return;
        }
        // The whole selection travels as one JSON array string, with the event id beside it.
        paramsMap.put("coupons", gson.toJson(list));
        paramsMap.put("eventId", eventId);
        Call<ResultData<MallTicketReceiveListResultData>> receiveCall = mallTicketRestful.receiveMallTicket(getProtocolParams("v1/mallCoupon/get", paramsMap));
        receiveCall.enqueue(new BaseCallback(RECEIVE_LIST_REQUEST, this));
    }
}
