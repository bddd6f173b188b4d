/*
 * Fetches a coupon's consume-content HTML model over the network and hands the outcome to the
 * caller's LoadCallback. loadConsumeContent builds a parameter map, wraps it with ParamsBuilder
 * under a fixed method name and enqueues the call; the async callback forwards either the success
 * data or the error type, code and description unchanged.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.CouponConsumeContentHtmlModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

public class CouponConsumeContentPresenter extends MallBaseHelper implements CouponConsumeContract.ConsumeContentApi {

    @Override
    public void loadConsumeContent(String couponId, String cardNo,
                                   final LoadCallback<CouponConsumeContentHtmlModel> callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);//优惠券
        // The cardNo argument is sent under the key couponType.
        params.put("couponType", cardNo);
        params.put("apiVersion", "2.0");
        // The enqueued call runs asynchronously, so this method returns before either callback
        // fires.
        createApi(CouponRestful.class).getCouponConsumeHtmlContent(ParamsBuilder.buildRequestParams(
                "mixc.app.newcoupon.package.description", params))
                .enqueue(new MixcBaseCallback<CouponConsumeContentHtmlModel>() {

                    @Override
                    public void onSuccess(CouponConsumeContentHtmlModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode,
                                       String desc) {
                        callback.onError(errorType, errorCode, desc);
                    }
                });
    }
}
