package com.melretec.comment.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.comment.model.MineCommentModel;

import java.util.Map;

public interface MineCommentRestful
{
    /**
     * Returns a paged list of MineCommentModel. Paging keys go in the query map.
     */
    @MethodLabel3("v1/comment/mine")
    RestfulCall<ResultData<BaseRestfulListResultData<MineCommentModel>>> getMineComment(@QueryMap Map<String, String> params);
}
