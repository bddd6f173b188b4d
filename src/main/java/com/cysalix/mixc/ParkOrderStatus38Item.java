package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.park.R;
import com.melretec.park.model.ParkServiceOrderInfoResultData;

/**
 * Valet order card, car handed back (38): the time.
 */
public class ParkOrderStatus38Item extends ParkServiceItem {

    public TextView stateText;
    public TextView orderTimeText;
    public TextView parkLocText;

    public ParkOrderStatus38Item(Context context, OrderStateCallback parkModel, OrderStateData callback) {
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
        stateText.setText(R.string.park_service_state_picked);
        orderTimeText.setText(data.getUpdateTime());
        parkLocText.setVisibility(View.GONE);
    }
}
