package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormBody;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.Map;

/**
 * 评论动作
 */
public interface CommentRestful {

    /**
     * Only adding a comment posts a form body. The other calls here are GET requests with query
     * parameters.
     */
    @FormBody
    @PostRequest("v1/comment/add")
    RestfulCall<ResultData<CommentModel>> addComment(@EncodedParam Map<String, String> params);

    @GetRequest("v2/comment/list")
    RestfulCall<ResultData<BaseRestfulListResultData<CommentModel>>> getSpecialCommentList(@QueryMap Map<String, String> params);

    @GetRequest("v1/comment/action")
    RestfulCall<ResultData<CommentModel>> commentAction(@QueryMap Map<String, String> params);

    /**
     * Child comments come back as a paged list result, like the top-level list.
     */
    @GetRequest("v1/comment/list/childs")
    RestfulCall<ResultData<BaseRestfulListResultData<CommentModel>>> getCommentChildList(@QueryMap Map<String, String> params);
}
