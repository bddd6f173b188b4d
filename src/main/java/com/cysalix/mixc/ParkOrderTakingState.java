/*
 * Fills the park service order card shown once a driver has taken the order. initViews must run
 * before bindData: it finds the time, name, star and avatar views and makes the cancel text dial
 * the station's service phone. bindData stores the order and shows the update time, the driver
 * name, a 48 dp avatar and the driver score. It also wires the phone icon and the driver row. Each
 * click listener reads the shared orderInfo when clicked, so it uses the most recently bound
 * order.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.park.R;
import com.melretec.park.activity.DriverInfoActivity;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.parkView.EvaluateStarView;

public class ParkOrderTakingState extends ParkServiceItem{

    public TextView tvTakingTime, tvDriverName, tvCancelOrder;
    public EvaluateStarView starView;
    public SimpleDraweeView imgAvatar;

    /**
     * Set by bindData and read by every click listener at click time.
     */
    public ParkServiceOrderInfoResultData orderInfo;

    public View.OnClickListener onCallClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both null checks make a tap before bindData, or on an order without a driver, do
            // nothing.
            if(null != orderInfo && null != orderInfo.getParkingDriver()){
                callPhone(orderInfo.getParkingDriver().getPhone());
            }
        }
    };

    public ParkOrderTakingState(Context context, OrderStateCallback callback, OrderStateData stateData) {
        super(context, callback, stateData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_park_order_state_taking;
    }

    @Override
    public void initViews() {
        tvTakingTime = (TextView) findViewById(R.id.tv_taking_time);
        tvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        starView = (EvaluateStarView) findViewById(R.id.star_view);
        imgAvatar = (SimpleDraweeView) findViewById(R.id.img_avatar);
        tvCancelOrder = (TextView) findViewById(R.id.tv_cancel_order);
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a click event, then dials the station phone; orderInfo must already hold a
                // station by then.
                EventTracker.onClickEvent(getContext(), "1500016");
                callPhone(orderInfo.getStation().getServicePhone());
            }
        });
    }

    /**
     * A 48 dp square converted to pixels for the current screen density, passed to the image
     * loader as the resize target for the avatar.
     */
    public ResizeOptions avatarSize = new ResizeOptions(ScreenUtils.dp2px(getContext(), 48.0F),ScreenUtils.dp2px(getContext(), 48.0F));
    @Override
    public void bindData(ParkServiceOrderInfoResultData orderData) {
        // Stored first, because the following lines and the listeners read orderInfo rather than
        // the parameter.
        this.orderInfo = orderData;
        tvTakingTime.setText(orderData.getUpdateTime());
        // Unlike the call listener, this line requires a non-null parking driver.
        tvDriverName.setText(getContext().getString(R.string.park_service_taking_driver_name, orderInfo.getParkingDriver().getName()));

        final ImageLoader imageLoader = ImageLoader.newInstance(getContext());
        imageLoader.setImage(imgAvatar, orderInfo.getParkingDriver().getAvatarUrl(), avatarSize);

        starView.setStarLevel(orderInfo.getParkingDriver().getScore());

        // Listeners are set on every bind; setOnClickListener replaces the previous one, so
        // rebinding does not stack handlers.
        findViewById(R.id.img_phone_call).setOnClickListener(onCallClickListener);
        findViewById(R.id.rl_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClickEvent(getContext(), "1500015");
                DriverInfoActivity.start(getContext(), orderInfo.getParkingDriver().getDriverId());
            }
        });

    }


}
