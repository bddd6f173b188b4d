package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.QrResultScanResultModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

/**
 * Exchanges a coupon code (v2/coupon/activation/{code}); the result or error reaches the callback
 * unchanged.
 */
public class QRScanLoader extends MallBaseHelper {
    public void loadScanResult(String code, final LoadCallback<QrResultScanResultModel> callback) {
        createApi(CouponRestful.class).exchangeCoupon(code, getProtocolParams("v2/coupon/activation/{activationCode}", new HashMap<>()))
                .enqueue(new MixcBaseCallback<QrResultScanResultModel>() {
                    @Override
                    public void onSuccess(QrResultScanResultModel model) {
                        callback.loadDataSuccess(model);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                        callback.onError(errorType, code, message);
                    }
                });
    }
}
