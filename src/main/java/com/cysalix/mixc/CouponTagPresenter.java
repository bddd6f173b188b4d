/*
 * Fetches coupon tags for one dictionary type. loadCouponTags puts dictType into a single-entry
 * map, wraps it with getProtocolParams under the path v1/sys/dict/getByType, and enqueues the
 * getHomePageCouponListTag call. On success the callback passes the model list to loadDataSuccess.
 * On failure it passes the error type, code and message unchanged to onError.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.CouponTagModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;
import java.util.List;

public class CouponTagPresenter extends MallBaseHelper implements CouponTagContract.Model {


    @Override
    public void loadCouponTags(String dictType, final LoadCallback<List<CouponTagModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictType", dictType);
        createApi(CouponRestful.class).getHomePageCouponListTag(getProtocolParams("v1/sys/dict/getByType", params))
                .enqueue(new MixcBaseCallback<List<CouponTagModel>>() {
                    @Override
                    public void onSuccess(List<CouponTagModel> models) {
                        callback.loadDataSuccess(models);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                        callback.onError(errorType, code, message);

                    }
                });
    }
}
