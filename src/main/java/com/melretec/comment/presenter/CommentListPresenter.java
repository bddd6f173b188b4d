/*
 * Keeps the in-memory list behind a comment feed and changes it in place. The list holds skeleton
 * and footer placeholder items, pages loaded from the server, and local updates for replies,
 * deletions and likes. loadCommentList cancels any earlier page request and pages on the id of the
 * last entry in comments. onSuccess drops entries whose id is already present, appends the rest,
 * then hands the body to BaseRvPresenter. Local updates find their target by comment id, at top
 * level or in an item's child list, and set flags on it instead of removing it.
 */
package com.melretec.comment.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentListCallback2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.restful.CommentRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, CommentListCallback2> {
   /**
    * The list handed out by getComments; placeholders, loaded pages and inserted comments all live
    * here.
    */
   public List<CommentModel> comments = new ArrayList<>();
    /**
     * Holds the same instance showSkeleton added, so removeLoadingItem can take out exactly that
     * entry.
     */
    public CommentModel loadingPlaceholder;
    public CommentModel addPlaceholder;
    /**
     * Index just after the skeleton items and loading placeholder; only showSkeleton sets it.
     */
    public int insertPosition = 0;
    /**
     * The call started by loadCommentList, kept so cancelRequest can stop it before a new page is
     * requested.
     */
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> pendingCall;

    public CommentListPresenter(CommentListCallback2 baseView) {
        super(baseView);
    }


    public void  addFooterItem() {
        // Appends a CommentModel built with 1003. Calling this twice adds two such items, and
        // addPlaceholder then refers only to the second.
        addPlaceholder = new CommentModel(1003);
        comments.add(addPlaceholder);
    }


    public void  showSkeleton(int placeholderCount) {
        // Empties the list first, then adds placeholderCount items built with 1002 and one built
        // with 1001. For placeholderCount 3 the list has 4 entries and insertPosition becomes 4.
        comments.clear();
        for (int i = 0; i < placeholderCount; i++) {
            comments.add(new CommentModel(1002));
        }
        loadingPlaceholder = new CommentModel(1001);
        comments.add(loadingPlaceholder);
        insertPosition = comments.size(); //重置占位点
    }

    public void addCommentsByType(SparseArray<List<CommentModel>> commentModelHashMap, String commentId) {
        // Keys 0, 1 and 2 hold replies, deletions and likes. Any key may be missing, the groups
        // are applied in that order, and every reply is added under the same commentId.
        List<CommentModel> commentModels = commentModelHashMap.get(0);
        List<CommentModel> dels = commentModelHashMap.get(1);
        List<CommentModel> likes = commentModelHashMap.get(2);
        if (commentModels != null && commentModels.size() > 0) {
            for (int i = 0; i < commentModels.size(); i++) {
                CommentModel commentModel = commentModels.get(i);
                addReply(commentModel, commentId);
            }
        }
        if (dels != null && dels.size() > 0) {
            for (int i = 0; i < dels.size(); i++) {
                CommentModel commentModel = dels.get(i);
                removeComment(commentModel);
            }
        }
        if (likes != null && likes.size() > 0) {
            for (int i = 0; i < likes.size(); i++) {
                CommentModel commentModel = likes.get(i);
                praiseComment(commentModel);
            }
        }
    }


    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int requestId, Object... params) {
        return null;
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData body) {
        // The body must be a BaseRestfulListResultData.
        BaseRestfulListResultData data = (BaseRestfulListResultData) body;
        List<CommentModel> items = data.getList();
        if (items != null && comments != null) {
            //防止数据偶尔的问题
            for (int i = items.size() - 1; i >= 0; i--) {
                CommentModel commentModel = items.get(i);
                for (int j = 0; j < comments.size(); j++) {
                    CommentModel item = comments.get(j);
                    if (TextUtils.equals(commentModel.getCommentId(), item.getCommentId())) {
                        items.remove(i);
                        break;
                    }
                }
                // The count comes from getChildCommentSize, not from the child list. When it is 2
                // or more, the child at index 1 is flagged with setForceShowSelf(true).
                if (commentModel.getChildCommentSize()>=2){
                    commentModel.getChildComments().get(1).setForceShowSelf(true);
                }
            }
        }
        if (items != null) {
            // The filtered page goes after everything already in comments, including any
            // placeholders still there.
            comments.addAll(items);
        }
        super.onSuccess(requestId, body);
    }

    public void cancelRequest() {
        // A null field means nothing is pending; clearing it after cancel lets the next
        // loadCommentList start fresh.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }


    public void removeComment(CommentModel commentModel) {
        // Marks entries rather than removing them. A top-level match gets isDelete 1 with
        // animation off, and the search stops. Otherwise each item's children are searched, the
        // first matching child is marked, and its parent's animation flag is cleared. A null id
        // matches nothing.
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
            } else {
                List<CommentModel> commentModels = itemCommentModel.getChildComments();
                if (commentModels == null || commentModels.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < commentModels.size(); j++) {
                    CommentModel subComment = commentModels.get(j);
                    if (cid != null && cid.equals(subComment.getCommentId())) {
                        subComment.setIsDelete(1);
                        itemCommentModel.setNeedAnim(false);
                        return;
                    }
                }
            }

        }
    }

    public CommentModel getItemAt(int position) {
        // Returns null for an empty list or a position past the end. A negative position reaches
        // List.get and throws.
        if (comments.size() > 0 && position <= comments.size() - 1) {
            return comments.get(position);
        }
        return null;
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public final String getLastCommentId() {
        // Empty string when comments is empty. Otherwise it is the id of the last entry, which
        // after showSkeleton or addFooterItem is a placeholder's id.
        String cid = "";
        if (comments.size() > 0) {
            cid = comments.get(comments.size() - 1).getCommentId();
        }
        return cid;
    }

    public void loadCommentList(int pageNum, String  bizId, String bizType) {
        // Cancelling first leaves at most one page call from this method pending, so an older page
        // is not appended after a newer request.
        cancelRequest();
        Map<String, String> map = new HashMap<>();
        map.put("bizId", bizId);
        map.put("bizType", bizType);
        map.put("pageNum", String.valueOf(pageNum));
        String lastCommentId = getLastCommentId();
        // lastCommentId is left out when empty, for example on the first load of an empty list.
        if (!TextUtils.isEmpty(lastCommentId)) {
            map.put("lastCommentId", lastCommentId);
        }
        CommentRestful apiService = createApi(CommentRestful.class);
        Map param = getProtocolParams("v2/comment/list", map);
        pendingCall = apiService.getSpecialCommentList(param);
        // The callback uses request id -1234; onSuccess here does not check it and only passes it
        // on to super.onSuccess.
        pendingCall.enqueue(new BaseCallback<>(-1234, this));
    }

    public void addReply(CommentModel replyComment, String replyCommentId) {
        // Nothing is added while comments is empty.
        if (comments.size() <= 0) {
            return;
        }
        // Type 3 goes into the child list of the first top-level item that has a child with id
        // replyCommentId, right after that child. Other types go to the end of the children of the
        // top-level item whose own id is replyCommentId. At most one parent changes, and its
        // childCommentSize grows by one.
        if (replyComment.getCommentType() == 3) {
            boolean isAdded = false;
            for (int i = 0; i < comments.size(); i++) {
                CommentModel commentModel = comments.get(i);
                if (commentModel != null) {
                    List<CommentModel> commentModels = commentModel.getChildComments();
                    if (commentModels == null) {
                        continue;
                    }
                    for (int j = 0; j < commentModels.size(); j++) {
                        CommentModel subCommentModel = commentModels.get(j);
                        if (subCommentModel != null && TextUtils.equals(subCommentModel.getCommentId(), replyCommentId)) {
                            commentModels.add(j + 1, replyComment);
                            commentModel.setChildCommentSize(commentModel.getChildCommentSize()+1);
                            commentModel.setChildComments(commentModels);
                            isAdded = true;
                            break;
                        }
                    }
                }

                if (isAdded) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < comments.size(); i++) {
                CommentModel replyCommentModel = comments.get(i);
                if (replyCommentModel == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(replyCommentModel.getCommentId()) &&
                        replyCommentModel.getCommentId().equals(replyCommentId)) {
                    List<CommentModel> replies = replyCommentModel.getChildComments();
                    if (replies == null) {
                        // A missing child list is replaced by a new one, which setChildComments
                        // then stores on the parent.
                        replies = new ArrayList<>();
                    }
                    int count = replies.size();
                    // Both branches give replies.size(), so the reply is appended: with 2 existing
                    // replies it lands at index 2.
                    int addIndex = count == 0 ? 0 : replies.size();
                    replies.add(addIndex, replyComment);
                    replyCommentModel.setChildCommentSize(replyCommentModel.getChildCommentSize()+1);
                    replyCommentModel.setChildComments(replies);
                    break;
                }
            }
        }
    }

    public void praiseComment(CommentModel likeComment) {
        // Only the first top-level item with a matching id gets isPraise 1, animation on and
        // praiseCount plus one. Each item before it has animation turned off, items after it are
        // untouched, and children are not searched.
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

    public void removeLoadingItem() {
        // Does nothing before showSkeleton has run.
        if (loadingPlaceholder != null) {
            comments.remove(loadingPlaceholder);
        }
    }

    public void removeFooterItem() {
        // Does nothing before addFooterItem; only the most recently added footer is removed.
        if (addPlaceholder != null) {
            comments.remove(addPlaceholder);
        }
    }


    /**
     * 插入一条评论，位置为占位项之后
     */
    public void insertComment(CommentModel newComment) {
        // The index used is capped at comments.size(). Removing placeholders after showSkeleton
        // shrinks the list without lowering insertPosition.
        comments.add(Math.min(insertPosition, comments.size()), newComment);
    }
}
