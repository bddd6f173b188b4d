/*
 * Order refund confirmation view backed by the view_order_refund_confirm layout. initViews makes
 * this object the click listener of three views. onClick maps each view's id to one callback
 * method and passes the stored model: cancel refund goes to onCancelRefundClick, refund detail to
 * onViewCouponClick and the QR code layout to onViewResultClick. Clicks on other ids do nothing.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.mixcevent.R;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * 订单退款确认视图
 *
 */
public class RefundConfirmDialog extends BaseCreativeEventView implements View.OnClickListener{
    public RefundConfirmDialog(Context context, CreativeEventModel model, CreativeEventCallback callback) {
        super(context, model, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_refund_confirm;
    }

    @Override
    public void initViews() {
        // Each id must be present in the layout, or findViewById returns null and the
        // setOnClickListener call below throws.
        TextView cancelRefundTv = (TextView) findViewById(R.id.tv_cancel_refund);
        TextView refundDetailTv = (TextView) findViewById(R.id.tv_refund_detail);
        RelativeLayout qrLayout = (RelativeLayout) findViewById(R.id.layout_qrcode);
        cancelRefundTv.setOnClickListener(this);
        refundDetailTv.setOnClickListener(this);
        qrLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_refund) {
            callback.onCancelRefundClick(model);
        } else if (id == R.id.tv_refund_detail) {
            callback.onViewCouponClick(model);
        } else if (id == R.id.layout_qrcode) {
            callback.onViewResultClick(model);
        }
    }
}
