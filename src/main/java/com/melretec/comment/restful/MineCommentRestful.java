/*
 * Declares one Retrofit GET on the v1 mine endpoint, returning a paged list of MineCommentModel
 * items wrapped in ResultData, with all parameters in the query map.
 */
package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.comment.model.MineCommentModel;

import java.util.Map;

public interface MineCommentRestful
{
    @GET("v1/comment/mine")
    Call<ResultData<BaseRestfulListResultData<MineCommentModel>>> getMineComment(@QueryMap Map<String, String> params);
}
