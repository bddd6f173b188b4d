/*
 * Shows a dialog built from the goods-discard layout and reports the goods id through a
 * DiscardListener. onClick dismisses for both buttons. It notifies the listener only for the view
 * with the cancel id; the view with the confirm id just dismisses. The two extra constructors set
 * no goods id or listener, so for them notifyDiscardListener does nothing.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public class GoodsDiscardDialog extends BaseDialog2 {

    public String goodsId;

    /**
     * 联系电话
     */
    public TextView phoneView;

    /**
     * 确认按钮
     */
    public TextView confirmView;

    /**
     * 取消按钮
     */
    public TextView cancelView;

    public interface DiscardListener {
        void onDiscard(String goodsId);
    }

    public DiscardListener discardListener;

    public GoodsDiscardDialog(@NonNull Context context, String goodsId, DiscardListener discardListener) {
        // Each constructor calls init after super, so the content view and button references exist
        // as soon as construction ends.
        super(context, com.melretec.groupbuy.R.style.TransulcentAroundDialogStyle);
        this.goodsId = goodsId;
        this.discardListener = discardListener;
        init();
    }

    @Override
    public void init() {
        // phoneView is looked up, but no text or listener is set on it here.
        setContentView(View.inflate(getContext(), com.melretec.groupbuy.R.layout.dialog_goods_discard, null));
        phoneView = findViewById(com.melretec.groupbuy.R.id.order_call_owner_phone);
        confirmView = findViewById(com.melretec.groupbuy.R.id.rental_policy_order_cancel_confirm);
        cancelView = findViewById(com.melretec.groupbuy.R.id.rental_policy_order_cancel_cancel);

        // Both buttons route to this dialog's onClick, so BaseDialog2 must be a
        // View.OnClickListener for this to compile.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Skips the call when no listener was given.
     */
    public final void notifyDiscardListener() {
        if (discardListener != null) {
            discardListener.onDiscard(goodsId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.melretec.groupbuy.R.id.rental_policy_order_cancel_cancel) {
            notifyDiscardListener();
            dismiss();
        } else if (v.getId() == com.melretec.groupbuy.R.id.rental_policy_order_cancel_confirm) {
            dismiss();
        }
    }

    public GoodsDiscardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public GoodsDiscardDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

}
