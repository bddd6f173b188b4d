/*
 * Valet card actions while the car is being brought: reuses the parent's layout and binding, then
 * turns the first button into the pick-up code action for the bound order.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, driver bringing the car (36): shows the pick-up code.
 */
public class ParkOrderPickingExtraState extends ParkOrderStatus26ExtraItem {

    public ParkOrderPickingExtraState(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Replaces the parent's pick-car click; the order number comes from the orderInfo stored
        // by super.bindData.
        firstAction.setOnClickListener(v -> callback.onPickQrCodeClick(orderInfo.getOrderNo()));
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        super.bindData(data);
        // Set after super.bindData so it overrides the parent's pick-car label; the second button
        // stays hidden as the parent left it.
        firstAction.setText(R.string.park_service_pick_qrcode);
    }
}
