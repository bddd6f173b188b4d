/*
 * Drives a comment detail screen in two stages. The first page fetches the main comment's detail
 * and hands it to CommentDetailListener, and later pages load its child comments through
 * BaseRvPresenter's paging. Both requests take their ids from fields set by setParams and
 * setLastCommentId, not from the request arguments. The comments list comes from outside through
 * setComments, and addReply, removeComment and praiseComment change it in place. addedReplies
 * records the replies added locally since the last detail load.
 */
package com.melretec.comment.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CommentDetailListener;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.model.MainCommentDetailModel;
import com.melretec.comment.restful.CommentRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainCommentDetailListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, PagedListView2<CommentModel>> {
    //子留言的获取依赖于主留言为第一条展示时
    public List<CommentModel> comments;
    /**
     * onSuccess uses this id to tell the detail answer apart from every other request.
     */
    public int detailRequestId = 0X03EA; // 留言详情的请求id
    public String bizId;
    public String bizType;
    public String userId;
    public String commentId;
    public String lastCommentId;
    /**
     * Starts true and is set back to true whenever page 1 is requested, so that request becomes a
     * detail request instead of a list page.
     */
    public boolean firstLoad = true;
    public CommentDetailListener listener;
    /**
     * Replies inserted by addReply since the last successful detail load; onSuccess empties it
     * when a detail arrives.
     */
    public List<CommentModel> addedReplies = new ArrayList<>();

    public MainCommentDetailListPresenter(PagedListView2<CommentModel> baseView, CommentDetailListener listener) {
        super(baseView);
        this.listener = listener;
    }

    /**
     * The varargs are not read; every value comes from the fields, and empty fields are left out
     * of the map.
     */
    public void requestDetail(Object... params) {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(commentId)) {
            map.put("commentId", commentId);
        }
        if (!TextUtils.isEmpty(bizId)) {
            map.put("bizId", bizId);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        if (!TextUtils.isEmpty(bizType)) {
            map.put("bizType", bizType);
        }
        CommentRestful apiService = createApi(CommentRestful.class);
        Map paramsMap = ApiRequestParams.buildSignedStringParams("v1/comment/first/list", map);
        apiService.fetchMainCommentDetail(paramsMap).enqueue(new BaseCallback<>(detailRequestId, this));
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        if (requestId == detailRequestId) {
            // A fresh detail empties addedReplies before the listener sees the new
            // MainCommentDetailModel. Any other request id is treated as a list page and goes to
            // BaseRvPresenter.
            addedReplies.clear();
            MainCommentDetailModel detailModel = (MainCommentDetailModel) data;
            listener.onCommentDetailLoaded(detailModel);
        } else {
            super.onSuccess(requestId, data);
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int requestId, Object... params) {
        Map<String, String> map = new HashMap<>();
        // The page number is requestId itself. lastCommentId is added only after setLastCommentId
        // has given a non-empty value.
        map.put("pageNum", String.valueOf(requestId));
        if (!TextUtils.isEmpty(commentId)) {
            map.put("commentId", commentId);
        }
        if (!TextUtils.isEmpty(bizId)) {
            map.put("bizId", bizId);
        }
        if (!TextUtils.isEmpty(bizType)) {
            map.put("bizType", bizType);
        }
        if (!TextUtils.isEmpty(lastCommentId)) {
            map.put("lastCommentId", lastCommentId);
        }
        CommentRestful apiService = createApi(CommentRestful.class);
        Map param = ApiRequestParams.buildSignedStringParams("v1/comment/list/childs", map);
        return apiService.getCommentChildList(param);
    }

    @Override
    public void requestPage(int requestId, Object... params) {
        // requestId 1 forces the flag on, so page 1 always fetches the detail and turns firstLoad
        // off; a following requestId 2 then loads the list. Because firstLoad starts true, the
        // first call with any requestId also fetches the detail.
        if (requestId == 1) {
            firstLoad = true;
        }
        if (firstLoad) {
            firstLoad = false;
            requestDetail(params); //详情
        } else {
            super.requestPage(requestId, params); //留言列表
        }
    }

    public void setParams(String commentId, String bizId, String userId, String bizType) {
        this.commentId = commentId;
        this.bizId = bizId;
        this.userId = userId;
        this.bizType = bizType;
    }

    public void addReply(CommentModel replyComment, String replyCommentId) {
        // Requires setComments to have supplied a list; with an empty list nothing is added.
        if (comments.size() <= 0) {
            return;
        }
        if (replyComment.getCommentType() == 3) { //回复评论的评论-插入到被回复的评论后面
            // Works on the flat comments list, not on child lists. Only the first item with id
            // replyCommentId gets the reply after it. With no match, nothing is added and
            // addedReplies is unchanged.
            boolean isAdded = false;
            for (int i = 0; i < comments.size(); i++) {
                CommentModel commentModel = comments.get(i);
                if (commentModel != null && TextUtils.equals(commentModel.getCommentId(), replyCommentId)) {
                    comments.add(i + 1, replyComment);
                    isAdded = true;
                    addedReplies.add(replyComment);
                }
                if (isAdded) {
                    break;
                }
            }
        } else { //回复一级评论-添加到底部
            // The reply is also recorded in addedReplies.
            if (comments != null) {
                comments.add(replyComment);
                addedReplies.add(replyComment);
            }
        }

    }

    public List<CommentModel> getAddedReplies() {
        return addedReplies;
    }

    public void removeComment(CommentModel commentModel) {
        // Only the flat list is searched. The first item with the same id is marked deleted with
        // animation off; a null id matches nothing.
        String cid = commentModel.getCommentId();
        if (comments.size() <= 0) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            CommentModel itemCommentModel = comments.get(i);
            if (cid != null && cid.equals(itemCommentModel.getCommentId())) {
                itemCommentModel.setNeedAnim(false);
                itemCommentModel.setIsDelete(1);
                break;
            }
        }
    }

    public void praiseComment(CommentModel likeComment) {
        // Items before the match have animation turned off. The match gets isPraise 1, animation
        // on and one more praise, and the loop stops there.
        for (int i = 0; i < comments.size(); i++) {
            CommentModel commentModel = comments.get(i);
            if (commentModel != null && commentModel.getCommentId() != null && commentModel.getCommentId().equals(likeComment.getCommentId())) {
                commentModel.setIsPraise(1);
                commentModel.setNeedAnim(true);
                commentModel.setPraiseCount(commentModel.getPraiseCount() + 1);
                break;
            } else if (commentModel != null) {
                commentModel.setNeedAnim(false);
            }
        }
    }

    public CommentModel getItemAt(int position) {
        // Returns null for an empty list or a position past the end.
        if (comments.size() > 0 && position <= comments.size() - 1) {
            return comments.get(position);
        }
        return null;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public void setComments(List<CommentModel> mList) {
        // Keeps the caller's list object itself, so changes made here show up in the caller's list
        // and the other way round.
        this.comments = mList;
    }
}
