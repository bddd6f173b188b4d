/*
 * Builds a bottom dialog that is pre-filled with the saved draft for its target. The target is a
 * biz, or a comment on it when replyTo is set. A send with non-blank text marks the dialog as
 * sent, closes it, and then passes the text to the listener. Any other close stores the current
 * text back as the draft. The sent flag links the click handler with the dismiss override.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * Bottom dialog to write a comment on a biz, or a reply to a comment. What is written and not sent
 * stays as the draft of that biz or comment (CommentDraftManager) and comes back the next time.
 */
public class CommentReplyDialog2 extends Dialog {
    public String bizId;
    public String bizType;
    public CommentModel replyTo;
    public EditText commentEdit;
    public CommentActionListener listener;
    public final CommentDraftManager draftManager = new CommentDraftManager();
    /**
     * Set only on a send, just before dismiss, so the sent text is not saved again as a draft.
     */
    public boolean sent;

    public CommentReplyDialog2(Context context, String bizId, String bizType, CommentModel replyTo) {
        super(context, R.style.dialog);
        this.bizId = bizId;
        this.bizType = bizType;
        this.replyTo = replyTo;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_reply, null);
        setContentView(view);
        commentEdit = view.findViewById(R.id.et_write_comment);
        TextView titleView = view.findViewById(R.id.tv_comment_title);
        if (replyTo != null) {
            titleView.setText(context.getString(R.string.special_comment_reply_to, replyTo.getNickname()));
        }
        // The draft key is the biz id plus the replied comment's id, or null for a comment on the
        // biz, so each reply target keeps a separate draft.
        draftManager.loadDraft(bizId, replyTo == null ? null : replyTo.getCommentId());
        commentEdit.setText(draftManager.getDraftContent());
        view.findViewById(R.id.tv_reply_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so a text of only spaces counts as empty and only shows
                // the hint.
                String content = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toast(getContext(), R.string.please_input_comment_hint);
                    return;
                }
                // With no listener set, a click does nothing, and the text is later saved as the
                // draft on close.
                if (listener != null) {
                    sent = true;
                    dismiss();
                    // The fields are read at click time, so changes made to these public fields
                    // after construction apply.
                    listener.onSubmitComment(content, CommentReplyDialog2.this.bizId, CommentReplyDialog2.this.bizType, CommentReplyDialog2.this.replyTo);
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full screen width and sits at the bottom.
        lp.width = ScreenUtils.getScreenW();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setCommentListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // A sent text is cleared by the comment presenter once the server took it.
        if (!sent) {
            // The untrimmed text is saved here on every dismiss before a send, including a cancel,
            // which Dialog routes through dismiss.
            draftManager.saveDraft(commentEdit.getText().toString());
        }
        super.dismiss();
    }
}
