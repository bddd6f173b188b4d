/*
 * Shows a paged comment list for one business item and sends each user action on it to presenters
 * and dialogs. Every constructor runs initView, which must create the presenters before the
 * RecyclerView is set up, because the adapter is built over the list presenter's comment list;
 * listeners are attached last. Loading is driven by the base view's load-more callback: onLoadMore
 * calls loadMoreComments, the list presenter is asked for page pageIndex, and the callbacks
 * loadDataComplete, loadDataEmpty and loadDataFail each close the loading state. Results of
 * comments, replies, praise and removals arrive through the view and callback interfaces. Each one
 * changes the presenter's list and then calls notifyDataSetChanged on the shared adapter.
 */
package com.melretec.comment.commentview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BackNeedAnimListener;
import com.cysalix.mixc.BackUpCommentListener;
import com.cysalix.mixc.BackUpIsLikeBizListener;
import com.cysalix.mixc.ChildCommentDialog2;
import com.cysalix.mixc.CommentActionDialog;
import com.cysalix.mixc.CommentActionListener;
import com.cysalix.mixc.CommentListAdapter2;
import com.cysalix.mixc.CommentListCallback2;
import com.cysalix.mixc.CommentLoginDialog;
import com.cysalix.mixc.CommentReplyDialog2;
import com.cysalix.mixc.CommentSubmitListener;
import com.cysalix.mixc.CommentView2;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.melretec.api.launcher.ARouter;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.presenter.CommentActionPresenter;
import com.melretec.comment.presenter.CommentListPresenter;

import java.util.List;

public class CommentRecyclerView extends CustomRecyclerView implements CustomRecyclerView.LoadingListener, CommentActionListener, PagedListView2<CommentModel>, CommentView2, BackUpCommentListener, BackUpIsLikeBizListener, CommentListCallback2 {
    /**
     * Set from getContext() in initRecyclerView. It is used for toasts and for building every
     * dialog.
     */
    public Context context;

    //回调父页面校验是否点击状态
    public BackUpIsLikeBizListener backUpIsLikeBizListener;

    /**
     * Identifies the item whose comments are listed. While it is empty, loadMoreComments only
     * closes the loading state, so setBizInfo must be called before any page can load.
     */
    public String bizId;
    /**
     * Defaults to "1" until setBizInfo replaces it. It is passed along with bizId to every load,
     * action and dialog.
     */
    public String bizType = "1";

    /**
     * Next page to request, starting at 1. Only loadDataComplete advances it, so an empty or
     * failed response asks for the same page again. setWrapAdapter resets it to 1, and once it is
     * above 1, more pages need a logged-in user.
     */
    public int pageIndex = 1;

    /**
     * Owns the comment list that the adapter displays. It gets this view as its callback target.
     */
    public CommentListPresenter listPresenter;

    /**
     * Sends actions, comment submissions and replies. Its results come back through the
     * CommentView2 methods below.
     */
    public CommentActionPresenter actionPresenter;
    public CommentListAdapter2 adapter;

    //业务点赞状态，传给子评论弹窗
    public int bizIsLike;

    /**
     * Receives onPageVisible from checkBackAnimState on every scroll, once wrapSize is set.
     */
    public BackNeedAnimListener backNeedAnimListener;

    //评论submit回调通知
    public CommentSubmitListener commentSubmitListener;

    /**
     * A value of -1 means no wrapped adapter is set, and checkBackAnimState then returns at once.
     * setWrapAdapter replaces it and passes the same value to showSkeleton.
     */
    public int wrapSize = -1;//回顶layout的Size

    /**
     * Each constructor ends in initView, so the presenters, adapter and listeners exist as soon as
     * the view is built.
     */
    public CommentRecyclerView(Context context) {
        super(context);
        initView();
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Must run before initRecyclerView, because the adapter reads listPresenter.getComments() when
     * it is created.
     */
    public final void initPresenters() {
        listPresenter = new CommentListPresenter(this);
        actionPresenter = new CommentActionPresenter(this);
    }

    public final void initListeners() {
        // A long press opens the action menu only for an item that exists, has isDelete 0 and has
        // a non-empty comment id. The handler returns false in every case.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {

                CommentModel commentModel = listPresenter.getItemAt(position);
                if (commentModel != null && commentModel.getIsDelete() == 0 && !TextUtils.isEmpty(commentModel.getCommentId())) {
                    showCommentMenu(commentModel);
                }

                return false;
            }
        });
        // Every scroll step reruns checkBackAnimState. The state-change override only calls super.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkBackAnimState(recyclerView);
            }
        });

    }

    /**
     * Pull-to-refresh is off and load-more is on, with this view as the loading listener, so
     * onLoadMore arrives here.
     */
    public final void initRecyclerView() {
        context = getContext();
        setPullRefreshEnabled(false);
        setLoadingListener(this);
        setLoadingMoreEnabled(true);
        setLayoutManager(new LinearLayoutManager(context));

        // The adapter shares the presenter's list, so presenter changes show up only after
        // notifyDataSetChanged.
        adapter = new CommentListAdapter2(context, listPresenter.getComments(), this);

        setAdapter(adapter);
    }
    /**
     * 最后可见项超过 wrapSize 时通知需要回顶动画
     * @param recyclerView
     */
    public final void checkBackAnimState(RecyclerView recyclerView){
        if (wrapSize == -1) {
            return;
        }
        // Example: with wrapSize 3, a last visible position of 4 reports true and 3 reports false.
        // The cast relies on the LinearLayoutManager set in initRecyclerView.
        int currentItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (backNeedAnimListener != null) {
            backNeedAnimListener.onPageVisible(currentItem > wrapSize);
        }

    }




    /**
     * The order matters: presenters first, then the adapter that reads their list, then listeners
     * that use listPresenter.
     */
    public final void initView() {
        initPresenters();
        initRecyclerView();
        initListeners();
    }

    /**
     * Takes the loading placeholder out of the list and redraws.
     */
    public void refreshComments() {
        listPresenter.removeLoadingItem();
        adapter.notifyDataSetChanged();
    }

    public void loadMoreComments() {
        // Page 1 loads without a login. For later pages, a logged-out user gets a login dialog
        // instead. Both early exits call loadMoreComplete so that the pending load-more is closed.
        if (!UserInfoModel.isLogin(BaseLibApplication.getInstance()) && pageIndex > 1) {
            new CommentLoginDialog(getContext()).show();
            loadMoreComplete();
            return;
        }
        if (TextUtils.isEmpty(bizId)) {
            //信息不全
            loadMoreComplete();
            return;
        }
        listPresenter.loadCommentList(pageIndex, bizId, bizType);
    }


    @Override
    public void showError(String errMsg) {
        ToastUtils.toast(context, errMsg);
    }

    @Override
    public void showWarning(String errMsg) {
        ToastUtils.toast(context, errMsg);
    }

    /**
     * Stores the ids used by later loads and dialogs, and passes them on to the adapter as well.
     */
    public void setBizInfo(String bizId, String bizType) {
        this.bizId = bizId;
        this.bizType = bizType;
        if (adapter != null) {
            adapter.setBizInfo(bizId, bizType);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Called for submitted comments and replies. A result with commentType 1 is inserted as a
     * top-level comment; any other type is added as a reply under replyCommentId. A null result
     * changes nothing.
     */
    public void handleCommentResult(boolean isReplyBiz, CommentModel commentModel, String replyCommentId) {
        if (commentModel == null) {
            return;
        }
        if (commentModel.getCommentType() == 1) {
            listPresenter.insertComment(commentModel);
            ToastUtils.toast(context, R.string.special_comment_success);
        } else {
            listPresenter.addReply(commentModel, replyCommentId);
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.special_comment_reply_success);
        }
        // Removes the footer that loadDataEmpty adds when page 1 came back empty, since the list
        // now has content.
        listPresenter.removeFooterItem();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataComplete(List<CommentModel> list) {
        loadMoreComplete();
        // The counter moves forward only after a page has arrived, so the next load-more asks for
        // the following page.
        pageIndex++;
        adapter.notifyDataSetChanged();

    }

    @Override
    public void loadDataEmpty() {
        loadMoreComplete();
        // A footer is added only when the very first page is empty, meaning there are no comments
        // at all. An empty later page just ends loading.
        if (pageIndex == 1) {
            listPresenter.addFooterItem();
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void loadDataFail(String s) {
        loadMoreComplete();
    }

    @Override
    public void loadDataSuccess(Object o) {
        ViewHelper.showData(this, o);
    }

    @Override
    public void showAddCommentFailToast(String s) {
        ToastUtils.toast(context, s);
    }

    @Override
    public void onCommentClick(CommentModel comment) {
        // The child dialog gets the current bizIsLike. It reports comment and like changes back to
        // this view, and it hands submissions straight to whatever commentSubmitListener is set
        // when it opens.
        ChildCommentDialog2 dialog = new ChildCommentDialog2(context, comment, bizId, bizType, bizIsLike);
        dialog.show();
        dialog.setBackUpCommentListener(this);
        dialog.setBackUpIsLikeBizListener(this);
        dialog.setOnCommentSubmitListener(commentSubmitListener);
    }

    @Override
    public void onLoadMore() {
        // The flag belongs to the base view. setLoadMoreEnable(false) clears it, which makes
        // further scroll-end events do nothing.
        if (!loadingMoreEnabled) {
            return;
        }
        loadMoreComments();
    }

    @Override
    public void onReplyClick(final CommentModel comment) {
        // Without a login, the user is sent to the "/user/login" route and no dialog opens.
        if (UserInfoModel.isLogin(context)) {
            showReplyDialog(comment);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }

    }

    @Override
    public void onCommentLongClick(CommentModel comment) {
        showCommentMenu(comment);
    }


    @Override
    public void onCommentAction(final int action, final CommentModel comment) {
        // The login check comes before any action, including the delete confirmation.
        if (!UserInfoModel.isLogin(context)) {
            ARouter.newInstance().build("/user/login").navigation();
            return;
        }
        // 删除操作需二次确认
        if (action == 1) {
            final PromptDialog dialog = new PromptDialog(context);
            dialog.setContent(R.string.delete_comment_hint);
            dialog.setCancelBtnColor(ResourceUtils.getColor(context, R.color.color_999999));
            dialog.showCancelBtn(R.string.cancel, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.showSureBtn(R.string.confirm, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog closes first, then the captured action and comment are submitted.
                    // Cancel submits nothing.
                    dialog.dismiss();
                    actionPresenter.submitAction(action, comment.getCommentId(), bizId, bizType);
                }
            });

            dialog.show();
        } else {
            // Every action code other than 1 is submitted at once, without confirmation.
            actionPresenter.submitAction(action, comment.getCommentId(), bizId, bizType);
        }
    }

    public void setBizIsLike(int isLike) {
        bizIsLike = isLike;
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        ListDataHelper.handleFullListData(this, baseRestfulListResultData);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // When load-more is turned off, the footer switches to the no-more text on the light
        // background.
        setLoadingMoreEnabled(enable);
        if (!enable) {
            setFooterViewBgAndText(R.color.color_f4f5fa, ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.nomore_loading));
        }
    }

    /**
     * 注册回顶回调
     *
     * @param mOnBackNeedAnim
     */
    public void setOnBackIsNeedAnimListener(BackNeedAnimListener mOnBackNeedAnim) {
        backNeedAnimListener = mOnBackNeedAnim;
    }

    /**
     * 设置回调监听
     *
     * @param backUpIsLikeBizListener
     */
    public void setOnBackUpIsLikeBizListener(BackUpIsLikeBizListener backUpIsLikeBizListener) {
        this.backUpIsLikeBizListener = backUpIsLikeBizListener;
    }

    /**
     * 设置回调监听
     *
     * @param commentSubmitListener
     */
    public void setmOnCommentSubmitListener(CommentSubmitListener commentSubmitListener) {
        this.commentSubmitListener = commentSubmitListener;
    }

    @Override
    public void onBizLikeChanged(boolean isLike) {
        // Relays like changes reported by the child dialog to the parent. Nothing happens if no
        // parent listener is registered.
        if (backUpIsLikeBizListener != null) {
            backUpIsLikeBizListener.onBizLikeChanged(isLike);
        }

    }


    /**
     * Restarts paging at page 1, stores wrapSize for the scroll check, shows a skeleton of that
     * size, and installs the given adapter as the delegate inside the comment adapter. Call it
     * before the first load.
     */
    public void setWrapAdapter(BaseRecyclerViewAdapter adapter, int wrapSize) {
        pageIndex = 1;
        this.wrapSize = wrapSize;
        listPresenter.showSkeleton(wrapSize);
        this.adapter.setDelegateAdapter(adapter);
        this.adapter.notifyDataSetChanged();
    }

    public void showCommentMenu(final CommentModel comment) {
        // The dialog gets this view as its listener, so the chosen action comes back through
        // onCommentAction.
        final CommentActionDialog dialog = new CommentActionDialog(context, comment, 1);

        dialog.show();
        dialog.setListener(this);
    }

    @Override
    public void showReply(CommentModel commentModel) {
        // Ignores null results and results without an id. Otherwise it removes the matching
        // comment from the list.
        if (commentModel == null || TextUtils.isEmpty(commentModel.getCommentId())) {
            return;
        }
        listPresenter.removeComment(commentModel);
        adapter.notifyDataSetChanged();
    }

    public void showReplyDialog(final CommentModel comment) {
        // The reply dialog gets this view as its comment listener.
        CommentReplyDialog2 replyDialog = new CommentReplyDialog2(context, bizId, bizType, comment);
        replyDialog.show();
        replyDialog.setCommentListener(this);
    }


    @Override
    public void showComment(final CommentModel comment) {
        // Applies the praise result to the comment in the presenter's list.
        listPresenter.praiseComment(comment);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentResult(boolean isReplyBiz, CommentModel commentModel, String replyCommentId) {
        handleCommentResult(isReplyBiz, commentModel, replyCommentId);
    }

    @Override
    public void onCommentsLoaded(SparseArray<List<CommentModel>> models, String commentId) {
        // Merges the child comments, grouped by type key, under the comment commentId.
        listPresenter.addCommentsByType(models, commentId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitComment(String commentStr, String bizId, String commentType, CommentModel comment) {
        // A null comment sends a null parent id, which makes this a top-level comment. The outside
        // listener is told right after the request goes to the presenter, not when its result
        // arrives through showCommentResult.
        actionPresenter.submitComment(commentStr, comment == null ? null : comment.getCommentId(), bizId, commentType);
        if (commentSubmitListener != null) {
            commentSubmitListener.onSubmit(commentStr, bizId, commentType, comment);
        }
    }

    public CommentSubmitListener getmOnCommentSubmitListener() {
        return commentSubmitListener;
    }

}
