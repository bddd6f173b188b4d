/*
 * Info part of the valet card once the car is handed back: shows the picked-up state and the
 * update time, without a location.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, car handed back (38): the time.
 */
public class ParkOrderStatus38Item extends ParkOrderStatus26Item {

    public ParkOrderStatus38Item(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        stateText.setText(R.string.park_service_state_picked);
        orderTimeText.setText(data.getUpdateTime());
        // Replaces the parent's bindData instead of extending it, so no location text is set; the
        // location view is hidden instead.
        parkLocText.setVisibility(View.GONE);
    }
}
