/*
 * Two coupon-center calls follow the same path. Each builds a query map, signs it against a path
 * template through ParamsBuilder, and sends it through a CouponRestful proxy from the inherited
 * createApi. Each then relays the asynchronous outcome to a LoadCallback. Success hands the body
 * to loadDataSuccess; failure passes the error type, code and message to onError unchanged.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.CouponDetailModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;
import java.util.Map;

public class CouponCenterRequest extends MallBaseHelper {

    public void receiveCoupon(String contentId, String bizId, String usePosition, String couponType, String broadcastId, int couponNum, final LoadCallback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        // bizId is sent only when non-empty and not the text "null" in any letter case, so such a
        // value never reaches the server.
        if (!TextUtils.isEmpty(bizId) && !bizId.equalsIgnoreCase("null")) {
            params.put("bizId", bizId);
        }
        params.put("usePosition", usePosition);
        params.put("couponType", couponType);
        // The count goes as text, for example 3 becomes "3"; only this call sends num.
        params.put("num", String.valueOf(couponNum));
        if (!TextUtils.isEmpty(broadcastId) && !broadcastId.equalsIgnoreCase("null")) {
            // broadcastId travels under the key eventId, with the same empty and "null" filtering
            // as bizId.
            params.put("eventId", broadcastId);
        }
        // The template keeps its {couponId} placeholder; contentId is passed separately to
        // recipientTicket.
        Map<String, String> signUrl = ParamsBuilder.buildSignedStringParams("v1/coupon/center/get/{couponId}", params);
        createApi(CouponRestful.class).recipientTicket(contentId, signUrl).enqueue(new MixcBaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // callback must be non-null; a null one only fails when the response arrives.
                callback.loadDataSuccess(o);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int i, String s) {
                callback.onError(errorType, i, s);
            }
        });
    }

    /**
     * Applies the same filtering as receiveCoupon but sends no num, signs against the detail path,
     * and returns a typed CouponDetailModel.
     */
    public void fetchCouponDetail(String contentId, String bizId, String usePosition, String couponType, String broadcastId, final LoadCallback<CouponDetailModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(bizId) && !bizId.equalsIgnoreCase("null")) {
            params.put("bizId", bizId);
        }
        params.put("usePosition", usePosition);
        params.put("couponType", couponType);
        if (!TextUtils.isEmpty(broadcastId) && !broadcastId.equalsIgnoreCase("null")) {
            params.put("eventId", broadcastId);
        }
        Map<String, String> signUrl = ParamsBuilder.buildSignedStringParams("v1/coupon/center/detail/{id}", params);
        createApi(CouponRestful.class).fetchGetCouponDetail(contentId, signUrl).enqueue(new MixcBaseCallback<CouponDetailModel>() {
            @Override
            public void onSuccess(CouponDetailModel couponDetailModel) {
                callback.loadDataSuccess(couponDetailModel);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int i, String s) {
                callback.onError(errorType, i, s);
            }
        });
    }
}
