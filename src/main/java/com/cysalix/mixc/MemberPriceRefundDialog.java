/*
 * Dialog that slides up from the bottom to explain whether and how an item can be refunded. The
 * constructor stores both flags before calling initView, which reads them to pick the tip text.
 * The close icon and the confirm button share one listener that dismisses the dialog.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 退款说明弹框
 */

public class MemberPriceRefundDialog extends Dialog {
    /**
     * 退单状态
     */
    public int refundStatus;
    /**
     * 多次退单标识
     */
    public int multipleRefundFlag;

    public MemberPriceRefundDialog(@NonNull Context context, int refundStatus,int multipleRefundFlag) {
        super(context, com.melretec.groupbuy.R.style.anim_dialog);
        this.refundStatus = refundStatus;
        this.multipleRefundFlag=multipleRefundFlag;
        // initView reads refundStatus and multipleRefundFlag, so it must stay after both
        // assignments.
        initView();

    }

    public final void initView() {
        setContentView(com.melretec.groupbuy.R.layout.layout_dialog_member_price);
        //从底部弹出
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(com.melretec.groupbuy.R.style.downSlideAnim);

        findViewById(com.melretec.groupbuy.R.id.img_close).setOnClickListener(dismissClickListener);
        findViewById(com.melretec.groupbuy.R.id.tv_confirm).setOnClickListener(dismissClickListener);

        TextView titleView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_title);
        titleView.setText(com.melretec.groupbuy.R.string.good_detail_refund_tip_title);

        TextView tipView = (TextView) findViewById(com.melretec.groupbuy.R.id.tip);
        // refundStatus 1 with multipleRefundFlag 1 shows the multiple-refund text. refundStatus 1
        // with any other flag shows the normal refund text. Any other refundStatus shows the
        // cannot-refund text, whatever the flag.
        if (refundStatus == 1) {
           if(multipleRefundFlag==1){
               tipView.setText(com.melretec.groupbuy.R.string.good_detail_multiple_refund_tip_content);
           }else {
               tipView.setText(com.melretec.groupbuy.R.string.good_detail_refund_tip_content);
           }
        } else {
            tipView.setText(com.melretec.groupbuy.R.string.good_detail_cant_refund_tip_content);
        }

    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
