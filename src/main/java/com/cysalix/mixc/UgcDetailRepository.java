/*
 * Requests one post by postId with apiVersion 1.0 through UGCRestful fetchPostDetail and passes
 * the answer to the caller's LoadCallback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.restful.UGCRestful;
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
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
