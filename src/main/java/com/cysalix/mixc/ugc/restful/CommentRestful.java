/*
 * Retrofit declarations for adding comments, listing top-level and child comments, and performing
 * an action on a comment.
 */
package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.Map;

/**
 * 评论动作
 */
public interface CommentRestful {

    /**
     * Sent as a form-encoded POST body built from params; the other calls put params in the query
     * string.
     */
    @FormUrlEncoded
    @POST("v1/comment/add")
    Call<ResultData<CommentModel>> addComment(@FieldMap Map<String, String> params);

    @GET("v2/comment/list")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>> getSpecialCommentList(@QueryMap Map<String, String> params);

    @GET("v1/comment/action")
    Call<ResultData<CommentModel>> commentAction(@QueryMap Map<String, String> params);

    /**
     * Returns the same list wrapper as getSpecialCommentList, but from the child-comment path.
     */
    @GET("v1/comment/list/childs")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>> getCommentChildList(@QueryMap Map<String, String> params);
}
