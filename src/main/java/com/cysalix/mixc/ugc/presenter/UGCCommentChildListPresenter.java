/*
 * Loads pages of child comments under one parent comment. createRequest expects objects to be, in
 * order, the parent comment id, the biz id, the biz type and the last comment id. The first three
 * are converted with String.valueOf, so a null arrives as the text "null".
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.ugc.restful.CommentRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.HashMap;

/**
 * @desc: ugc评论 子分页加载
 */
public class UGCCommentChildListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, PagedListView2<CommentModel>> {

    public UGCCommentChildListPresenter(PagedListView2<CommentModel> mBaseView) {
        super(mBaseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int page, Object... objects) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", String.valueOf(page));
        // objects[3] is read below, so callers must pass at least four arguments or an
        // ArrayIndexOutOfBoundsException is thrown.
        paramsMap.put("commentId", String.valueOf(objects[0]));
        paramsMap.put("bizId", String.valueOf(objects[1]));
        paramsMap.put("bizType", String.valueOf(objects[2]));
        // The null check keeps the text "null" from being sent as lastCommentId; an empty value
        // also omits the key.
        if (objects[3] != null && !TextUtils.isEmpty(String.valueOf(objects[3]))) {
            // 如果有东西，加入
            paramsMap.put("lastCommentId", String.valueOf(objects[3]));
        }
        return createApi(CommentRestful.class).getCommentChildList(ApiRequestParams.buildSignedStringParams("v1/comment/list/childs", paramsMap));
    }
}
