/*
 * Valet card actions after the car is handed back: the first button opens the rating dialog for
 * the bound order, and the second skips rating it.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, car handed back (38): rate the service, or skip rating it.
 */
public class ParkOrderStatus38ExtraItem extends ParkOrderStatus26ExtraItem {

    public ParkOrderStatus38ExtraItem(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both replace listeners set by super.initViews and read orderInfo on click, so bindData
        // must have run first.
        firstAction.setOnClickListener(v -> callback.showEvaluateDialog(orderInfo));
        secondAction.setOnClickListener(v -> callback.onIgnoreEvaluate(orderInfo.getOrderNo()));
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        // Does not call super.bindData, so the parent's hiding of the second button is not applied
        // here.
        orderInfo = data;
        firstAction.setText(R.string.park_service_evaluate);
        secondAction.setText(R.string.park_service_ignore_evaluate);
    }
}
