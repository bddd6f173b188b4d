/*
 * Bottom-anchored dialog for writing a comment reply, with a live character counter and a length
 * cap. The constructor runs init, which inflates the views, sets the reply button background,
 * attaches the text watcher and click handler, then sizes the window and focuses the input. Each
 * text change updates the counter, trims input past maxLength and refreshes the button background.
 * Tapping reply with non-blank text dismisses the dialog and hands the trimmed text, together with
 * initialComment, type and comment, to the listener set by setListener.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentReplyDialog extends Dialog {
    public TextView replyButton;
    public TextView wordCountView;
    public TextView titleView;
    public EditText commentEdit;
    /**
     * Holds the latest text seen by onTextChanged; updateWordCount reads its length, so it has to
     * be set before afterTextChanged runs.
     */
    public CharSequence commentText;
    public int currentLength;
    /**
     * When the text grows past this length, the character just before the cursor is removed.
     */
    public int maxLength = 300;      // 评论最大字数门限
    /**
     * From this length up to maxLength the counter shows the warning color.
     */
    public int warnLength = 290;     // 评论字数预警门限
    public CommentActionListener3 listener;
    public String initialComment;
    /**
     * Not read by the dialog itself; it is only passed back in the submit callback, as is comment.
     */
    public int type;
    public CommentModel comment;

    public CommentReplyDialog(@NonNull Context context, String initComment,
                              int type, CommentModel commentModel) {
        super(context, com.cysalix.mixc.ugc.R.style.dialog);
        initialComment = initComment;
        this.type = type;
        this.comment = commentModel;
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void initData() {
    }

    public final void bindListeners() {
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount(s);
                updateReplyBackground();
            }
        });

        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is marked selected even when the tap then stops on empty input.
                replyButton.setSelected(true);
                final String content = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toast(getContext(), com.cysalix.mixc.ugc.R.string.please_input_comment_hint);
                    return;
                }

                // With no listener set, a tap with text does nothing and the dialog stays open.
                if (listener != null) {
                    // The dialog is dismissed before the callback, so the listener runs after the
                    // dialog has closed.
                    dismiss();
                    listener.onCommentSubmitted(content, initialComment, type, comment);
                }
            }
        });
    }

    public final void initExtra() {
    }

    /**
     * Order matters: the views must be inflated before updateReplyBackground and bindListeners
     * touch them, and initWindow runs last so focusInput finds the edit box.
     */
    public final void init() {
        initViews();
        initExtra();
        initData();
        // Sets the grey background for the empty starting state before the text watcher exists.
        updateReplyBackground();
        bindListeners();
        initWindow();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(com.cysalix.mixc.ugc.R.layout.dialog_comment_reply_ugc,
                null);
        setContentView(view);
        titleView = (TextView) view.findViewById(com.cysalix.mixc.ugc.R.id.tv_comment_title);
        wordCountView = (TextView) view.findViewById(com.cysalix.mixc.ugc.R.id.tv_words_count);
        commentEdit = (EditText) view.findViewById(com.cysalix.mixc.ugc.R.id.et_write_comment);
        replyButton = (TextView) view.findViewById(com.cysalix.mixc.ugc.R.id.tv_reply_comment);
        replyButton.setSelected(false);
    }

    public final void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width; together with bottom gravity this places the dialog along the bottom
        // edge.
        lp.width = ScreenUtils.getScreenW();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        focusInput();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restores the saved text with the cursor at its end; a missing or empty value leaves the
        // input as it is.
        if (savedInstanceState != null) {
            final String text = savedInstanceState.getString("comment");
            if (!TextUtils.isEmpty(text)) {
                commentEdit.setText(text);
                commentEdit.setSelection(text.length());
            }
        }
    }

    @Override
    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Saves only the typed text, under the "comment" key that onRestoreInstanceState reads
        // back.
        bundle.putString("comment", commentEdit.getText().toString());
        return bundle;
    }

    /**
     * The counter first shows the raw length; trimming then happens through setText, which runs
     * the watcher again and rewrites the counter and color.
     */
    public final void updateWordCount(Editable s) {
        currentLength = s.length();
        wordCountView.setText(String.valueOf(currentLength));
        int selectStart = commentEdit.getSelectionStart();
        int selectEnd = commentEdit.getSelectionEnd();
        // Example: with maxLength 300, typing a 301st character at the end leaves the cursor at
        // 301, so 300..301 is deleted, the text is reset to 300 characters, and the nested watcher
        // call shows 300 in the warning color.
        if (commentText.length() > maxLength) {
            wordCountView.setTextColor(ResourceUtils.getColor(getContext(), com.cysalix.mixc.ugc.R.color.color_999999));
            selectStart--;
            s.delete(selectStart, selectEnd);
            commentEdit.setText(s.toString());
            commentEdit.setSelection(Math.min(selectStart, commentEdit.getText().length()));
        } else if (commentText.length() >= warnLength) {
            wordCountView.setTextColor(ResourceUtils.getColor(getContext(),
                    com.cysalix.mixc.ugc.R.color.color_cdab6a));
        } else if (commentText.length() >= 0) {
            wordCountView.setTextColor(ResourceUtils.getColor(getContext(), com.cysalix.mixc.ugc.R.color.color_999999));
        }
    }

    public void setListener(CommentActionListener3 listener) {
        this.listener = listener;
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public void focusInput() {
        // The input is made focusable and focused, and the soft input mode is set to always
        // visible, so the keyboard opens with the dialog.
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 根据评论框是否有文字，切换按钮背景
     */
    public final void updateReplyBackground() {
        // Trimmed text is used, so input of only spaces keeps the grey button, matching the empty
        // check in the reply click handler.
        String input = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            replyButton.setBackgroundResource(com.cysalix.mixc.ugc.R.drawable.button_grey_normal_shape);
        } else {
            replyButton.setBackgroundResource(com.cysalix.mixc.ugc.R.drawable.bg_button_clicked_selector);
        }
    }
}
