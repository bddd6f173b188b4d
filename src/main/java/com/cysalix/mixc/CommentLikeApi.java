package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.Map;

/**
 * Like request; every map entry is sent as a query parameter.
 */
public interface CommentLikeApi {

    /**
     * 点赞
     */
    @ApiPath("v1/comment/like")
    RestfulCall<ResultData<BaseRestfulResultData>> likeThisBiz(@QueryMap Map<String, String> paras);
}
