/*
 * Builds a message-only dialog on CommonDialogBuilder with the metro_dialog_message layout.
 * setMessage fills the text view, parsing the text as HTML when it contains angle brackets. create
 * refuses to build while that view is empty. The confirm and cancel clicks each dismiss the dialog
 * first and then call the optional listener.
 */
package com.zenvono.library.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.zenvono.library.R;
import com.zenvono.library.widget.dialog.CommonDialogBuilder;

/**
 * 消息对话框
 */
public final class MessageDialog {

    /**
     * onCancel has an empty default, so callers need only implement onConfirm.
     */
    public interface OnListener {
        /**
         * 点击确定时触发
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时触发
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends CommonDialogBuilder<Builder>
            {

        private final TextView mMessageView;

        @Nullable
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The custom view must be set before findViewById, or the message view lookup finds
            // nothing.
            setCustomView(R.layout.metro_dialog_message);

            mMessageView = (TextView)findViewById(R.id.tv_ui_msg);

            // Touching outside does not close the dialog; only the two buttons do.
            setCanceledOnTouchOutside(false);
        }

        @Override
        public BaseDialog create() {


            // setMessage writes "Null" for empty input, so this check fails only when no message
            // was ever set and the view's text is empty.
            if (mMessageView.getText().toString().isEmpty()) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

             // The dialog is dismissed before the listener runs, so a null listener still closes
             // it.
             if (id == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onConfirm(getDialog());
            }  else if (id == R.id.tv_ui_cancel) {
                 autoDismiss();
                 if (mListener == null) {
                     return;
                 }
                 mListener.onCancel(getDialog());
             }
        }

        /**
         * 设置消息
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        @SuppressLint("SetTextI18n")
        public Builder setMessage(String id) {
            if (!TextUtils.isEmpty(id)) {
                // Any "<" or ">" sends the text through the HTML parser, so plain text such as "a
                // < b" is also parsed as HTML.
                if (isHtml(id)) {
                    mMessageView.setText(fromHtml(id));
                } else {

                    mMessageView.setText(id);
                }
            } else {
                mMessageView.setText("Null");
            }
            return this;
        }

        private boolean isHtml(String html){
            return !TextUtils.isEmpty(html) && (html.contains("<") || html.contains(">"));
        }

        public Spanned fromHtml(String html){
            // API 24 and above use the two-argument form with FROM_HTML_MODE_LEGACY; older
            // versions fall back to the one-argument call.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(html);
            }
        }

        /**
         * 设置对话框监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
