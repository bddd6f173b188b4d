/*
 * Action buttons of the valet card when no order is running. It keeps the parent's layout and view
 * lookup but replaces its binding and click handling. bindData stores orderInfo, and it picks both
 * button labels and the visibility from whether the status equals STATE_UN_EVALUATE. The listeners
 * set in initViews read orderInfo and the current car at click time, so they follow the last bound
 * data and the car chosen at that moment.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, no running order (0, 87, 88): order valet parking now or reserve it for the chosen car; an order not yet rated (87) is rated first.
 */
public class ParkOrderDefaultExtraItem extends ParkOrderStatus26ExtraItem {

    public ParkOrderDefaultExtraItem(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Replaces the pick-car listener set by super.initViews; the branch is decided when the
        // button is clicked, not when it is bound.
        firstAction.setOnClickListener(v -> {
            if (orderInfo.getStatus() == ParkServiceOrderInfoResultData.STATE_UN_EVALUATE) {
                callback.showEvaluateDialog(orderInfo);
            } else {
                callback.onCreateOrderClick(parkModel.getCurrentCar());
            }
        });
        secondAction.setOnClickListener(v -> {
            if (orderInfo.getStatus() == ParkServiceOrderInfoResultData.STATE_UN_EVALUATE) {
                callback.onIgnoreEvaluate(orderInfo.getOrderNo());
            } else {
                callback.onReserveClick(parkModel.getCurrentCar());
            }
        });
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        // Both click listeners dereference orderInfo, so a click only works after bindData has
        // run.
        orderInfo = data;
        boolean unEvaluated = data.getStatus() == ParkServiceOrderInfoResultData.STATE_UN_EVALUATE;
        firstAction.setText(unEvaluated ? R.string.park_service_evaluate : R.string.park_service_order_now);
        secondAction.setText(unEvaluated ? R.string.park_service_ignore_evaluate : R.string.park_service_reserve);
        // without a car there is nothing to order for
        int visibility = unEvaluated || parkModel.getCurrentCar() != null ? View.VISIBLE : View.GONE;
        firstAction.setVisibility(visibility);
        secondAction.setVisibility(visibility);
    }
}
