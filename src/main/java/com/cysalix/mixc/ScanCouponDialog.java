/*
 * Dialog for entering a coupon code by hand or switching to scanning. A text watcher copies every
 * edit into inputText, which onClick reads: confirm requires a non-empty code that passes
 * PublicMethod.isFitForOnlyNumAndAlpha, and otherwise shows a toast and stays open. Confirm,
 * cancel and scan each notify the listener when one is set and then dismiss the dialog.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.coupon.R;

public class ScanCouponDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView contentView;
    public ClearEditText inputEditText;
    public Listener listener;
    public TextView titleView;
    public String inputText;

    /**
     * Owner callbacks; onSureClick receives the code only after both checks pass.
     */
    public interface Listener {
        void onCancelClick();

        void onScanClick();

        void onSureClick(String code);
    }

    public void clearInput() {
        // Resetting the field also runs the watcher, so inputText and the shown text both end
        // empty; bindViews must have run first.
        this.inputText = "";
        this.inputEditText.setText("");
    }

    public ScanCouponDialog(Activity activity, Listener listener) {
        super(activity, R.style.custom_dialog_theme);
        // The listener is stored before the views exist; it is only read on clicks.
        setListener(listener);
        this.activity = activity;
        initDialog(activity);
    }

    public void releaseActivity() {
        // Drops the dialog's reference to the Activity it was built with.
        this.activity = null;
    }

    /**
     * Called at the end of initDialog once views are bound; it does nothing.
     */
    public final void initExtras() {
    }

    public final void initDialog(Context context) {
        requestWindowFeature(1);
        // The layout must be set before bindViews, whose findViewById calls look inside it.
        setContentView(R.layout.dialog_coupon_list_scan);
        setCancelable(true);
        bindViews();
        initExtras();
    }

    public final void bindViews() {
        this.titleView = (TextView) findViewById(R.id.tv_text_dialog_title);
        this.contentView = (TextView) findViewById(R.id.tv_text_dialog_content);
        this.cancelButton = (TextView) findViewById(R.id.btn_cancel);
        this.confirmButton = (TextView) findViewById(R.id.btn_sure);
        this.inputEditText = (ClearEditText) findViewById(R.id.et_input);
        findViewById(R.id.img_scan).setOnClickListener(this);
        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // inputText mirrors the field after every edit, so onClick never reads the view.
                ScanCouponDialog.this.inputText = editable.toString();
            }
        });
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // Null or empty input shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(this.inputText)) {
                ToastUtils.toast(getContext(), BaseLibApplication.getInstance().getString(R.string.coupon_num_zero));
                return;
            } else if (!PublicMethod.isFitForOnlyNumAndAlpha(this.inputText)) {
                ToastUtils.toast(getContext(), BaseLibApplication.getInstance().getString(R.string.coupon_num_zero_illegal_input));
                return;
            } else {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onSureClick(this.inputText);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
                return;
            }
        }
        if (view.getId() == R.id.btn_cancel) {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();
            return;
        }
        if (view.getId() == R.id.img_scan) {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onScanClick();
            }
            // Like cancel, scan dismisses the dialog after notifying the listener.
            dismiss();
        }
    }
}
