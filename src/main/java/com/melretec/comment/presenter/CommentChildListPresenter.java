/*
 * Builds the paged request for the child comments of one comment, taking the page number from
 * requestId and every other value from positional params. BaseRvPresenter runs the returned call
 * and handles its answer.
 */
package com.melretec.comment.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.restful.CommentRestful;

import java.util.HashMap;
import java.util.Map;

public class CommentChildListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, PagedListView2<CommentModel>> {

    public CommentChildListPresenter(PagedListView2<CommentModel> baseView) {
        super(baseView);
    }


    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int requestId, Object... params) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(requestId));
        map.put("commentId", String.valueOf(params[0]));
        map.put("bizId", String.valueOf(params[1]));
        map.put("bizType", String.valueOf(params[2]));
        // 判断最后一条id是否为空,如果不为空保存,否则不保存
        if (null != params[3] && !TextUtils.isEmpty(String.valueOf(params[3]))) {
            map.put("lastCommentId", String.valueOf(params[3]));
        }
        CommentRestful apiService = createApi(CommentRestful.class);
        // Signs through ApiRequestParams.buildSignedStringParams under "v1/comment/list/childs",
        // not through getProtocolParams.
        Map params2 = ApiRequestParams.buildSignedStringParams("v1/comment/list/childs", map);
        return apiService.getCommentChildList(params2);
    }


}
