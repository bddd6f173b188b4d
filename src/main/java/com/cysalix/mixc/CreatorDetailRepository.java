/*
 * Fetches a creator's personal profile from the REST API and passes the result to the caller's
 * LoadCallback. Both methods build a parameter map and wrap it with
 * ApiRequestParams.buildRequestParams under a method name. They then call getAuthHome on a
 * UGCPersonalDetailRestful API made by the inherited createApi, and enqueue the call. On success
 * the UGCUserPersonalModel goes to loadDataSuccess; on failure the error type, code and
 * description go unchanged to onError.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.cysalix.mixc.ugc.restful.UGCPersonalDetailRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class CreatorDetailRepository extends MallBaseHelper implements UgcUserPersonalContract.UserPersonalPresenter {

    @Override
    public void loadUserPersonal(LoadCallback<UGCUserPersonalModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The parameter map stays empty, so the request carries only the method name
        // mixc.app.creators.add and no creator id.
        createApi(UGCPersonalDetailRestful.class).getAuthHome(ApiRequestParams.buildRequestParams("mixc.app.creators.add", params))
                .enqueue(new MixcBaseCallback<UGCUserPersonalModel>() {
                    @Override
                    public void onSuccess(UGCUserPersonalModel model) {
                        callback.loadDataSuccess(model);
                    }
                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {
                        callback.onError(errorType, errorCode, errorDes);
                    }
                });

    }

    @Override
    public void loadUserPersonalById(String byID, LoadCallback<UGCUserPersonalModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null or empty id leaves creatorId out of the map entirely rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(byID)) {
            params.put("creatorId", byID);
        }
        createApi(UGCPersonalDetailRestful.class).getAuthHome(ApiRequestParams.buildRequestParams("mixc.app.creators.detail", params))
                .enqueue(new MixcBaseCallback<UGCUserPersonalModel>() {
                    @Override
                    public void onSuccess(UGCUserPersonalModel model) {
                        callback.loadDataSuccess(model);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {
                        callback.onError(errorType, errorCode, errorDes);
                    }
                });
    }
}
