/*
 * Declares one Retrofit call to the comment like endpoint that takes a string parameter map and
 * returns a ResultData with no list payload.
 */
package com.melretec.special.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.bsc;
import com.cysalix.mixc.bsr;

import java.util.Map;

import retrofit2.Call;

public interface LikeBizRestful {

    @bsc(a = "v1/comment/like")
    Call<ResultData<BaseRestfulResultData>> likeThisBiz(@bsr Map<String, String> parmas);

}
