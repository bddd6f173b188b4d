/*
 * Shows the dialog_confirm_receive layout and wires its confirm and cancel views: cancel only
 * dismisses, while confirm hands the stored ownerName and ownerPhone to the OnConfirmListener and
 * then dismisses. The listener and owner fields are set only by the first constructor; the other
 * two constructors leave the listener null, so confirm then just closes the dialog.
 */
package com.cysalix.mixc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.R;

public class CancelConfirmDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView ownerPhoneView;
    public TextView confirmView;
    public TextView cancelView;
    public String ownerName;
    public String ownerPhone;

    public interface OnConfirmListener {
        void onConfirm(String ownerName, String ownerPhone);
    }

    public OnConfirmListener confirmListener;

    public CancelConfirmDialog(@NonNull Context context, String ownerName, String ownerPhone, OnConfirmListener listener) {
        super(context, R.style.TransulcentAroundDialogStyle);
        this.ownerName = ownerName;
        this.ownerPhone = ownerPhone;
        this.confirmListener = listener;
        // init runs after the fields are assigned, but it only inflates and binds views, so it
        // does not read them.
        init();
    }


    @Override
    public void init() {
        View view = View.inflate(getContext(), R.layout.dialog_confirm_receive, null);
        setContentView(view);

        ownerPhoneView = (TextView) findViewById(R.id.order_call_owner_phone);
        confirmView = (TextView) findViewById(R.id.rental_policy_order_cancel_confirm);
        cancelView = (TextView) findViewById(R.id.rental_policy_order_cancel_cancel);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

    }

    public final void notifyConfirmAndDismiss() {
        // With no listener this does nothing, and onClick's own dismiss still closes the dialog.
        if (this.confirmListener != null) {
            this.confirmListener.onConfirm(this.ownerName, this.ownerPhone);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rental_policy_order_cancel_cancel) {
            dismiss();
        } else if (v.getId() == R.id.rental_policy_order_cancel_confirm) {
            notifyConfirmAndDismiss();
            // Dismiss is repeated here so that confirm closes the dialog even when the listener is
            // null.
            dismiss();
        }
    }

    public CancelConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CancelConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
}
