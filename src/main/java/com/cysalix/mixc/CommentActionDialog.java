/*
 * Bottom-anchored, full-width dialog that offers reply, delete and cancel actions for one comment.
 * The constructor stores the comment and type before init() inflates the layout, wires the clicks
 * and decides which actions show. Clicks are forwarded to a CommentActionListener that is set
 * later through setListener.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.utils.LogUtil;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * 说明： 评论操作弹窗
 */
public class CommentActionDialog extends Dialog implements View.OnClickListener {
    public TextView replyView;
    public TextView deleteView;
    public TextView cancelView;
    public CommentActionListener listener;
    public CommentModel comment;
    /**
     * Reply visibility selector: 1 and 2 show the reply action, and any other value leaves the
     * layout's default.
     */
    public int type;

    public CommentActionDialog(@NonNull Context context, CommentModel comment, int type) {
        super(context, R.style.dialog);
        // Both fields must be assigned before init(), because updateActionVisibility reads them.
        this.comment = comment;
        this.type = type;
        init();
        // getWindow() is used after setContentView has already run inside init().
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 定义在下面
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenW();
        window.setAttributes(lp);
    }


    public final void updateActionVisibility() {
        // With no comment, both actions keep the visibility set in the layout.
        if (comment == null) {
            return;
        }
        // 已登录且是自己未删除的评论时才可删除
        if (UserInfoModel.isLogin(getContext())) {
            String userId = UserInfoModel.getNativeUserId();
            // Delete shows only for a logged-in user whose id equals the comment's user id, and
            // only when the comment has isDelete 0; every other case hides it.
            if (userId.equals(comment.getUserId()) && comment.getIsDelete() == 0) {
                LogUtil.e("userId=" + userId);
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else {
            deleteView.setVisibility(View.GONE);
        }

        if (type == 2) {
            replyView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            replyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the views must be found before listeners are bound to them and before their
     * visibility is set.
     */
    public final void init() {
        initContentView();
        bindClickListeners();
        updateActionVisibility();
    }

    public final void bindClickListeners() {
        replyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public final void initContentView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_action, null);
        this.setContentView(root);
        replyView = root.findViewById(R.id.tv_reply);
        deleteView = root.findViewById(R.id.tv_delete);
        cancelView = root.findViewById(R.id.tv_cancel);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, no click dismisses the dialog, not even cancel.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_reply) {
            // Each action dismisses first and then notifies the listener; delete is reported as
            // action code 1 together with the comment.
            dismiss();
            listener.onReplyClick(comment);
        } else if (id == R.id.tv_delete) {
            dismiss();
            listener.onCommentAction(1, comment);
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
