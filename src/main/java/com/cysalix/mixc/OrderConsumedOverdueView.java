/*
 * Card for a consumed or overdue order event that inflates its layout and routes taps on the
 * delete text and the QR area to the inherited callback with the inherited model.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

public class OrderConsumedOverdueView extends BaseCreativeEventView implements View.OnClickListener {

    public OrderConsumedOverdueView(Context context, CreativeEventModel eventModel, CreativeEventCallback callback) {
        super(context, eventModel, callback);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.mixcevent.R.layout.view_order_consumed_and_overdue;
    }

    @Override
    public void initViews() {
        // Both ids must exist in the layout from getLayoutId, or attaching the listener below
        // fails.
        TextView tvDeleteOrder = (TextView) findViewById(com.melretec.mixcevent.R.id.tv_delete_order);
        RelativeLayout layoutQrcode = (RelativeLayout) findViewById(com.melretec.mixcevent.R.id.layout_qrcode);
        tvDeleteOrder.setOnClickListener(this);
        layoutQrcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so this listener serves both views; taps on any other view do
        // nothing.
        if (v.getId() == com.melretec.mixcevent.R.id.tv_delete_order) {
            callback.onDeleteOrderClick(model);
        } else if (v.getId() == com.melretec.mixcevent.R.id.layout_qrcode) {
            callback.onViewResultClick(model);
        }
    }
}
