/*
 * Drives a paged list of replies beneath one comment. The first requestPage call fetches the
 * second-level detail, which returns the father comment id and the first page of replies. Later
 * pages are built by createRequest using that father id. The embedded page is handed to the base
 * list presenter's success handling. The list set through setCommentList is kept by reference, so
 * addReply and markDeleted change the shown data in place. Call setCommentParams before the first
 * load, because the detail request reads commentId, bizId, userId and bizType.
 */
package com.melretec.comment.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentListListener;
import com.cysalix.mixc.ParamsBuilder;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.model.SubMainCommentContainerDetailModel;
import com.melretec.comment.restful.CommentRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubCommentDetailListPresenter extends BaseRvPresenter<CommentModel, BaseRestfulListResultData<CommentModel>, PagedListView2<CommentModel>>
{

    public String commentId;

    public String bizId;

    public String userId;

    public String bizType;

    /**
     * Filled from the detail response; createRequest sends it as commentId, so later pages list
     * the replies of the father comment rather than of the comment that was opened.
     */
    public String fatherCommentId;

    public String lastCommentId;

    public CommentListListener actionListener;

    /**
     * Tags the detail request so onSuccess and onFail can tell its callbacks apart from those of
     * other requests.
     */
    public int requestId = 1002;

    /**
     * Cleared by the first requestPage call, which sends that call to loadSubCommentDetail instead
     * of the base paging.
     */
    public boolean firstLoad = true;

    /**
     * Shared with the caller through setCommentList; getComment, addReply and markDeleted read and
     * change it in place, so it must be set before they run.
     */
    public List<CommentModel> commentList;


    public SubMainCommentContainerDetailModel mainContainerModel;

    /**
     * Collects each reply inserted by addReply, in insertion order.
     */
    public List<CommentModel> addedComments = new ArrayList<>();

    public SubCommentDetailListPresenter(PagedListView2<CommentModel> baseView, CommentListListener actionListener)
    {
        super(baseView);

        this.actionListener = actionListener;
    }


    /**
     * Sends only the non-empty parameters, signed together with the endpoint path, and tags the
     * callback with requestId; the param arguments are not read.
     */
    public void loadSubCommentDetail(Object... param) {
        HashMap<String,String> params = new HashMap<>();

        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }

        if (!TextUtils.isEmpty(bizId)) {
            params.put("bizId",bizId);
        }

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId",userId);
        }

        if (!TextUtils.isEmpty(bizType)) {
            params.put("bizType",bizType);
        }

        CommentRestful mainCommentRestful = createApi(CommentRestful.class);

        mainCommentRestful.fetchSubCommentDetail(ParamsBuilder.buildSignedStringParams("v1/comment/second/list",params)).enqueue(new BaseCallback<>(requestId,this));
    }

    public List<CommentModel> getAddedComments() {
        return addedComments;
    }

    /**
     * Returns null for an empty list or a position past the end; for example with three items,
     * position 3 gives null and position 2 gives the last item.
     */
    public CommentModel getComment(int position){
        if (commentList.size()<=0) {
            return null;

        }else{
            return position <= (commentList.size() - 1) ? commentList.get(position) : null;

        }

    }

    public SubMainCommentContainerDetailModel getMainContainerModel() {
        return mainContainerModel;
    }

    public void setCommentParams(String commentId,String bizId,String userId,String bizType) {
        this.commentId = commentId;
        this.bizId = bizId;
        this.userId = userId;
        this.bizType = bizType;
    }


    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }
    public void setCommentList(List<CommentModel> mList){
        commentList = mList;
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String errorMessage) {
        // The detail request's failures reach the view whether or not the request is still active;
        // other ids fall through to the base handling.
        if (this.requestId == requestId && requestId == this.requestId && request != null && !request.isCanceled()) {
            getBaseView().loadDataFail(errorMessage);
        } else if (requestId == this.requestId) {
            getBaseView().loadDataFail(errorMessage);
        } else {
            super.onFail(requestId, errorType, code, errorMessage);
        }

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        if (this.requestId == requestId) {
            mainContainerModel = (SubMainCommentContainerDetailModel) data;
            if (mainContainerModel != null) {

                fatherCommentId = mainContainerModel.getFatherCommentId();
                // Feeds the embedded first page of replies to the base success handling under a
                // fixed id distinct from requestId.
                super.onSuccess(-1234, mainContainerModel.getCommentIndexChilds());
                List<CommentModel> commentList = mainContainerModel.getCommentIndexChilds().getList();
                if (commentList != null && !commentList.isEmpty())
                {
                    for (int i=0;i<commentList.size();i++)
                    {

                        // Every reply whose id equals the opened commentId is reported to the
                        // listener with its index; the loop does not stop at the first match.
                        if (commentList.get(i).getCommentId().equals(commentId))
                        {
                            if (actionListener != null)
                            {
                                actionListener.onLocateComment(commentList,i);
                            }


                        }

                    }
                }

            }

        } else {
            super.onSuccess(requestId, data);
        }

    }

    /**
     * Builds a page request for the child list: for page 2 with fatherCommentId "F" and nothing
     * else set, the signed params carry pageNum "2" and commentId "F".
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<CommentModel>>> createRequest(int page, Object... args) {
        HashMap<String,String> extraParams = new HashMap<>();
        extraParams.put("pageNum", String.valueOf(page));

        if (!TextUtils.isEmpty(fatherCommentId)) {
            extraParams.put("commentId",fatherCommentId);
        }

        if (!TextUtils.isEmpty(bizId)) {
            extraParams.put("bizId",bizId);
        }

        if (!TextUtils.isEmpty(bizType)) {
            extraParams.put("bizType",bizType);
        }

        if (!TextUtils.isEmpty(lastCommentId)) {
            extraParams.put("lastCommentId",lastCommentId);
        }

        CommentRestful mainCommentRestful = createApi(CommentRestful.class);

        return mainCommentRestful.getCommentChildList(ParamsBuilder.buildSignedStringParams("v1/comment/list/childs",extraParams));
    }

    @Override
    public void requestPage(int page, Object... args) {
        // Only the very first request goes to the detail endpoint, and the page number is not used
        // there.
        if(this.firstLoad) {
            this.firstLoad = false;
            this.loadSubCommentDetail(args);
        }else{
            super.requestPage(page,args);
        }
    }

    /**
     * Does nothing while the list is empty. A reply of type 3 is inserted right after the first
     * comment whose id equals replyTargetId, and it is skipped if none matches. Any other type is
     * appended at the end. Only replies actually inserted are recorded in addedComments.
     */
    public void addReply(CommentModel comment,String replyTargetId){
        if(!(this.commentList.size() <= 0)){

            if(comment.getCommentType() == 3) {
                for(int i = 0; i < this.commentList.size(); ++i) {
                    CommentModel model = this.commentList.get(i);
                    if(model != null && TextUtils.equals(model.getCommentId(), replyTargetId)) {
                        this.commentList.add(i + 1, comment);
                        this.addedComments.add(comment);
                        break;
                    }
                }
            } else {
                List<CommentModel> comments = this.commentList;
                if (comments != null) {
                    comments.add(comment);
                    this.addedComments.add(comment);
                }
            }
        }
    }

    /**
     * Flags the first comment with the same id as deleted and turns off its animation flag; a null
     * id or an empty list changes nothing.
     */
    public void markDeleted(CommentModel comment){
        String commentId = comment.getCommentId();
        if(this.commentList.size() > 0) {
            CommentModel commentModel;
            for(int i = 0; i < this.commentList.size(); ++i) {
                commentModel = this.commentList.get(i);
                if(commentId != null && commentId.equals(commentModel.getCommentId())) {
                    commentModel.setNeedAnim(false);
                    commentModel.setIsDelete(1);
                    break;
                }
            }
        }
    }

}
