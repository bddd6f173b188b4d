/*
 * Shows a parking service order through a layout id given by getLayoutId, and fills it in two
 * steps. initViews looks up the order time, reservation time, cancel view, reservation row and
 * divider and wires the cancel view's click, then bindData stores the order result and fills those
 * views from it. The click handler reads the orderInfo saved by bindData, so bindData has to run
 * before any tap.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.park.model.ParkServiceOrderInfoResultData;

public class ParkOrderStateOrdered extends ParkServiceItem{

    public int orderType;
    public TextView tvOrderTime;
    public TextView tvReservationTime;
    public TextView tvCancelOrder;
    public RelativeLayout reservationLayout;
    public View divider;
    public ParkServiceOrderInfoResultData orderInfo;
    public ParkOrderStateOrdered(Context context, OrderStateCallback orderStateCallback, OrderStateData orderStateData) {
        super(context, orderStateCallback, orderStateData);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.park.R.layout.layout_park_order_state_ordered;
    }

    @Override
    public void initViews() {
        tvOrderTime = (TextView) findViewById(com.melretec.park.R.id.tv_order_time);
        tvReservationTime = (TextView) findViewById(com.melretec.park.R.id.tv_reservation_time);
        tvCancelOrder = (TextView) findViewById(com.melretec.park.R.id.tv_cancel_order);
        reservationLayout = (RelativeLayout) findViewById(com.melretec.park.R.id.rl_reservation);
        divider = findViewById(com.melretec.park.R.id.divider);
        // A tap logs two click events and then passes the station's service phone to callPhone
        // instead of cancelling anything itself; orderInfo stays null until bindData runs, so an
        // earlier tap throws a NullPointerException.
        tvCancelOrder.setOnClickListener(v-> {
            EventTracker.onClickEvent(getContext(),"1500022");
            EventTracker.onClickEvent(getContext(),"1500014");
            callPhone(orderInfo.getStation().getServicePhone());
        });
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData orderInfo) {
        this.orderInfo = orderInfo;
        orderType = orderInfo.getType();
        // Type 1 shows the reservation row and its divider; any other type sets both to GONE so
        // they take no space.
        reservationLayout.setVisibility(orderType == 1? View.VISIBLE: View.GONE);
        divider.setVisibility(orderType == 1? View.VISIBLE: View.GONE);
        tvOrderTime.setText(orderInfo.getUpdateTime());
        tvReservationTime.setText(orderInfo.getReservationTime());
    }
}
