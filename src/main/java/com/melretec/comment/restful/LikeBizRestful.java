package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;

import java.util.Map;

/**
 * Comment like request. The result carries only base result data.
 */
public interface LikeBizRestful {
    @MethodLabel3("v1/comment/like")
    RestfulCall<ResultData<BaseRestfulResultData>> likeThisBiz(@QueryMap Map<String, String> params);
}
