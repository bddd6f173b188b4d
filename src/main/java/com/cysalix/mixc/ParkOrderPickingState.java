/*
 * Shows an order's driver-pickup card: the order's update time plus the get-back driver's name,
 * avatar and star score. Tapping the driver row opens that driver's info screen, and tapping the
 * phone icon calls the driver. initViews must run before bindData, which writes into the views
 * that initViews looks up. bindData stores the order, so both click handlers act on the most
 * recently bound order.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.park.activity.DriverInfoActivity;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.parkView.EvaluateStarView;

public class ParkOrderPickingState extends ParkServiceItem {
    public TextView orderTimeView;
    public TextView driverNameView;
    public SimpleDraweeView avatarView;
    public EvaluateStarView starView;
    public ResizeOptions resizeOptions;
    public ParkServiceOrderInfoResultData orderInfo;

    public ParkOrderPickingState(Context context, OrderStateCallback callback, OrderStateData parameter) {
        super(context, callback, parameter);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.park.R.layout.layout_park_order_state_picking;
    }

    @Override
    public void initViews() {
        orderTimeView = (TextView) findViewById(com.melretec.park.R.id.tv_order_time);
        driverNameView = (TextView) findViewById(com.melretec.park.R.id.tv_driver_name);
        starView = (EvaluateStarView) findViewById(com.melretec.park.R.id.star_view);
        avatarView = (SimpleDraweeView) findViewById(com.melretec.park.R.id.img_avatar);
    }

    @Override
    public void bindData(ParkServiceOrderInfoResultData orderInfo) {
        this.orderInfo = orderInfo;
        orderTimeView.setText(orderInfo.getUpdateTime());
        // The driver's name fills the placeholder of a string resource. bindData expects the order
        // to carry a get-back driver, since the name, avatar, score and row click all read it.
        driverNameView.setText(getContext().getString(com.melretec.park.R.string.park_service_taking_driver_name, orderInfo.getGetBackDriver().getName()));
        ImageLoader.newInstance(getContext()).setImage(avatarView, orderInfo.getGetBackDriver().getAvatarUrl(), resizeOptions);
        starView.setStarLevel(orderInfo.getGetBackDriver().getScore());
        // The phone listener is one shared field, so each rebind reuses it, and it reads whatever
        // orderInfo holds at tap time.
        findViewById(com.melretec.park.R.id.img_phone_call).setOnClickListener(phoneCallListener);
        findViewById(com.melretec.park.R.id.rl_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClickEvent(getContext(), "1500015");
                // Reads this.orderInfo at tap time, so a later rebind changes which driver opens.
                DriverInfoActivity.start(getContext(), ParkOrderPickingState.this.orderInfo.getGetBackDriver().getDriverId());
            }
        });
    }

    public View.OnClickListener phoneCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns without tracking or calling when no order or driver has been bound.
            if (orderInfo == null || orderInfo.getGetBackDriver() == null) {
                return;
            }
            EventTracker.onClickEvent(getContext(), "1500016");
            callPhone(orderInfo.getGetBackDriver().getPhone());
        }
    };
}
