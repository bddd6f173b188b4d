/*
 * Sends a like for a business item and reports the result to a CommentErrorListener: onLiked on
 * success, or a toast with the server message on failure. Neither handler checks requestId, so
 * every success or failure reaching this presenter is treated as the like request.
 */
package com.melretec.comment.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentErrorListener;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.comment.restful.LikeBizRestful;

import java.util.HashMap;
import java.util.Map;

public class LikeBizPresenter extends BasePresenter<CommentErrorListener> {
    public LikeBizPresenter(CommentErrorListener baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        getBaseView().showToast(msg);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        getBaseView().onLiked();
    }

    public void likeBiz(String bizId, String bizType) {
        Map<String, String> map = new HashMap<>();
        // Only bizType and bizId are sent, signed under "v1/comment/like".
        map.put("bizType", bizType);
        map.put("bizId", bizId);
        LikeBizRestful apiService = createApi(LikeBizRestful.class);
        Map param = getProtocolParams("v1/comment/like", map);
        apiService.likeThisBiz(param).enqueue(new NoDataCallBack<>(this));
    }
}
