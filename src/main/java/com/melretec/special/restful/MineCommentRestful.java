/*
 * Declares the single Retrofit call that fetches the user's own comments from a string parameter
 * map and returns a ResultData wrapping a list result of MineCommentModel.
 */
package com.melretec.special.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.bsc;
import com.cysalix.mixc.bsr;
import com.melretec.special.model.MineCommentModel;

import java.util.Map;

import retrofit2.Call;

public interface MineCommentRestful {

    @bsc(a = "v1/comment/mine")
    Call<ResultData<BaseRestfulListResultData<MineCommentModel>>> getMineComment(@bsr Map<String, String> parmas);
}
