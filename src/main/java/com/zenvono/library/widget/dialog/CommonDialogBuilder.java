package com.zenvono.library.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvono.library.R;
import com.zenvono.library.dialog.BaseDialog;

/**
 * A dialog with a title, a body from setCustomView and confirm/cancel buttons (tv_ui_title,
 * tv_ui_confirm, tv_ui_cancel in the body's layout); both buttons go to onClick.
 */
@SuppressWarnings("unchecked")
public class CommonDialogBuilder<B extends CommonDialogBuilder<?>> extends BaseDialog.Builder<B> {

    public CommonDialogBuilder(Context context) {
        super(context);
    }

    public B setCustomView(int layoutId) {
        setContentView(layoutId);
        setOnClickListener(R.id.tv_ui_confirm, R.id.tv_ui_cancel);
        return (B) this;
    }

    public B setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_ui_title)).setText(title);
        return (B) this;
    }

    /** No text hides the cancel button. */
    public B setCancel(CharSequence text) {
        TextView cancel = findViewById(R.id.tv_ui_cancel);
        cancel.setText(text);
        cancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    public B setConfirmColor(int colorId) {
        ((TextView) findViewById(R.id.tv_ui_confirm)).setTextColor(ContextCompat.getColor(getContext(), colorId));
        return (B) this;
    }

    public B setConfirm(CharSequence text) {
        ((TextView) findViewById(R.id.tv_ui_confirm)).setText(text);
        return (B) this;
    }
}
