package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.HashMap;

/**
 * Loads one post for its detail page (gateway mixc.app.posts.detail).
 */
public class UgcDetailRepository extends MallBaseHelper {
    public void loadUgcDetail(String postId, final LoadCallback<UGCDetailModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("apiVersion", "1.0");
        createApi(UGCRestful.class).fetchPostDetail(ApiRequestParams.buildRequestParams("mixc.app.posts.detail", params))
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
