/*
 * Keeps a caller-supplied list of CommentModel entries in step with paged server results and with
 * local edits to comments. Paging runs through createRequest, which cancels any pending call and
 * sends the last comment id in the list as a cursor. onSuccess drops entries whose ids are already
 * present, appends the rest and then defers to the base presenter. Local add, delete and praise
 * batches arrive through applyCommentUpdates, which changes the models inside the list in place.
 * Loading-footer and tip entries are ordinary members of the same list, so every scan here also
 * passes over them.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentListItem;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.restful.CommentRestful;
import com.cysalix.mixc.CommentListContract;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UGCCommentListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, CommentListContract> {

    /**
     * The constructor stores the caller's list reference, so each add, remove or flag change made
     * here is visible to whoever holds that list.
     */
    public List<CommentModel> commentList;

    /**
     * Holds the most recent footer created by addLoadingItem; removeLoadingItem can remove only
     * this one.
     */
    public CommentModel footerModel;

    /**
     * removeTipItem does nothing while this is null.
     */
    public CommentModel tipModel;

    /**
     * Position used by insertComment; at the default of 0, inserted comments go to the top of the
     * list.
     */
    public int insertIndex = 0;

    /**
     * Forwarded as the index of each CommentListItem posted by postCommentEvent.
     */
    public int sourceType;

    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> commentListRequest;

    public UGCCommentListPresenter(CommentListContract commentListContract, List<CommentModel> list) {
        super(commentListContract);
        commentList = list;
    }

    public void addLoadingItem() {
        // Builds a new footer on each call and appends it at the end, after all loaded comments.
        footerModel = new CommentModel(1003);
        commentList.add(footerModel);
    }

    public void removeLoadingItem() {
        if (footerModel != null) {
            commentList.remove(footerModel);
        }
    }


    public void removeTipItem() {
        if (tipModel != null) {
            commentList.remove(tipModel);
        }
    }

    /**
     * Batches are keyed by action: 0 adds, 1 deletes, 2 praises, and they run in that order, so a
     * comment added and deleted in the same batch is first attached and then marked deleted.
     */
    public void applyCommentUpdates(SparseArray<List<CommentModel>> commentsByAction, String focusCommentId) {
        List<CommentModel> addComment = commentsByAction.get(0);
        List<CommentModel> removeComment = commentsByAction.get(1);
        List<CommentModel> praiseComment = commentsByAction.get(2);

        if (addComment != null && addComment.size() > 0) {
            for (int i = 0; i < addComment.size(); i++) {
                CommentModel comment = addComment.get(i);
                // Every added comment in the batch uses focusCommentId as its parent id.
                addChildComment(comment, focusCommentId);
            }
        }

        if (removeComment != null && removeComment.size() > 0) {
            for (int i = 0; i < removeComment.size(); i++) {
                CommentModel comment = removeComment.get(i);
                removeComment(comment);
            }

        }

        if (praiseComment != null && praiseComment.size() > 0) {
            for (int i = 0; i < praiseComment.size(); i++) {
                CommentModel comment = praiseComment.get(i);
                praiseComment(comment);
            }
        }

    }


    /**
     * 插入评论
     */
    public void insertComment(CommentModel commentModel) {
        // Throws IndexOutOfBoundsException if insertIndex is larger than the current list size.
        commentList.add(insertIndex, commentModel);

    }

    /**
     * 评论点赞
     */
    public void praiseComment(CommentModel commentModel) {

        // Only top-level entries are searched. Entries before the match have needAnim cleared, and
        // entries after it are left as they are. For example, a matching comment with praiseCount
        // 4 ends with count 5, isPraise 1 and needAnim true.
        for (int i = 0; i < commentList.size(); i++) {
            CommentModel commentInList = commentList.get(i);
            if (commentInList != null && commentInList.getCommentId() != null && commentInList.getCommentId().equals(commentModel.getCommentId())) {
                commentInList.setIsPraise(1);
                commentInList.setNeedAnim(true);

                int praiseCount = commentInList.getPraiseCount() + 1;
                commentInList.setPraiseCount(praiseCount);
                break;
            }
            if (commentInList != null) {
                commentInList.setNeedAnim(false);
            }

        }


    }

    /**
     * 单条删除
     */
    public void removeComment(CommentModel commentModel) {

        // Marks the comment with isDelete 1 instead of removing it, so list positions stay the
        // same. A top-level match wins first. Otherwise the child lists of each entry are searched
        // in order, and the first match returns. A comment with a null id never matches.
        String curComentId = commentModel.getCommentId();
        if (commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                CommentModel commentModelInlist = commentList.get(i);
                if (curComentId != null && curComentId.equals(commentModelInlist.getCommentId())) {
                    //level1 comment
                    commentModelInlist.setNeedAnim(false);
                    commentModelInlist.setIsDelete(1);
                    return;
                }
                List<CommentModel> childComments = commentModelInlist.getChildComments();

                if (childComments != null && childComments.size() > 0) {
                    for (int j = 0; j < childComments.size(); j++) {
                        CommentModel subCommentitem = childComments.get(j);
                        if (curComentId != null && curComentId.equals(subCommentitem.getCommentId())) {
                            subCommentitem.setIsDelete(1);
                            commentModelInlist.setNeedAnim(false);
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * 根据评论id来查找子评论，并且插入列表中
     */
    public void addChildComment(CommentModel commentModel, String parentCommentId) {
        // With no top-level entries there is no parent to attach to, so the comment is dropped.
        if (commentList.size() <= 0) {
            return;
        }

        // Type 3 is a reply to a second-level comment. It goes directly after the matched child in
        // that child's parent list, for example children [a, b, c] with parent id b become [a, b,
        // new, c], and the top-level parent's childCommentSize grows by one.
        if (commentModel.getCommentType() == 3) {
            //特殊处理第二级评论添加
            boolean hasPlacedForAddInTree = false;
            for (int i = 0; i < commentList.size(); i++) {
                CommentModel firstCommentModel = commentList.get(i);
                if (firstCommentModel != null) {
                    List<CommentModel> childComments = firstCommentModel.getChildComments();

                    if (childComments != null) {
                        for (int j = 0; j < childComments.size(); j++) {
                            CommentModel item = childComments.get(j);
                            if (item != null && TextUtils.equals(item.getCommentId(), parentCommentId)) {
                                childComments.add(j + 1, commentModel);
                                firstCommentModel.setChildCommentSize(firstCommentModel.getChildCommentSize() + 1);
                                firstCommentModel.setChildComments(childComments);
                                hasPlacedForAddInTree = true;
                                break;
                            }
                        }
                    }

                }
                // Stops at the first child match across all top-level entries.
                if (hasPlacedForAddInTree) {
                    break;
                }
            }

        } else {
            // Any other type treats parentCommentId as a top-level id and attaches the comment
            // under that entry, creating the child list if it is missing.
            for (int i = 0; i < commentList.size(); i++) {
                CommentModel commentModelInlist = commentList.get(i);
                if (commentModelInlist != null && !TextUtils.isEmpty(commentModelInlist.getCommentId()) && commentModelInlist.getCommentId().equals(parentCommentId)) {
                    List<CommentModel> childComments = commentModelInlist.getChildComments();
                    if (childComments == null) {
                        childComments = new ArrayList();
                    }

                    // Both branches give the current size, so the comment is always appended at
                    // the end of the child list.
                    int index = childComments.size() == 0 ? 0 : childComments.size();
                    childComments.add(index, commentModel);
                    commentModelInlist.setChildCommentSize(commentModelInlist.getChildCommentSize() + 1);
                    commentModelInlist.setChildComments(childComments);
                    break;
                }

            }
        }

    }

    public CommentModel getComment(int index) {
        // Returns null for an index at or past the end and for an empty list.
        if (commentList.size() > 0 && index <= commentList.size() - 1) {
            return commentList.get(index);
        }
        return null;
    }

    @Override
    public void onSuccess(int loadType, BaseRestfulResultData resultData) {

        BaseRestfulListResultData classListResultData = (BaseRestfulListResultData) resultData;
        List<CommentModel> newCommentList = classListResultData.getList();
        if (newCommentList != null && commentList != null) {
            // Walks the new page backwards so that remove(i) does not shift entries not yet
            // visited. For example, with new ids [x, y] and y already present, y is removed and x
            // is then checked at index 0.
            for (int i = newCommentList.size() - 1; i >= 0; i--) {
                CommentModel newCommentItem = newCommentList.get(i);
                for (int j = 0; j < commentList.size(); j++) {
                    CommentModel originItem = commentList.get(j);
                    // Duplicates are found by comment id through TextUtils.equals, so two null ids
                    // also count as equal.
                    if (TextUtils.equals(newCommentItem.getCommentId(), originItem.getCommentId())) {
                        newCommentList.remove(i);
                        break;
                    }
                }
                // When a comment reports at least two children, the second child is flagged to
                // show itself.
                if (newCommentItem.getChildCommentSize() >= 2) {
                    newCommentItem.getChildComments().get(1).setForceShowSelf(true);
                }
            }
        }
        if (newCommentList != null) {
            // The filtered page is appended after the existing entries, including any footer still
            // in the list.
            commentList.addAll(newCommentList);
        }

        // The base class runs only after the shared list has been extended.
        super.onSuccess(loadType, resultData);
    }

    @Override
    public void requestPage(int loadType, Object... param) {
        super.requestPage(loadType, param);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int pageNo, Object... param) {
        // The previous call is cancelled first, so commentListRequest always holds the latest request only.
        cancelRequest();
        HashMap<String, String> paraMaps = new HashMap<String, String>();
        // param[0] supplies bizType and param[1] supplies bizId. param[1] must be a String, or the
        // cast throws.
        paraMaps.put("bizId", (String) param[1]);
        paraMaps.put("bizType", String.valueOf(param[0]));
        paraMaps.put("pageNum", String.valueOf(pageNo));
        // The cursor is the id of the current last list entry. It is left out when that id is null
        // or empty, for example on the first page with an empty list.
        String lastCommentId = getLastCommentId();
        if (!TextUtils.isEmpty(lastCommentId)) {
            paraMaps.put("lastCommentId", lastCommentId);
        }

        // The new call is kept so that the next createRequest or cancelRequest can cancel it.
        commentListRequest = createApi(CommentRestful.class).getSpecialCommentList(getProtocolParams("v2/comment/list", paraMaps));
        return commentListRequest;
    }

    public void cancelRequest() {
        if (commentListRequest != null) {
            commentListRequest.cancel();
            // Cleared after cancelling so that a second cancelRequest call does nothing.
            commentListRequest = null;
        }
    }

    public final String getLastCommentId() {

        // Returns "" for an empty list, and returns the entry's null id unchanged if the last
        // entry has none.
        String lastId = "";
        if (commentList.size() > 0) {
            lastId = commentList.get(commentList.size() - 1).getCommentId();
        }
        return lastId;
    }


    /**
     * Packs the hint text, colour, view type and comment into a CommentListItem and posts it on
     * the default EventBus, with sourceType as its index so subscribers can tell sources apart.
     */
    public void postCommentEvent(CommentModel commentModel, int viewType, String hintText, int hintColor) {

        CommentListItem eventCommentListItem = new CommentListItem();
        eventCommentListItem.setText(hintText);
        eventCommentListItem.setTextColor(hintColor);
        eventCommentListItem.setViewType(viewType);
        eventCommentListItem.setCommentModel(commentModel);
        eventCommentListItem.setIndex(getSourceType());
        EventBus.getDefault().post(eventCommentListItem);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
