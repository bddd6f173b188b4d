/*
 * Builds the paged request for the current user's comments and signs it under "v1/comment/mine"
 * with getProtocolParams. BaseRvPresenter passes the page number as requestId, and the first
 * positional parameter becomes the "type" value.
 */
package com.melretec.comment.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.comment.model.MineCommentModel;
import com.melretec.comment.restful.MineCommentRestful;

import java.util.HashMap;
import java.util.Map;

public class MineCommentPresenter extends BaseRvPresenter<MineCommentModel, BaseRestfulListResultData<MineCommentModel>, PagedListView2<MineCommentModel>> {


    public MineCommentPresenter(PagedListView2<MineCommentModel> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MineCommentModel>>> createRequest(int requestId, Object... params) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(requestId));
        // params needs at least one entry, or this throws ArrayIndexOutOfBoundsException.
        // String.valueOf sends a null as "null" and an Integer 2 as "2".
        map.put("type", String.valueOf(params[0]));
        MineCommentRestful apiService = createApi(MineCommentRestful.class);
        Map param = getProtocolParams("v1/comment/mine", map);
        return apiService.getMineComment(param);
    }


}
