/*
 * Declares the Retrofit calls for comments: adding one, listing the comments of a special,
 * performing an action on one and listing a comment's child comments. Each call takes its
 * parameters as a string map and returns a Call whose body is a ResultData holding either one
 * CommentModel or a list result of them.
 */
package com.melretec.special.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.bsa;
import com.cysalix.mixc.bsb;
import com.cysalix.mixc.bsc;
import com.cysalix.mixc.bsl;
import com.cysalix.mixc.bsr;
import com.melretec.special.model.CommentModel;

import java.util.Map;

import retrofit2.Call;

public interface CommentRestful {

    @bsb
    @bsl(a = "v1/comment/add")
    Call<ResultData<CommentModel>> addComment(@bsa Map<String, String> parmas);

    @bsc(a = "v1/comment/list")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>> getSpecialCommentList(@bsr Map<String, String> parmas);

    @bsc(a = "v1/comment/action")
    Call<ResultData<CommentModel>> commentAction(@bsr Map<String, String> parmas);

    @bsc(a = "v1/comment/list/childs")
    Call<ResultData<BaseRestfulListResultData<CommentModel>>> getCommentChildList(@bsr Map<String, String> parmas);

}
