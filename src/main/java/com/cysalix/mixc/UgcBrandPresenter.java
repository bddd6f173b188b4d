/*
 * Loads brand detail for a UGC tag code. The code goes into a parameter map, which is wrapped by
 * ParamsBuilder under the "mixc.app.posts.tag" method and sent asynchronously through the
 * UGCRestful API. The outcome is forwarded to the caller's LoadCallback.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCBrandModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class UgcBrandPresenter extends MallBaseHelper implements PagedListPresenter.BrandLoadListener {
    @Override
    public void loadBrandDetail(String code, LoadCallback<UGCBrandModel> loadCallback) {
        // An empty or null code returns without calling either callback, so the caller receives no
        // success or error.
        if (TextUtils.isEmpty(code)){
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("code",code);
        UGCRestful restful = createApi(UGCRestful.class);
        restful.fetchBrandDetailInfo(ParamsBuilder.buildRequestParams("mixc.app.posts.tag",paramMap)).enqueue(new MixcBaseCallback<UGCBrandModel>() {
            @Override
            public void onSuccess(UGCBrandModel ugcBrandModel) {
                // Forwards the parsed model unchanged.
                loadCallback.loadDataSuccess(ugcBrandModel);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String message) {
                // Passes the error type, code and message through exactly as received.
                loadCallback.onError(type,code,message);
            }
        });
    }

}
