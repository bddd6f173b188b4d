package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, driver bringing the car (36): shows the pick-up code.
 */
public class ParkOrderPickingExtraState extends ParkServiceItem {

    public TextView firstAction;
    public TextView secondAction;
    public ParkServiceOrderInfoResultData orderInfo;

    public ParkOrderPickingExtraState(Context context, OrderStateCallback parkModel, OrderStateData callback) {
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
        firstAction.setOnClickListener(v -> callback.onPickQrCodeClick(orderInfo.getOrderNo()));
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData data) {
        orderInfo = data;
        firstAction.setText(R.string.park_service_pick_qrcode);
        secondAction.setVisibility(View.GONE);
    }
}
