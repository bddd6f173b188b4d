/*
 * Shared network layer for UGC publishing: one call fetches the publish-init status under
 * mixc.app.creators.agreementStatus, the other sends a post under mixc.app.posts.send. Both add
 * apiVersion 1.0, wrap the parameters with ApiRequestParams and enqueue the request, relaying
 * success data or a failure's type, code and message to the given LoadCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.HashMap;

public abstract class UgcPublishPresenterBase extends MallBaseHelper {
    public void requestPubInit(final LoadCallback<UGCPubInitModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The init request carries only apiVersion.
        params.put("apiVersion", "1.0");
        createApi(UGCRestful.class).fetchPubInit(
                ApiRequestParams.buildRequestParams("mixc.app.creators.agreementStatus", params))
                .enqueue(new MixcBaseCallback<UGCPubInitModel>() {
                    @Override
                    public void onSuccess(UGCPubInitModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                        callback.onError(errorType, errorCode, message);
                    }
                });
    }

    public void submitPub(UGCBasePubRequestModel requestParams, final LoadCallback<UGCDetailModel> callback) {
        // The request model builds the parameter map; apiVersion is added afterwards, overwriting
        // any apiVersion the model set.
        HashMap<String, Object> params = requestParams.createRequestParam();
        params.put("apiVersion", "1.0");
        // The caller's request model type decides the post fields; this method adds only the
        // version and the method name.
        createApi(UGCRestful.class).submitToPub(
                ApiRequestParams.buildRequestParams("mixc.app.posts.send", params))
                .enqueue(new MixcBaseCallback<UGCDetailModel>() {

                    @Override
                    public void onSuccess(UGCDetailModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                        callback.onError(errorType, errorCode, message);
                    }
                });
    }
}
