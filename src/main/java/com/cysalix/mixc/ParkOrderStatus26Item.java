/*
 * Info part of a valet card for a parked car: initViews finds the state, time and location texts,
 * and bindData fills them from the bound order. The 32 and 38 subclasses reuse these fields and
 * either extend this binding or replace it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, car parked (26): the time and where the car stands.
 */
public class ParkOrderStatus26Item extends ParkServiceItem {

    /**
     * Public; the 32 and 38 subclasses relabel the state or hide the location after or instead of
     * this binding.
     */
    public TextView stateText;
    public TextView orderTimeText;
    public TextView parkLocText;

    public ParkOrderStatus26Item(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_park_order_state_info;
    }

    @Override
    public void initViews() {
        stateText = findViewById(R.id.tv_state);
        orderTimeText = findViewById(R.id.tv_order_time);
        parkLocText = findViewById(R.id.tv_park_loc);
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        stateText.setText(R.string.park_service_state_parked);
        // The order's update time is shown as the server sends it, without reformatting.
        orderTimeText.setText(data.getUpdateTime());
        // The location is inserted into the payment_detail_park_loc string resource.
        parkLocText.setText(getContext().getString(R.string.payment_detail_park_loc, data.getParkingLocation()));
    }
}
