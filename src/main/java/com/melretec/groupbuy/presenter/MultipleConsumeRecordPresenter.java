/*
 * Loads the consume history of a multiple-use purchase and hands it to the view.
 * queryConsumeRecords picks one of two endpoints by type, builds the request and enqueues it with
 * a ListDataCallBack. The result returns through onSuccess, onEmpty or onFail. Every path except a
 * non-empty success ends in showErrorMessage: with an empty string when there is nothing to show,
 * and with the server message on failure.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.IMultipleConsumeRecordView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * @decs 团购多次核销码核销记录
 */
public class MultipleConsumeRecordPresenter extends BasePresenter<IMultipleConsumeRecordView> {

    /**
     * Type value that selects the order-based record query; any other type uses the coupon-package
     * query.
     */
    public static final int TYPE_ORDER = 1;

    public MultipleConsumeRecordPresenter(IMultipleConsumeRecordView baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int requestId) {
        getBaseView().showErrorMessage("");
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showErrorMessage(errorMsg);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        // A success with a null or empty list is handled like onEmpty, so the view never receives
        // an empty record list.
        BaseRestfulListResultData<MultipleConsumeRecordModel> consumeRecordResultData = (BaseRestfulListResultData<MultipleConsumeRecordModel>) resultData;

        if (consumeRecordResultData.getList() == null || consumeRecordResultData.getList().size() <= 0) {
            getBaseView().showErrorMessage("");
        } else {
            getBaseView().showConsumeRecords(consumeRecordResultData.getList());
        }
    }

    /**
     * For TYPE_ORDER, optional fields are added only when non-empty, while couponType is always
     * put. For example, orderNo "A1" with empty times and IDs gives just orderNo and couponType.
     * The orderSubNo argument is only read on this branch, and consumeId only on the other.
     */
    public void queryConsumeRecords(String orderNo, String orderSubNo, String consumeId, int type, String eventId, String couponId, String startTime, String endTime, String couponType) {
        Call<ListResultData<MultipleConsumeRecordModel>> restfulCall;
        Map<String, String> params = new HashMap<>();
        if (type == TYPE_ORDER) {
            if (!TextUtils.isEmpty(orderNo)) {
                params.put("orderNo", orderNo);
            }
            if (!TextUtils.isEmpty(orderSubNo)) {
                params.put("orderSubNo", orderSubNo);
            }
            if (!TextUtils.isEmpty(eventId)) {
                params.put("eventCode", eventId);
            }
            if (!TextUtils.isEmpty(couponId)) {
                params.put("couponId", couponId);
            }
            if (!TextUtils.isEmpty(startTime)) {
                params.put("startTime", startTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                params.put("endTime", endTime);
            }
            params.put("couponType", couponType);

            restfulCall = this.createApi(MultiplePurchaseRestful.class).requestConsumedRecord(getProtocolParams("v2/coupon/goods/order/consume/record", params));
        } else {
            // This branch sends every field, including null or empty ones, as a body map with a
            // fixed apiVersion of 2.0. ApiRequestParams builds it under a named method instead of
            // a path, and consumeId goes under the plural key consumeIds.
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("consumeIds", consumeId);
            bodyMap.put("eventCode", eventId);
            bodyMap.put("couponId", couponId);
            bodyMap.put("startTime", startTime);
            bodyMap.put("endTime", endTime);
            bodyMap.put("couponType", couponType);
            bodyMap.put("apiVersion", 2.0);

            restfulCall = this.createApi(MultiplePurchaseRestful.class).requestCouponsConsumedRecord(ApiRequestParams.buildRequestParams("mixc.app.newcoupon.package.consume.record", bodyMap));
        }

        restfulCall.enqueue(new ListDataCallBack<>(this));
    }

}
