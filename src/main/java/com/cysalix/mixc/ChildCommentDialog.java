/*
 * Bottom-sheet dialog that shows one parent comment as a list header and pages in its child
 * replies, letting the user like, reply to, delete and long-press comments. The constructor runs
 * init, which inflates views, wires the recycler view and adapter, creates the list and action
 * presenters, binds the header, requests page one and attaches click listeners, in that order
 * because each step uses fields set by an earlier one. The list presenter calls back into
 * loadDataComplete, loadDataEmpty and loadDataFail, while action results arrive through the
 * success and failure callbacks, which patch the local comments list in place. Replies, deletions
 * and likes made here are collected and handed to callback when the dialog closes through
 * onBackPressed.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.presenter.UGCCommentActionPresenter;
import com.cysalix.mixc.ugc.presenter.UGCCommentChildListPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

public class ChildCommentDialog extends Dialog implements CustomRecyclerView.LoadingListener, PagedListView2<CommentModel>, View.OnClickListener, CommentActionListener3, IBaseListDelegate, LoadingView.IReloadDataDelegate {
    public CommentModel parentComments;
    public TextView writeCommentView;
    public RelativeLayout titleLayout;
    public TextView closeView;
    public TextView toCommentView;
    public CustomRecyclerView recyclerView;
    public RelativeLayout bottomLayout;
    public LoadingView loadingView;
    /**
     * Next page to request; loadDataComplete overwrites it from the presenter's page number and
     * then increments it, and onRefresh resets it to 1.
     */
    public int pageNum = 1;
    public String bizId;
    public CommentListCallback callback;
    /**
     * Comments replied to, deleted or liked during this session; reportResults hands over each
     * non-empty list whose matching flag is set.
     */
    public List<CommentModel> repliedComments = new ArrayList<>();
    public List<CommentModel> deletedComments = new ArrayList<>();
    public List<CommentModel> praisedComments = new ArrayList<>();
    /**
     * Set together with the matching lists; reportResults needs both the flag and a non-empty list
     * before it reports a category.
     */
    public boolean hasReplied = false,
            hasDeleted = false,
            hasPraised = false;
    public OnToggleListener dismissListener;
    //头布局中的控件
    public SimpleDraweeView avatarView;
    public TextView nicknameView;
    public TextView contentView;
    public TextView timeView;
    public TextView replyButton;
    public TextView likeButton;
    public TextView likeDelegateButton;
    public TextView likeCountView;
    public UGCCommentChildListPresenter childListPresenter;


    /**
     * isToComment is stored as level, which is later passed to the adapter and to replyListener;
     * commentType decides the initial selected state of toCommentView in bindHeader. init runs
     * last because it reads these fields.
     */
    public ChildCommentDialog(@NonNull Context context, CommentModel parentComment, String specialId, int isToComment, int commentType) {
        super(context, R.style.dialog);
        this.parentComments = parentComment;
        this.bizId = specialId;
        this.commentType = commentType;
        this.level = isToComment;
        init();
    }

    /**
     * Pins the window to the bottom at full width and content height with no decor padding, and
     * stops touches outside from cancelling it. It is applied in initViews and applied again after
     * a reply or a deletion succeeds.
     */
    public final void applyWindowStyle() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//match_parent
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.child_comment_style);
        this.setCanceledOnTouchOutside(false);
    }

    public List<CommentModel> comments = new ArrayList<>();
    public CommentChildListAdapter adapter;

    /**
     * Pull-to-refresh is turned off here, so further pages arrive only through onLoadMore. The
     * adapter is given the comments list, and later code edits that list and then calls
     * notifyDataSetChanged.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.hasFixedSize();
        adapter = new CommentChildListAdapter(getContext(), comments);
        adapter.setCommentParams(bizId, level, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPrimaryActionSuccess(CommentModel comment) {
        likeButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim));
        likeButton.setSelected(true);
        this.hasPraised = true;
        if (parentComments != null) {
            likeCountView.setText(NumberFormatter.formatCount(parentComments.getPraiseCount() + 1, false));
        }
        if (comment != null) {
            praisedComments.add(comment);

        }
    }

    public void setCallback(CommentListCallback callback) {
        this.callback = callback;
    }


    public void setDismissListener(OnToggleListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public int commentType = 0;

    @Override
    public void onAddCommentSuccess(boolean fromChild, CommentModel commentModel, String parentFloorId) {
        ToastUtils.toast(getContext(), R.string.special_comment_reply_success);
        applyWindowStyle();
        if (commentModel != null) {
            repliedComments.add(commentModel);
        }
        this.hasReplied = true;
        insertReply(fromChild, commentModel, parentFloorId);
    }


    /**
     * Does nothing when commentModel is null or the list is still empty. A reply to the parent
     * itself goes to the end; a reply to a child floor goes right after the first item whose id
     * equals parentFloorId. If no item matches, nothing is inserted, though replyListener is still
     * told and the adapter refreshed. Requires parentComments to be non-null.
     */
    public void insertReply(boolean fromChild, CommentModel commentModel, String parentFloorId) {
        if (commentModel != null) {
            if (comments.size() > 0) {
                if (!parentComments.getCommentId().equals(parentFloorId)) {
                    for (int i = 0; i < comments.size(); i++) { // 父亲楼层id与parentId不一致的时候
                        CommentModel floorComment = comments.get(i);
                        if (floorComment != null) {
                            if (floorComment.getCommentId().equals(parentFloorId)) {
                                comments.add(i + 1, commentModel);
                                break;
                            }
                        }
                    }

                } else {
                    comments.add(commentModel);
                }
                if (replyListener != null) {
                    replyListener.onReplyAdded(commentModel.getCommentContent(), bizId, level, commentModel);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onCommentReply(CommentModel commentModel) {
        if (UserInfoModel.isLogin(getContext())) {
            showCommentDialog(commentModel);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    @Override
    public void onSecondaryActionSuccess(CommentModel comment) {
        applyWindowStyle();
        if (comment != null && !TextUtils.isEmpty(comment.getCommentId())) {
            this.hasDeleted = true;
            deletedComments.add(comment);
            String commentFloorId = comment.getCommentId();
            if (comments.size() > 0) {
                CommentModel model;
                for (int i = 0; i < comments.size(); i++) { // 楼层的id与删除的评论一致
                    model = comments.get(i);
                    if (commentFloorId != null && commentFloorId.equals(model.getCommentId())) {
                        model.setIsDelete(1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    List<CommentModel> floorsModels = model.getChildComments();
                    if (floorsModels != null && floorsModels.size() > 0) {
                        CommentModel childModel;
                        for (int k = 0; k < floorsModels.size(); k++) { // 子楼层的id与删除的评论一致
                            childModel = floorsModels.get(k);
                            if (commentFloorId != null && commentFloorId.equals(childModel.getCommentId())) {
                                childModel.setIsDelete(1);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }

        }
    }


    @Override
    public void onCommentReport(CommentModel commentModel) {

    }

    @Override
    public void onCommentSent(String commentContent) {
        CommentActionDefaults.onCommentSent(this, commentContent);
    }

    /**
     * Fills the header from parentComments, using empty strings for a missing nickname or content,
     * and writes the like count only when it is above zero. When the parent has isDelete 1 or
     * status 4, the bottom bar is hidden, the text is greyed and both like buttons are disabled;
     * otherwise they are shown and enabled.
     */
    public final void bindHeader() {
        if (parentComments == null) {
            return;
        }
        ImageLoader.newInstance(getContext())
                .setImage(avatarView, parentComments.getAvatar(), R.mipmap.comment_default_avatar,
                        new ResizeOptions(ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 34),
                                ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 34)));
        nicknameView.setText(TextUtils.isEmpty(parentComments.getNickname())?"": parentComments.getNickname());
        contentView.setText(!TextUtils.isEmpty(parentComments.getCommentContent())? parentComments.getCommentContent():"");
        timeView.setText(DateFormats.formatRelativeTime(parentComments.getCommentTime()));
        if (parentComments.getPraiseCount() > 0) {
            likeCountView.setText(NumberFormatter.formatCount(parentComments.getPraiseCount(), false));
        }
        if (parentComments.getIsPraise() == 1) {
            likeButton.setSelected(true);
        } else {
            likeButton.setSelected(false);
        }
       // toCommentView is selected only for commentType 1; notifyParentDismiss later reads this
       // state.
       if (this.commentType == 1) {
           toCommentView.setSelected(true);
       } else {
           toCommentView.setSelected(false);
       }
        if (parentComments.getIsDelete() != 1 && parentComments.getStatus() != 4) {
            bottomLayout.setVisibility(View.VISIBLE);
            contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
            likeButton.setEnabled(true);
            likeDelegateButton.setEnabled(true);
            replyButton.setSelected(true);
        } else {
            bottomLayout.setVisibility(View.GONE);
            contentView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_dedede));
            likeCountView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_dedede));
            likeButton.setEnabled(false);
            likeDelegateButton.setEnabled(false);
            replyButton.setSelected(false);
        }
    }

    @Override
    public void onCommentLike(CommentModel commentModel) {
        showReplyDialog(commentModel);
    }

    /**
     * Order matters: initViews must find recyclerView before initRecyclerView uses it, and the
     * presenters must exist before loadComments requests the first page.
     */
    public final void init() {
        initViews();
        initRecyclerView();
        initPresenters();
        bindHeader();
        loadComments();
        bindListeners();
    }

    public void showReplyDialog(CommentModel commentModel) {
        // The action listener is attached after show, so choices made in the menu come back to
        // this dialog's callbacks.
        CommentActionDialog2 commentActionDialog2 = new CommentActionDialog2(getContext(), commentModel, 2);
        commentActionDialog2.show();
        commentActionDialog2.setActionListener(this);
    }

    public int level;

    @Override
    public void onCommentDelete(int type, CommentModel commentModel) {
        if (UserInfoModel.isLogin(getContext())) {
            if (type == 1) {
                PromptDialog deleteDialog = new PromptDialog(getContext());
                deleteDialog.setContent(R.string.delete_comment_hint);
                deleteDialog.setCancelBtnColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                deleteDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        actionPresenter.doCommentAction(type, commentModel.getCommentId(), bizId, 3);
                    }
                });
                deleteDialog.show();
            } else {
                actionPresenter.doCommentAction(type, commentModel.getCommentId(), bizId, 3);
            }
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    public void showCommentDialog(CommentModel commentModel) {
        // A comment already marked deleted gets a toast and no dialog; otherwise the reply dialog
        // is shown with this dialog as its listener.
        CommentReplyDialog dialog = new CommentReplyDialog(getContext(), bizId, 3, commentModel);
        if (commentModel != null && commentModel.getIsDelete() == 1) {
            ToastUtils.toast(getContext(), R.string.special_comment_delete_hint);
            return;
        }
        dialog.show();
        dialog.setListener(this);
    }

    @Override
    public void onAddCommentFail(String msg) {
        ToastUtils.toast(getContext(), msg);
    }

    @Override
    public void onPrimaryActionFail(String msg) {
        ToastUtils.toast(getContext(), msg);
    }

    @Override
    public void onCommentSubmitted(String replyContent, String bizId, int type, CommentModel parentCommentModel) {
        // Sends the reply with the parent comment's id, or with null when there is no parent
        // model.
        actionPresenter.addComment(replyContent,parentCommentModel == null? null:parentCommentModel.getCommentId(), bizId, type);
    }

    public BottomActionListener getReplyListener() {
        return replyListener;
    }

    // bind listener

    public final void bindListeners() {
        closeView.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        writeCommentView.setOnClickListener(this);
        toCommentView.setOnClickListener(this);
        likeDelegateButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        // A long press opens the action menu for the comment at that position, but only when the
        // list is non-empty and the user is logged in.
        recyclerView.setOnItemLongClickListener(new CustomRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int position) {
                if (getComments(ChildCommentDialog.this).size() > 0) {
                    UserInfoModel.getNativeUserId();
                    if (UserInfoModel.isLogin(getContext())) {
                        CommentModel comment = (CommentModel) getComments(ChildCommentDialog.this).get(position);
                        showReplyDialog((CommentModel) getComments(ChildCommentDialog.this).get(position));
                    }
                }
                return false;
            }
        });
    }

    public BottomActionListener replyListener;

    /**
     * Static accessors expose a dialog's list, bizId and action presenter; the long-press listener
     * reads the list through getComments.
     */
    public static List getComments(ChildCommentDialog dialog) {
        return dialog.comments;
    }

    public static String getBizId(ChildCommentDialog dialog) {
        return dialog.bizId;
    }

    public static UGCCommentActionPresenter getActionPresenter(ChildCommentDialog dialog) {
        return dialog.actionPresenter;
    }


    public void setReplyListener(BottomActionListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void onSecondaryActionFail(String msg) {
        ToastUtils.toast(getContext(), msg);
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMore) {
        recyclerView.setLoadingMoreEnabled(isLoadMore);
        if(!isLoadMore){
            recyclerView.setNoMore(false);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataComplete(List<CommentModel> list) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        loadingView.hideLoadingView();
        pageNum = childListPresenter.getPageNum();
        if (pageNum == 1) {
            comments.clear();
        } else {
            if (list != null) {
                if(comments != null){
                    for (int i = list.size() - 1; i >= 0; i--) {
                        CommentModel newItem = list.get(i);
                        for (int j = 0; j < comments.size(); j++) {
                            CommentModel item = comments.get(j);
                            if (TextUtils.equals(newItem.getCommentId(), item.getCommentId())) {
                                list.remove(i);
                                break;
                            }
                        }
                    }
                }

            }
        }

        comments.addAll(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataEmpty() {
        recyclerView.setFootViewVisible(false);
        loadingView.showEmptyView("", -1);
    }

    @Override
    public void loadDataFail(String errorMessage) {
        recyclerView.setFootViewVisible(false);
        ToastUtils.toast(getContext(), errorMessage);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData<CommentModel> specialCommentListResultData) {

    }

    // 绑定presenter
    public UGCCommentActionPresenter actionPresenter;

    /**
     * The loading view is shown before any request, so it covers the list until a page arrives.
     */
    public final void initPresenters() {
        childListPresenter = new UGCCommentChildListPresenter(this);
        loadingView.showLoadingView();
        actionPresenter = new UGCCommentActionPresenter(this);
    }

    // presenter end

    // 绑定布局
    public final void initViews() {
        // Inflates the dialog body, then inflates the parent-comment layout separately and adds it
        // as the recycler view's header. The title bar gets a 48 dp top margin, and the window
        // style is applied last.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_child_comment_list_ugc, null);
        setContentView(view);
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.rv_child_comment);
        writeCommentView = (TextView) view.findViewById(R.id.tv_write_comment);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        closeView = (TextView) view.findViewById(R.id.tv_closed);
        toCommentView = (TextView) view.findViewById(R.id.tv_to_comment);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        loadingView = (LoadingView) view.findViewById(R.id.load_view);
        View fistLevelCommentLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_first_level_comment_ugc, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dp2px(48);
        titleLayout.setLayoutParams(layoutParams);
        avatarView = (SimpleDraweeView) fistLevelCommentLayout.findViewById(R.id.sdv_avatar);
        nicknameView = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_nickname);
        contentView = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_comment);
        timeView = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_comment_time);
        replyButton = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_comment_reply);
        likeButton = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_islike);
        likeDelegateButton = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_islike_delegate);
        likeCountView = (TextView) fistLevelCommentLayout.findViewById(R.id.tv_like_count);
        recyclerView.addHeaderView(fistLevelCommentLayout);
        applyWindowStyle();
    }

    // view end

    @Override
    public void onBackPressed() {
        // Closing always dismisses, then reports collected changes to callback, then may notify
        // dismissListener; the close button routes through here too.
        dismiss();
        reportResults();
        notifyParentDismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // An already selected like button only shows a toast. Otherwise the parent must exist and
        // not be deleted, and the user must be logged in, before action 2 is sent for it.
        if (id == R.id.tv_islike_delegate || id == R.id.tv_islike) {//点赞
            if (likeButton.isSelected()) {
                ToastUtils.toast(getContext(), R.string.special_comment_liked);
                return;
            }
            if (parentComments != null && parentComments.getIsDelete() == 0) {
                if (!UserInfoModel.isLogin(getContext())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }
                actionPresenter.doCommentAction(2, parentComments.getCommentId(), bizId, 3);
            }
        } else if (id == R.id.tv_closed) {//关闭
            onBackPressed();
        } else if (id == R.id.tv_write_comment) {//写评论
            if (parentComments != null && parentComments.getIsDelete() == 0) {
                if (!UserInfoModel.isLogin(getContext())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }
                showCommentDialog(parentComments);
            }
        } else if (id == R.id.tv_to_comment) {
            if (UserInfoModel.isLogin(getContext())) {
                showCommentDialog(parentComments);
            } else {
                ARouter.newInstance().build("/user/login").navigation();
            }
        } else if (id == R.id.tv_comment_reply) {
            if (parentComments != null && parentComments.getIsDelete() == 0) {
                if (!UserInfoModel.isLogin(getContext())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }
                showCommentDialog(parentComments);
            }
        }
    }

    @Override
    public void onReload() {
        loadComments();
    }

    @Override
    public void onLoadViewLogin() {
        LoadingViewUtils.setReloadDelegate(this);
    }

    /**
     * Builds a SparseArray keyed 0 for replies, 1 for deletions and 2 for likes, adding a key only
     * when its flag is set and its list is non-empty, and passes it along with the parent comment
     * id. Nothing happens without a callback.
     */
    public final void reportResults() {
        if (callback == null) {
            return;
        }
        SparseArray<List<CommentModel>> array = new SparseArray<>();
        if (hasReplied && repliedComments.size() > 0) {
            array.put(0, repliedComments);
        }
        if (hasDeleted && deletedComments.size() > 0) {
            array.put(1, deletedComments);
        }
        if (hasPraised && praisedComments.size() > 0) {
            array.put(2, praisedComments);
        }
        callback.onCommentsLoaded(array, parentComments.getCommentId());
    }

    public final void notifyParentDismiss() {
        // Fires only when commentType is 0, toCommentView is selected and a listener is set.
        if (commentType == 0 && toCommentView.isSelected() && dismissListener != null) {
            dismissListener.onToggled(true);
        }
    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1 before requesting.
        pageNum = 1;
        loadComments();
    }

    /**
     * Pages after the first require login; signed-out users only get the load-more spinner
     * stopped. For later pages the cursor is the id of the last item not flagged isSelfCacheAdd,
     * falling back to the last item's id when none qualifies; with a, b and a self-added c, the
     * cursor is b. Page 1 sends an empty cursor.
     */
    public final void loadComments() {
        if (pageNum >= 2) {
            if (!UserInfoModel.isLogin(getContext())) {
                recyclerView.loadMoreComplete();
                return;
            }
        }
        String lastCommentId = "";
        if (pageNum > 1 && comments.size() > 0) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (!comments.get(i).isSelfCacheAdd()) {
                    lastCommentId = comments.get(i).getCommentId();
                    break;
                }
            }
            if (TextUtils.isEmpty(lastCommentId)) {
                lastCommentId = comments.get(comments.size() - 1).getCommentId();
            }
        }
        childListPresenter.requestPage(pageNum, parentComments.getCommentId(), bizId, 3, lastCommentId);
    }
}
