/*
 * Builds a bottom-sheet dialog that asks the user to confirm closing a pay-later payment method,
 * with a confirm view and a cancel view. Each click dismisses the dialog first and then notifies
 * an optional ClosePaymentListener, passing it the underlying dialog. setPaymentType picks the
 * confirm label from a pay-type key.
 */
package com.zenvono.library.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.base.AnimStyles;
import com.zenvono.library.dialog.BaseDialog;

public final class ClosePaymentDialog extends BaseDialog.Builder<ClosePaymentDialog> {

    private final TextView paymentTv;
    private ClosePaymentListener listener;

    public ClosePaymentDialog(Context context) {
        super(context);
        setContentView(R.layout.metro_dialog_close_alipay);
        setAnimStyle(AnimStyles.bottomAnimStyle);

        paymentTv = findViewById(R.id.closePaymentTv);

        setOnClickListener(R.id.closePaymentTv, R.id.cancelTv);
    }

    public ClosePaymentDialog setListener(ClosePaymentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both branches dismiss before calling back, so with no listener set a click only closes
        // the dialog.
        if (id == R.id.closePaymentTv) {
            dismiss();
            if (listener == null) return;
            listener.onClosePayment(getDialog());
        } else if (id == R.id.cancelTv) {
            dismiss();
            if (listener == null) return;
            listener.onCancel(getDialog());
        }
    }

    /**
     * Only the keys "aliPay" and "wechatPay" change the label. Any other value, including null,
     * leaves the layout's own text in place.
     */
    public ClosePaymentDialog setPaymentType(String payType) {
        if (TextUtils.equals(payType, "aliPay")) {
            paymentTv.setText("关闭支付宝先用后付");
        } else if (TextUtils.equals(payType, "wechatPay")) {
            paymentTv.setText("关闭微信先用后付");
        }
        return this;
    }
}
