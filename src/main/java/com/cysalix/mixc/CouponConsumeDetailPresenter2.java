/*
 * Coupon presenter that makes two remote calls through a CouponRestful API obtained from
 * createApi: one refreshes a coupon's consume code and one loads its consume detail. Each method
 * builds a parameter map, passes it through an ApiRequestParams builder and enqueues the call. The
 * outcome goes unchanged to the supplied LoadCallback: loadDataSuccess with the model, or onError
 * with type, code and message. Neither method keeps state between calls.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

public class CouponConsumeDetailPresenter2 extends MallBaseHelper implements CouponConsumeContract.CouponConsumePresenter {

    @Override
    public void requestConsumeCode(String couponId, int couponState, String tradeNo, LoadCallback<CouponConsumeDetailModel> callback) {
        // The map holds only String values because buildSignedStringParams takes string values, so
        // couponState is converted with String.valueOf, e.g. 3 becomes "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("couponState", String.valueOf(couponState));
        params.put("couponId", couponId);
        params.put("tradeNo", tradeNo);

        CouponRestful restful = createApi(CouponRestful.class);
        // The code refresh is addressed by the path "v1/coupon/package/codeRefresh" and built with
        // the signed string-parameter builder.
        restful.refreshQrCode(ApiRequestParams.buildSignedStringParams("v1/coupon/package/codeRefresh", params))
                .enqueue(new MixcBaseCallback<CouponConsumeDetailModel>() {
                    @Override
                    public void onSuccess(CouponConsumeDetailModel resultData) {
                        callback.loadDataSuccess(resultData);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                        callback.onError(errorType, errorCode, errorMessage);
                    }
                });
    }

    @Override
    public void requestConsumeDetail(CouponConsumeParamsModel couponConsumeParamsModel, LoadCallback<CouponConsumeDetailModel> callback) {
        // Object-valued map: couponState is sent as a string, and the other fields are put as the
        // params model returns them. apiVersion is fixed at "4.0" for this request.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("couponState", String.valueOf(couponConsumeParamsModel.getCouponState()));
        paramsMap.put("couponId", couponConsumeParamsModel.getCouponId());
        paramsMap.put("tradeNo", couponConsumeParamsModel.getTradeNo());
        paramsMap.put("couponType", couponConsumeParamsModel.getCouponType());
        paramsMap.put("startTime", couponConsumeParamsModel.getStartTime());
        paramsMap.put("endTime", couponConsumeParamsModel.getEndTime());
        paramsMap.put("mallCode", couponConsumeParamsModel.getMallCode());
        paramsMap.put("eventCode", couponConsumeParamsModel.getEventCode());
        paramsMap.put("apiVersion", "4.0");

        CouponRestful restful = createApi(CouponRestful.class);
        // The detail request is named by the string "mixc.app.coupon.package.detail" rather than a
        // URL path, and it is built with buildRequestParams.
        restful.getCouponConsumeDetail(ApiRequestParams.buildRequestParams("mixc.app.coupon.package.detail", paramsMap))
                .enqueue(new MixcBaseCallback<CouponConsumeDetailModel>() {
            @Override
            public void onSuccess(CouponConsumeDetailModel resultData) {
                callback.loadDataSuccess(resultData);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                callback.onError(errorType, errorCode, errorMessage);
            }
        });
    }

}
