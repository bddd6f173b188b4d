package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

/**
 * Requests on a member's own posts: deleting one (gateway mixc.app.posts.delete).
 */
public class UGCPresenter extends MallBaseHelper {
    public void deletePost(String postId, final LoadCallback<UGCPubSuccessModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("apiVersion", "1.0");
        createApi(UGCRestful.class).submitToDelete(ApiRequestParams.buildRequestParams("mixc.app.posts.delete", params))
                .enqueue(new MixcBaseCallback<UGCPubSuccessModel>() {
                    @Override
                    public void onSuccess(UGCPubSuccessModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                        callback.onError(errorType, errorCode, message);
                    }
                });
    }
}
