/*
 * Shows the result of a coupon exchange in a title-less, cancelable dialog and reports the user's
 * choice through CouponExchangeDialogListener. The constructor sets up the window and finds the
 * views, so showResult can be called at once. setExchangeSuccess must come before showResult,
 * because that flag picks both the texts shown and the listener method the sure button calls. Each
 * button notifies the listener, if one is set, and then dismisses the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;

public class CouponExchangeDialog extends Dialog implements View.OnClickListener {

    /**
     * 提示信息框
     */
    public TextView titleText;
    public TextView tipsText;
    public TextView cancelButton;
    public TextView sureButton;
    public CouponExchangeDialogListener listener;

    /**
     * Defaults to success, so a dialog shown without calling setExchangeSuccess uses the success
     * texts and the view-coupon action.
     */
    public boolean exchangeSuccess = true;

    public CouponExchangeDialog(Context context, CouponExchangeDialogListener listener) {
        super(context, com.melretec.coupon.R.style.custom_dialog_theme);
        this.listener = listener;
        initWindow(context);
    }

    public final void initWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.melretec.coupon.R.layout.dialog_coupon_list_scan_status);
        setCancelable(true);
        initViews();
    }

    public final void initViews() {
        titleText = (TextView) findViewById(com.melretec.coupon.R.id.tv_text_dialog_title);
        tipsText = (TextView) findViewById(com.melretec.coupon.R.id.tv_text_dialog_tips);
        cancelButton = (TextView) findViewById(com.melretec.coupon.R.id.btn_cancel);
        sureButton = (TextView) findViewById(com.melretec.coupon.R.id.btn_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public void setExchangeSuccess(boolean exchangeSuccess) {
        this.exchangeSuccess = exchangeSuccess;
    }

    /**
     * On failure the caller's msg becomes the tips text; the success path uses only string
     * resources and ignores msg.
     */
    public void showResult(String msg) {
        if (exchangeSuccess) {
            tipsText.setVisibility(View.VISIBLE);
            titleText.setText(BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_exchange_success));
            tipsText.setText(BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_exchange_success_content));
            sureButton.setText(BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_exchange_success_to_view));
        } else {
            titleText.setText(BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_exchange_fail));
            tipsText.setText(msg);
            sureButton.setText(BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_exchange_ex_again));
        }
        super.show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.melretec.coupon.R.id.btn_sure) { //确定
            if (listener != null) {
                // The flag is read at click time, so changing it after showResult changes the
                // action without changing the button text.
                if (exchangeSuccess) {
                    listener.onViewCouponClick();
                } else {
                    listener.onRetryClick();
                }
            }
            // Dismisses even when the listener is null, so both buttons always close the dialog.
            dismiss();
        } else if (v.getId() == com.melretec.coupon.R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
            dismiss();
        }
    }


    public interface CouponExchangeDialogListener {
        void onViewCouponClick();

        void onRetryClick();
        void onCancelClick();
    }

}
