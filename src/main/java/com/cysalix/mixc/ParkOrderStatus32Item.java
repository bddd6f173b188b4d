package com.cysalix.mixc;

import android.content.Context;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, parking paid (32): the time and where the car stands.
 */
public class ParkOrderStatus32Item extends ParkOrderStatus26Item {

    public ParkOrderStatus32Item(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        super.bindData(data);
        stateText.setText(R.string.park_service_state_payed);
    }
}
