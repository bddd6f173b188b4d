/*
 * Confirmation dialog for refunding a cross-sale order: init inflates the layout and wires the
 * confirm and cancel views to onClick, which either closes the dialog or passes the stored order
 * detail to the ConfirmListener and then closes it. Only the constructor taking an order detail
 * and a listener sets those two fields.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * Dialog asking to confirm the refund of a cross-sale order.
 */
public class CrossSaleRefundDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView ownerPhoneView;
    public TextView confirmView;
    public TextView cancelView;
    public CrossSaleOrderDetailModel orderDetail;
    public ConfirmListener listener;

    public interface ConfirmListener {
        /**
         * Receive the event upon confirm button about the CrossSale's refund which is clicked
         * @param detail the orderDetail of CrossSale
         */
        void onRefundConfirmed(CrossSaleOrderDetailModel detail);
    }

    public CrossSaleRefundDialog(@NonNull Context context, CrossSaleOrderDetailModel orderDetail,
                                 ConfirmListener listener) {
        super(context, R.style.TransulcentAroundDialogStyle);
        this.orderDetail = orderDetail;
        this.listener = listener;
        init();
    }

    /**
     * This and the next constructor leave orderDetail and listener null, so confirming only closes
     * the dialog.
     */
    public CrossSaleRefundDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CrossSaleRefundDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    @Override
    public void init() {
        // Every constructor calls init, so the views exist and are wired before the dialog can be
        // shown.
        setContentView(View.inflate(getContext(), R.layout.dialog_money_refund, null));
        ownerPhoneView = (TextView)findViewById(R.id.order_call_owner_phone);
        confirmView = findViewById(R.id.rental_policy_order_cancel_confirm);
        cancelView = findViewById(R.id.rental_policy_order_cancel_cancel);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Does nothing when listener is null; otherwise the listener runs before the dialog is
     * dismissed.
     */
    public final void confirmRefund() {
        if (null != listener) {
            listener.onRefundConfirmed(orderDetail);
            dismiss();
        }
    }

    /**
     * Dispatch is by view id; for confirm, the extra dismiss after confirmRefund is what closes
     * the dialog when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rental_policy_order_cancel_cancel) {
            dismiss();
        } else if (v.getId() == R.id.rental_policy_order_cancel_confirm) {
            confirmRefund();
            dismiss();
        }
    }
}
