/*
 * Event view for the refund-success state: it supplies its layout, wires two text buttons to
 * itself and forwards taps to the callback, passing the model, both fields of the base class.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

public class RefundSuccessHolder extends BaseCreativeEventView implements View.OnClickListener{

    public RefundSuccessHolder(Context mContext, CreativeEventModel model, CreativeEventCallback callback) {
        super(mContext, model, callback);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.mixcevent.R.layout.view_refund_success;
    }

    @Override
    public void initViews() {
        // The casts assume both ids resolve to TextViews in view_refund_success.
        TextView tv_delete_order = (TextView) findViewById(com.melretec.mixcevent.R.id.tv_delete_order);
        TextView tv_refund_detail = (TextView) findViewById(com.melretec.mixcevent.R.id.tv_refund_detail);

        tv_delete_order.setOnClickListener(this);
        tv_refund_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatch is by view id: the delete button reaches onDeleteOrderClick, and the
        // refund-detail button reaches onViewCouponClick.
        if (id == com.melretec.mixcevent.R.id.tv_delete_order) {
            callback.onDeleteOrderClick(model);

        } else if ( id == com.melretec.mixcevent.R.id.tv_refund_detail) {
            callback.onViewCouponClick(model);
        }
    }

}
