package com.cysalix.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysalix.lib.R;

/**
 * Progress dialog for uploads: a title, a bar with its percentage and an optional cancel button.
 * Touching outside does not close it.
 */
public class CustomProgressDialog extends Dialog {

    private final TextView mTitleTextView;
    private final ProgressBar mProgressBar;
    private final TextView mPercentTextView;
    private final TextView mCancelButton;

    public CustomProgressDialog(Context context) {
        super(context, R.style.custom_dialog_theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        mTitleTextView = findViewById(R.id.tv_progress_title);
        mProgressBar = findViewById(R.id.pb_progress);
        mPercentTextView = findViewById(R.id.tv_progress_percent);
        mCancelButton = findViewById(R.id.btn_progress_cancel);
        mProgressBar.setMax(100);
        setProgress(0);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    /**
     * @param progress percent done, 0 to 100; values outside are clamped
     */
    public void setProgress(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        mProgressBar.setProgress(value);
        mPercentTextView.setText(value + "%");
    }

    /**
     * Shows the cancel button; the listener decides what cancelling does, closing included.
     */
    public void showCancelButton(View.OnClickListener listener) {
        mCancelButton.setVisibility(View.VISIBLE);
        mCancelButton.setOnClickListener(listener);
    }
}
