/*
 * Sends two kinds of comment requests, an action on an existing comment and a new comment or
 * reply, and routes each reply to the CommentView2 by the request id it was queued with.
 * submitAction and submitComment store their arguments in public fields before enqueuing, and
 * onSuccess and onFail read those fields when the answer arrives. A second submit before the first
 * answers therefore changes what the earlier callback sees. On a successful add, the draft kept
 * for the same bizId and commentId is cleared through cacheHelper.
 */
package com.melretec.comment.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentDraftManager;
import com.cysalix.mixc.CommentView2;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.restful.CommentRestful;

import java.util.HashMap;
import java.util.Map;

public class CommentActionPresenter extends BasePresenter<CommentView2> {
    public static final int ACTION_REQUEST_ID = 0X01;
    public static final int ADD_REQUEST_ID = 0X02;
    /**
     * Set by submitAction. Only the values 1 and 2 lead to a view call; any other value makes both
     * callbacks do nothing for ACTION_REQUEST_ID.
     */
    public int actionId;
    public String commentId;
    public String bizId;
    /**
     * True unless the last submitComment got a non-empty commentId; passed on to
     * showCommentResult.
     */
    public boolean isNewComment = true;
    public String  bizType;
    public final CommentDraftManager cacheHelper = new CommentDraftManager();

    public CommentActionPresenter(CommentView2 baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        if (requestId == ACTION_REQUEST_ID) {
            if (actionId == 1) {
                getBaseView().showError(msg);
            } else if (actionId == 2) {
                getBaseView().showWarning(msg);
            }
        } else if (requestId == ADD_REQUEST_ID) {
            getBaseView().showAddCommentFailToast(msg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // The cast comes before the request id check, so every success reaching this presenter
        // must carry a CommentModel.
        CommentModel model = (CommentModel) data;
        if (requestId == ACTION_REQUEST_ID) {
            if (actionId == 1) {
                getBaseView().showReply(model);
            } else if (actionId == 2) {
                getBaseView().showComment(model);
            }
        } else if (requestId == ADD_REQUEST_ID) {
            // Marks the returned model as added locally before the view gets it. The draft is then
            // cleared under the bizId and commentId that submitComment saved.
            model.setSelfCacheAdd(true);
            getBaseView().showCommentResult(isNewComment, model, commentId);
            cacheHelper.clearDraft(bizId,commentId);
        }

    }

    public void  submitAction(int actionId, String commentId, String bizId, String commentType) {
        this.actionId = actionId;
        Map<String, String> map = new HashMap<>();
        // The action endpoint receives commentType under the key bizType and the action id as
        // text, so actionId 2 is sent as "2".
        map.put("bizType", commentType);
        map.put("bizId", bizId);
        map.put("actionId", String.valueOf(actionId));
        map.put("commentId", commentId);
        CommentRestful apiService = createApi(CommentRestful.class);
        Map param = getProtocolParams("v1/comment/action", map);
        apiService.commentAction(param).enqueue(new BaseCallback<>(ACTION_REQUEST_ID, this));
    }

    public void submitComment(String content, String commendId, String bizId, String commentType) {
        this.commentId = commendId;
        this.bizId = bizId;
        // An empty or null commendId means a top-level comment. A non-empty one means a reply, and
        // only then is commentId sent.
        this.isNewComment = TextUtils.isEmpty(commendId);
        //发表评论
        Map<String, String> map = new HashMap<>();
        map.put("bizType", commentType);
        // bizId and commentId are left out of the map when empty rather than sent as empty
        // strings; bizType and content are always put.
        if (!TextUtils.isEmpty(bizId)) {
            map.put("bizId", bizId);
        }
        if (!TextUtils.isEmpty(commendId)) {
            map.put("commentId", commendId);
        }
        map.put("content", content);
        CommentRestful apiService = createApi(CommentRestful.class);
        Map param = getProtocolParams("v1/comment/add", map);
        apiService.addComment(param).enqueue(new BaseCallback<>(ADD_REQUEST_ID, this));
    }


}
