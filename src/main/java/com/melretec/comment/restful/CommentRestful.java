package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.PostMethod;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.comment.model.CommentModel;
import com.melretec.comment.model.MainCommentDetailModel;
import com.melretec.comment.model.SubMainCommentContainerDetailModel;

import java.util.Map;

public interface CommentRestful
{

    /**
     * Parameters go out as a query map. The result is a single CommentModel.
     */
    @MethodLabel3("v1/comment/action")
    RestfulCall<ResultData<CommentModel>> commentAction(@QueryMap Map<String, String> params);

    /**
     * 获取具体评论的回复列表
     */
    @MethodLabel3("v1/comment/list/childs")
    RestfulCall<ResultData<BaseRestfulListResultData<CommentModel>>> getCommentChildList(@QueryMap Map<String, String> params);

    /**
     * 发评论
     */
    @FormEncoded
    @PostMethod("v1/comment/add")
    RestfulCall<ResultData<CommentModel>> addComment(@EncodedParam Map<String, String> params);


    /**
     * 获取一级评论详情
     */
    @MethodLabel3("v1/comment/first/list")
    RestfulCall<ResultData<MainCommentDetailModel>> fetchMainCommentDetail(@QueryMap Map<String, String> params);

    /**
     * Returns the container that holds the father comment id and the first page of child comments.
     */
    @MethodLabel3("v1/comment/second/list")
    RestfulCall<ResultData<SubMainCommentContainerDetailModel>> fetchSubCommentDetail(@QueryMap Map<String, String> params);

    /**
     * Same list result type as getCommentChildList, on the v2 path.
     */
    @MethodLabel3("v2/comment/list")
    RestfulCall<ResultData<BaseRestfulListResultData<CommentModel>>>getSpecialCommentList(@QueryMap Map<String, String> params);

}
