package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, car parked (26): asks for the car back. The other action cards extend it: its layout, two
 * buttons and the order they act on.
 */
public class ParkOrderStatus26ExtraItem extends ParkServiceItem {

    public TextView firstAction;
    public TextView secondAction;
    public ParkServiceOrderInfoResultData orderInfo;

    public ParkOrderStatus26ExtraItem(Context context, OrderStateCallback parkModel, OrderStateData callback) {
        super(context, parkModel, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_park_order_state_actions;
    }

    @Override
    public void initViews() {
        firstAction = findViewById(R.id.tv_action_first);
        secondAction = findViewById(R.id.tv_action_second);
        firstAction.setOnClickListener(v -> callback.onPickCarClick());
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        orderInfo = data;
        firstAction.setText(R.string.park_service_pick_car);
        secondAction.setVisibility(View.GONE);
    }
}
