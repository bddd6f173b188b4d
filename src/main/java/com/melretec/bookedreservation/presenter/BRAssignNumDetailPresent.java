/*
 * Drives the detail screen for one booked order: loadOrderDetail fetches it and cancelOrder
 * cancels it, both by order number plus serial number. Each request signs its path template
 * together with a query map holding the serial number, then is enqueued with a request id,
 * TYPE_DETAIL or TYPE_CANCEL. The shared onSuccess and onFail callbacks use that id to tell which
 * call finished and send the outcome to the matching view method.
 */
package com.melretec.bookedreservation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BRAssignNumDetailView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;

/**
 * 指定列表详情presenter
 */
public class BRAssignNumDetailPresent extends BasePresenter<BRAssignNumDetailView> {
    /**
     * The two ids must stay distinct, because they are the only thing onSuccess and onFail use to
     * choose the view method.
     */
    public static final int TYPE_DETAIL = 1;//订位详情
    public static final int TYPE_CANCEL = 2;//取消订位

    public BRAssignNumDetailPresent(BRAssignNumDetailView v) {
        super(v);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        super.onFail(requestId, errorType, code, msg);
        if (TYPE_DETAIL == requestId) {
            getBaseView().showDetailError(msg);
        } else if (TYPE_CANCEL == requestId) {
            getBaseView().showCancelError(msg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        super.onSuccess(requestId, result);
        // The cast runs for both ids, so a cancel response must also be a BRAssignNumDetailModle
        // or null; its content is never read for cancel.
        BRAssignNumDetailModle data = (BRAssignNumDetailModle) result;
        if (TYPE_DETAIL == requestId) {
            if (data != null) {
                getBaseView().showDetail(data);
            } else {
                getBaseView().showDetailEmpty();
            }
        } else if (TYPE_CANCEL == requestId) {
            getBaseView().onCancelSuccess();
        }
    }

    /**
     * 取消订位
     */
    public void cancelOrder(String orderNo, String serialNumber) {
        // The template keeps the {orderNo} placeholder and goes only to the signing helper, while
        // the real order number is passed to cancelBookOrder as its own argument.
        String path = "v1/appointment/shops/cancel/booked/{orderNo}";
        HashMap<String, String> params = new HashMap<>();
        params.put("serialNo", serialNumber);
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.cancelBookOrder(orderNo, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_CANCEL, this));
    }

    /**
     * 获取订位详情
     */
    public void loadOrderDetail(String orderNo, String serialNumber) {
        String path = "v1/appointment/shops/order/booked/{orderNo}";
        HashMap<String, String> params = new HashMap<>();
        params.put("serialNo", serialNumber);
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.getBookOrderDetail(orderNo, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_DETAIL, this));
    }
}
