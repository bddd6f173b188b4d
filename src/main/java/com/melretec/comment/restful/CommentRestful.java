/*
 * Declares the Retrofit endpoints for comments: actions, posting, the first- and second-level
 * detail lists, reply paging and a v2 list. Each method returns a Call whose body is wrapped in
 * ResultData. Parameters go in the query string, except in addComment, which sends them as form
 * fields.
 */
package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.model.MainCommentDetailModel;
import com.melretec.comment.model.SubMainCommentContainerDetailModel;

import java.util.Map;

public interface CommentRestful
{

    @GET("v1/comment/action")
    Call<ResultData<CommentModel>> commentAction(@QueryMap Map<String, String> params);

    /**
     * 获取具体评论的回复列表
     */
    @GET("v1/comment/list/childs")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>> getCommentChildList(@QueryMap Map<String, String> params);

    /**
     * 发评论
     */
    @FormUrlEncoded
    @POST("v1/comment/add")
    Call<ResultData<CommentModel>> addComment(@FieldMap Map<String, String> params);


    /**
     * 获取一级评论详情
     */
    @GET("v1/comment/first/list")
    Call<ResultData<MainCommentDetailModel>> fetchMainCommentDetail(@QueryMap Map<String, String> params);

    /**
     * Returns the second-level detail, which carries the father comment id and a first page of
     * replies.
     */
    @GET("v1/comment/second/list")
    Call<ResultData<SubMainCommentContainerDetailModel>> fetchSubCommentDetail(@QueryMap Map<String, String> params);

    /**
     * Same element type as the child list but served from the v2 path.
     */
    @GET("v2/comment/list")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>>getSpecialCommentList(@QueryMap Map<String, String> params);

}
