/*
 * Drives the reserved-seat detail screen: loadReservationDetail fetches a reservation by order
 * number and cancelReservation cancels it. Both sign an empty parameter map over their path
 * template and enqueue the call with a request id. The callbacks handle TYPE_DETAIL on its own
 * branch and send every other id down the cancel branch.
 */
package com.melretec.bookedreservation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BRReservationOrderView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;

/**
 * 订座详情专用presenter
 */
public class BRReservationSeatsDetailPresent extends BasePresenter<BRReservationOrderView> {
    public static final int TYPE_DETAIL = 1;//详情
    public static final int TYPE_CANCEL = 2;//取消订座

    public BRReservationSeatsDetailPresent(BRReservationOrderView v) {
        super(v);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        super.onFail(requestId, errorType, code, msg);
        // On a detail failure the error message goes to showOrderNo; any other id, not only
        // TYPE_CANCEL, goes to showFailToast.
        if (TYPE_DETAIL == requestId) {
            getBaseView().showOrderNo(msg);
        } else {
            getBaseView().showFailToast(msg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        super.onSuccess(requestId, result);
        // For the detail id a null model only hides the loading indicator; a success for any other
        // id calls showLoading, and that result is never cast or read.
        if (TYPE_DETAIL == requestId) {
            BRReservationOrderDeailModel data = (BRReservationOrderDeailModel) result;
            if (data != null) {
                getBaseView().showOrderDetail(data);
            } else {
                getBaseView().hideLoading();
            }
        } else {
            getBaseView().showLoading();
        }
    }


    /**
     * 请求服务器信息，返回数据
     * 取消订座
     */
    public void cancelReservation(String orderNo) {
        String path = "v1/appointment/shops/cancel/reservation/{orderNo}";
        // The map is empty: the order number travels in the cancelReservationOrder argument, and
        // only the path template is signed.
        HashMap<String, String> params = new HashMap<>();
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.cancelReservationOrder(orderNo, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_CANCEL, this));
    }

    /**
     * 获取订座详情
     */
    public void loadReservationDetail(String orderNo) {
        String path = "v1/appointment/shops/order/reservation/{orderNo}";
        HashMap<String, String> params = new HashMap<>();
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        restful.getReservationDetail(orderNo, ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(TYPE_DETAIL, this));
    }

}
