package com.cysalix.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysalix.lib.R;

/**
 * Waiting dialog with the loading animation and a line of text. Back cancels it (the owner hears
 * that through its cancel listener); touching outside does not.
 */
public class CustomAnimationProgressDialog extends Dialog {

    private final Context mOwner;
    private final TextView mLoadingTextView;

    public CustomAnimationProgressDialog(Context context) {
        super(context, R.style.custom_dialog_theme);
        mOwner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_animation_progress);
        setCanceledOnTouchOutside(false);
        mLoadingTextView = findViewById(R.id.tv_loading_text);
    }

    /**
     * An empty text hides the text line.
     */
    public CustomAnimationProgressDialog setLoadingText(String text) {
        mLoadingTextView.setText(text);
        mLoadingTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Shows the dialog unless it is showing already or its activity is finishing.
     */
    public void showDialog() {
        if (mOwner instanceof Activity && ((Activity) mOwner).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
