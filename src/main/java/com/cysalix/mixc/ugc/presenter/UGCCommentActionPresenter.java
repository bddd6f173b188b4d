/*
 * Sends comment actions and new comments, and routes the replies to the view by request id.
 * doCommentAction and addComment store their arguments in fields before enqueuing. onSuccess and
 * onFail read those fields to pick the view callback, so the values used are always those of the
 * most recent call.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.IBaseListDelegate;
import com.cysalix.mixc.ugc.restful.CommentRestful;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.HashMap;

/**
 * @desc: ugc评论操作，添加评论
 */
public class UGCCommentActionPresenter extends BasePresenter<IBaseListDelegate> {

    /**
     * These are request ids passed to BaseCallback and echoed back as requestId. They are separate
     * from the actionId values 1 and 2.
     */
    public static final int ACTION_TYPE_ACTION = 1;
    public static final int ACTION_TYPE_ADD = 2;

    public int actionId;
    public boolean isTopLevelComment = true;
    public String commentId;
    public String bizId;
    public String content;

    public UGCCommentActionPresenter(IBaseListDelegate mBaseView) {
        super(mBaseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only actionId 1 (primary) and 2 (secondary) reach the view; any other actionId gets no
        // callback.
        if (requestId == ACTION_TYPE_ACTION) {
            if (actionId == 1) {
                getBaseView().onPrimaryActionFail(errorMsg);
            } else if (actionId == 2) {
                getBaseView().onSecondaryActionFail(errorMsg);
            }
        } else if (requestId == ACTION_TYPE_ADD) {
            getBaseView().onAddCommentFail(errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData result) {
        // The result is cast to CommentModel before the request id is checked, for both request
        // kinds.
        CommentModel commentModel = (CommentModel) result;
        if (requestId == ACTION_TYPE_ACTION) {
            if (actionId == 1) {
                getBaseView().onPrimaryActionSuccess(commentModel);
            } else if (actionId == 2) {
                getBaseView().onSecondaryActionSuccess(commentModel);
            }
        } else if (requestId == ACTION_TYPE_ADD) {
            // Flags the comment as added locally, then passes it on with isTopLevelComment and the
            // parent commentId saved by addComment.
            commentModel.setSelfCacheAdd(true);
            getBaseView().onAddCommentSuccess(isTopLevelComment, commentModel, commentId);
        }
    }

    /**
     * actionId is stored for the result callbacks. All four fields are always sent, with bizType
     * and actionId converted to strings.
     */
    public void doCommentAction(int actionId, String commentId, String bizId, int bizType) {
        this.actionId = actionId;
        HashMap<String, String> bizMap = new HashMap<>();
        bizMap.put("bizType", String.valueOf(bizType));
        bizMap.put("bizId", bizId);
        bizMap.put("actionId", String.valueOf(actionId));
        bizMap.put("commentId", commentId);
        createApi(CommentRestful.class).commentAction(getProtocolParams("v1/comment/action", bizMap))
                .enqueue(new BaseCallback<>(ACTION_TYPE_ACTION, this));
    }

    public void addComment(String content, String levelCommentId, String bizId, int bizType) {
        // commentId and isTopLevelComment are saved for onSuccess, which reports them along with
        // the new comment.
        commentId = levelCommentId;
        this.bizId = bizId;
        // 第一级评论，此时CommentId为空
        isTopLevelComment = TextUtils.isEmpty(levelCommentId);
        HashMap<String, String> bizMap = new HashMap<>();
        bizMap.put("bizType", String.valueOf(bizType));
        // bizId and commentId are sent only when non-empty, so a top-level comment carries no
        // commentId. content is always sent.
        if (!TextUtils.isEmpty(bizId)) {
            bizMap.put("bizId", bizId);
        }
        if (!TextUtils.isEmpty(levelCommentId)) {
            bizMap.put("commentId", levelCommentId);
        }
        bizMap.put("content", content);
        createApi(CommentRestful.class).addComment(getProtocolParams("v1/comment/add", bizMap))
                .enqueue(new BaseCallback<>(ACTION_TYPE_ADD, this));
    }
}
