package com.cysalix.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysalix.lib.R;

/**
 * Message dialog: a message, an optional tip under it and one button at the bottom. The button
 * closes the dialog unless a listener set with {@link #setOnClickListener} takes the click.
 */
public class CustomMessageDialog extends Dialog {

    private final TextView mContentTextView;
    private final TextView mTipTextView;
    private final TextView mBottomTextView;
    private View.OnClickListener mOnClickListener;

    public CustomMessageDialog(Context context) {
        super(context, R.style.custom_dialog_theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_message);
        mContentTextView = findViewById(R.id.tv_message_content);
        mTipTextView = findViewById(R.id.tv_message_tip);
        mBottomTextView = findViewById(R.id.tv_message_bottom);
        mBottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setContentMessage(String message) {
        mContentTextView.setText(message);
    }

    /**
     * An empty tip hides the tip line.
     */
    public void setTipString(String tip) {
        mTipTextView.setText(tip);
        mTipTextView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setBottomMessage(String message) {
        mBottomTextView.setText(message);
    }

    /**
     * The listener replaces the default close, so it must close the dialog itself if needed.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
