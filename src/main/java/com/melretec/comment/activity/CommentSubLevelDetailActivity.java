/*
 * Shows the second-level replies under one comment in a paged list, with a header link to the
 * detail page of the item the comment belongs to. The intent extras fill the comment, business and
 * user ids before super.onCreate, so they are already set for the presenter and adapter built from
 * them. The list presenter holds the list, the paging cursor and the replies added locally, while
 * a separate action presenter submits new replies, deletes and other comment actions.
 * Long-pressing an item opens an action dialog whose choice comes back through onCommentAction.
 * Sending a reply goes through onSubmitComment, and the result arrives in showCommentResult.
 */
package com.melretec.comment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CommentActionDialog;
import com.cysalix.mixc.CommentActionListener;
import com.cysalix.mixc.CommentListListener;
import com.cysalix.mixc.CommentReplyDialog2;
import com.cysalix.mixc.CommentView2;
import com.cysalix.mixc.CommentChildListAdapter2;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;
import com.melretec.comment.presenter.CommentActionPresenter;
import com.melretec.comment.presenter.SubCommentDetailListPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/subCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s")
public class CommentSubLevelDetailActivity extends BaseRvActivity<CommentModel, CommentChildListAdapter2, SubCommentDetailListPresenter>
    implements CommentActionListener, CommentView2, CommentListListener {
    /**
     * Submits replies and comment actions. It is created in createPresenter beside the list
     * presenter, so it exists whenever the list presenter does.
     */
    public CommentActionPresenter commentActionPresenter;
    public String commentId; //本级commentId
    public String bizId3; //业务id
    public String userId;  //用户id
    public String bizType; //业务类型

    @Override
    public CommentChildListAdapter2 createAdapter() {
        // The adapter is built on the same list that createPresenter hands to the presenter, so
        // presenter edits appear after notifyDataSetChanged.
        CommentChildListAdapter2 adapter = new CommentChildListAdapter2(this, list);
        adapter.setBizInfo(bizId3, bizType, this);
        return adapter;
    }

    @Override
    public SubCommentDetailListPresenter createPresenter() {
        commentActionPresenter = new CommentActionPresenter(this);
        SubCommentDetailListPresenter presenter = new SubCommentDetailListPresenter(this, this);
        presenter.setCommentList(list);
        // Relies on onCreate having filled these fields; otherwise the presenter gets null ids.
        presenter.setCommentParams(commentId, bizId3, userId, bizType);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        commentId = getIntent().getExtras().getString("commentId");
        bizId3 = getIntent().getExtras().getString("bizId");
        userId = getIntent().getExtras().getString("userId");
        bizType = getIntent().getExtras().getString("bizType");
        // Missing ids only raise a toast, and setup and loading carry on with the empty values.
        if (TextUtils.isEmpty(bizId3) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(commentId)) {
            ToastUtils.toast(this, "数据空了");
        }

        // The extras are read before this call so the fields are set before the base class runs
        // its creation steps.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // This header sits above the replies, and its link opens the main container's native URL.
        View header = View.inflate(this, R.layout.layout_sub_comment_header, null);
        TextView allClick = header.findViewById(R.id.click_to_special_detail);
        allClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing until the presenter exists and has a main container
                // model.
                if (getPresenterForCheck(CommentSubLevelDetailActivity.this) == null
                    || ((SubCommentDetailListPresenter) getPresenterForDetail(CommentSubLevelDetailActivity.this))
                    .getMainContainerModel() == null) {
                    return;
                }
                PublicMethod.onCustomClick(CommentSubLevelDetailActivity.this,
                    ((SubCommentDetailListPresenter) getPresenterForDetailUrl(CommentSubLevelDetailActivity.this))
                        .getMainContainerModel().getDetailNativeURL());
            }
        });

        customRecyclerView.setOnItemLongClickListener(new CustomRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(int adapterPosition) {
                CommentModel commentModel = ((SubCommentDetailListPresenter) getPresenterForItem(CommentSubLevelDetailActivity.this))
                    .getComment(adapterPosition);
                // Only comments with isDelete equal to 0 and a non-empty id get the action dialog.
                if (commentModel != null && commentModel.getIsDelete() == 0
                    && !TextUtils.isEmpty(commentModel.getCommentId())) {
                    showCommentActionDialog(commentModel);
                }
                return false;
            }
        });
        customRecyclerView.addHeaderView(header);
    }

    @Override
    public void loadData() {
        initTitleView(getString(R.string.special_comment_title_detail), true, false);
        setTitleDividerVisible(true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showWarning(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showReply(CommentModel commentModel) {
        // Marks the given comment as deleted in the presenter's list and redraws. A null comment
        // or one without an id is ignored.
        if (commentModel != null && !TextUtils.isEmpty(commentModel.getCommentId())) {
            presenter.markDeleted(commentModel);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAddCommentFailToast(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showCommentResult(boolean success, CommentModel commentModel, String msg) {
        ToastUtils.toast(this, "回复成功");
        // 新添加的评论数据
        presenter.addReply(commentModel, msg);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComment(CommentModel commentModel) {

    }

    public void onDeleteResult(CommentModel comment) {

    }

    // 回复某条评论
    @Override
    public void onReplyClick(CommentModel comment) {
        // A logged-out user is sent to the login route and no reply dialog opens.
        if (UserInfoModel.isLogin(this)) {
            showReplyDialog(comment);
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    @Override
    public void onCommentClick(CommentModel comment) {
    }


    @Override
    public void onItemSelected(int adapterPosition, CommentModel comment) {

    }

    @Override
    public void onLocateComment(List<CommentModel> comment, int position) {
        // Sets the animation flag on the entry before scrolling, so the highlight is in place when
        // the row is shown. The same index is used for the list and for the scroll position.
        comment.get(position).setShowBgAnimation(true);
        customRecyclerView.scrollToPosition(position);
    }

    // type 为 1 时是删除，需要先弹窗确认
    @Override
    public void onCommentAction(final int type, final CommentModel comment) {
        // Type 1 means delete and first needs a confirm dialog, while any other type is submitted
        // at once. Both paths send the same bizId3 and bizType, because the static getters read
        // those same fields.
        if (UserInfoModel.isLogin(this)) {
            if (type == 1) {
                final PromptDialog dialog = new PromptDialog(this);
                dialog.setContent(R.string.delete_comment_hint);
                dialog.setCancelBtnColor(ResourceUtils.getColor(this, R.color.color_999999));
                dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The submit runs only from the confirm button, so cancelling sends
                        // nothing.
                        commentActionPresenter.submitAction(type, comment.getCommentId(),
                            getBizId(CommentSubLevelDetailActivity.this),
                            getBizType(CommentSubLevelDetailActivity.this));
                    }
                });
                dialog.show();
            } else {
                commentActionPresenter.submitAction(type, comment.getCommentId(), bizId3, bizType);
            }
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }

    }


    public void showCommentActionDialog(CommentModel comment) {
        // The listener is set on the dialog, so the chosen action comes back to onCommentAction.
        CommentActionDialog dialog = new CommentActionDialog(this, comment, 1);
        dialog.show();
        dialog.setListener(this);
    }

    public void showReplyDialog(CommentModel comment) {
        // The dialog takes the business ids and the target comment, and sending calls back into
        // onSubmitComment.
        CommentReplyDialog2 dialog = new CommentReplyDialog2(this, bizId3, bizType, comment);
        dialog.show();
        dialog.setCommentListener(this);
    }

    @Override public void onSubmitComment(String content, String bizId, String bizType, CommentModel comment) {
        // A null comment sends a null parent id, and any other comment sends its own id as the
        // parent.
        commentActionPresenter.submitComment(
            content, comment == null ? null : comment.getCommentId(),
            bizId, bizType);
    }

    @Override
    public void loadDataComplete(List<CommentModel> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // 设置评论的分页数据的lastCommentId
            presenter.setLastCommentId(dataList.get(dataList.size() - 1).getCommentId());
            // Drops entries from this batch that were already added locally, so they are not shown
            // twice. Example: batch [A, B, C] with B added locally becomes [A, C]. The cursor was
            // taken before filtering, so it is still C, and it stays C even if C itself was
            // removed.
            if (!presenter.getAddedComments().isEmpty()) {
                for (int i = 0; i < dataList.size(); i++) {
                    CommentModel currentComment = dataList.get(i);
                    for (int j = 0; j < presenter.getAddedComments().size(); j++) {
                        CommentModel subComment = presenter.getAddedComments().get(j);
                        // 当前评论已经添加到集合中
                        if (TextUtils.equals(subComment.getCommentId(), currentComment.getCommentId())) {
                            // After a removal the next item moves into slot i, so i-- makes it get
                            // checked. The break stops comparing the item just removed.
                            dataList.remove(currentComment);
                            i--;
                            break;
                        }
                    }
                }
            }

        }
        // A null or empty batch goes to the base class unchanged, and the cursor is not moved.
        super.loadDataComplete(dataList);
    }

    @Override
    public void loadDataFail(String msg) {
        super.loadDataFail(msg);
        ToastUtils.toast(this, msg);
    }

    /**
     * This getter and getBizId return the fields of the given instance, and the delete confirm
     * handler reads its ids through them.
     */
    public static String getBizType(CommentSubLevelDetailActivity commentSubLevelDetailActivity) {
        return commentSubLevelDetailActivity.bizType;
    }

    public static String getBizId(CommentSubLevelDetailActivity commentSubLevelDetailActivity) {
        return commentSubLevelDetailActivity.bizId3;
    }

    /**
     * All four presenter getters return the same presenter field. It is null until the presenter
     * is created, which the header click checks for.
     */
    public static BaseRvPresenter getPresenterForDetail(CommentSubLevelDetailActivity subLevelDetailActivity) {
        return subLevelDetailActivity.presenter;
    }

    public static BaseRvPresenter getPresenterForDetailUrl(CommentSubLevelDetailActivity subLevelDetailActivity) {
        return subLevelDetailActivity.presenter;
    }

    public static BaseRvPresenter getPresenterForCheck(CommentSubLevelDetailActivity subLevelDetailActivity) {
        return subLevelDetailActivity.presenter;
    }

    public static BaseRvPresenter getPresenterForItem(CommentSubLevelDetailActivity subLevelDetailActivity) {
        return subLevelDetailActivity.presenter;
    }


}
