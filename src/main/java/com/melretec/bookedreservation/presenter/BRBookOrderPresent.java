/*
 * Loads the list of booked orders with one unfiltered signed request and shows either that list or
 * a no-orders state. Any failure shows the load-failed state. Only one kind of request is made
 * here, so the callbacks never read requestId.
 */
package com.melretec.bookedreservation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BookedOrderView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;
import java.util.List;

/**
 * 订位单列表presenter
 */
public class BRBookOrderPresent extends BasePresenter<BookedOrderView> {

    public BRBookOrderPresent(BookedOrderView v) {
        super(v);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        super.onFail(requestId, errorType, code, msg);
        getBaseView().showLoadFailed();
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        super.onSuccess(requestId, result);
        // The result is cast without a null check, so this relies on onSuccess receiving a
        // non-null list result; a null or empty list inside it means no orders.
        BaseRestfulListResultData data = (BaseRestfulListResultData) result;
        List list = data.getList();
        if (list == null || list.size() == 0) {
            getBaseView().showNoOrders();
        } else {
            getBaseView().showOrderList(list);
        }
    }

    /**
     * 获取订位单信息
     */
    public void loadOrderList() {
        String path = "v1/appointment/shops/booked/orders";
        HashMap<String, String> params = new HashMap<>();
        BRAssignAndReservationRestful restful = (BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class);
        // No request id is passed, and neither callback here reads one.
        restful.getOrderDataList(ApiRequestParams.buildSignedStringParams(path, params))
                .enqueue(new BaseCallback<>(this));
    }

}
