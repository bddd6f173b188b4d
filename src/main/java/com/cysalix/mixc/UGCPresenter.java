/*
 * Sends two creator post requests through the same UGCRestful submitToDelete call. Each request is
 * built by ApiRequestParams from a gateway method name and a map holding apiVersion 1.0, and its
 * answer reaches the caller's LoadCallback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;

import java.util.HashMap;

/**
 * A creator's post actions on the gateway: signing the publishing agreement and deleting a post.
 */
public class UGCPresenter extends MallBaseHelper {

    public void signContract(LoadCallback<UGCPubSuccessModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiVersion", "1.0");
        createApi(UGCRestful.class).submitToDelete(
                ApiRequestParams.buildRequestParams("mixc.app.creators.signAgreement", params)).enqueue(new LoadCallbackAdapter<>(callback));
    }

    public void deletePost(String bizId, LoadCallback<UGCPubSuccessModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiVersion", "1.0");
        // bizId names the post to delete and travels in the same map as apiVersion.
        params.put("bizId", bizId);
        createApi(UGCRestful.class).submitToDelete(
                ApiRequestParams.buildRequestParams("mixc.app.posts.delete", params)).enqueue(new LoadCallbackAdapter<>(callback));
    }
}
