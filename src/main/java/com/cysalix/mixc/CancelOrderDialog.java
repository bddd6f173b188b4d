/*
 * Asks the user to confirm cancelling a rental order. Both buttons close the dialog, and only the
 * confirm button reports to the CancelListener given at construction.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cysalix.mixc.rental.R;

/**
 * 取消租借订单的确认框
 */
public class CancelOrderDialog extends Dialog implements View.OnClickListener {

    private final CancelListener listener;

    public CancelOrderDialog(Context context, CancelListener listener) {
        super(context, R.style.TransulcentAroundDialogStyle);
        this.listener = listener;
        setContentView(R.layout.dialog_rental_cancel_order);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback, whatever the listener then does. With a null
        // listener, confirm acts like cancel.
        dismiss();
        if (v.getId() == R.id.btn_sure && listener != null) {
            listener.onConfirmCancel();
        }
    }

    public interface CancelListener {
        void onConfirmCancel();
    }
}
