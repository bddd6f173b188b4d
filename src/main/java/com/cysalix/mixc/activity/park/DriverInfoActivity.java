/*
 * Shows one driver's profile, identified by a driver id passed in the launching intent. initView
 * reads that id and calls onReload, which shows a loading view and asks DriverInfoPresenter for
 * the data. The presenter answers through one of two callbacks: getDriverInfoSuc fills the avatar,
 * name, phone numbers, service count and star rating, and getDriverInfoFailed shows an error view.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.DriverInfoPresenter;
import com.cysalix.mixc.DriverInfoView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.park.parkView.EvaluateStarView;
import com.cysalix.mixc.restful.resultdata.DriverInfoResultData;
import com.facebook.drawee.view.SimpleDraweeView;

public class DriverInfoActivity extends BaseActivity implements DriverInfoView {

    private static final String DRIVER_ID_EXTRA = "driverId";

    private SimpleDraweeView bgImage;
    private SimpleDraweeView avatarImage;
    private TextView nameText;
    private TextView serviceTimesText;
    private TextView phoneText;
    private TextView servicePhoneText;
    private EvaluateStarView starView;

    private String driverId;

    private DriverInfoPresenter presenter;

    /**
     * Callers must use this launcher, since initView reads the id only from the DRIVER_ID_EXTRA
     * key; a missing extra leaves driverId null, and that null is still sent to the presenter.
     */
    public static void startDriverInfoActivity(Context ctx, String driverId){
        Intent intent = new Intent(ctx, DriverInfoActivity.class);
        intent.putExtra(DRIVER_ID_EXTRA, driverId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_info;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.driver_info_title), true, false);
        bgImage = $(R.id.img_bg);
        avatarImage = $(R.id.img_avatar);
        nameText = $(R.id.tv_driver_name);
        serviceTimesText = $(R.id.tv_service_times);
        phoneText = $(R.id.tv_phone);
        servicePhoneText = $(R.id.tv_service_phone);
        starView = $(R.id.star_view);

        // The id is read before onReload runs below, because each reload, including a retry after
        // an error, sends this stored value to the presenter.
        driverId = getIntent().getStringExtra(DRIVER_ID_EXTRA);
        presenter = new DriverInfoPresenter(this);
        mTitleBarLayout.setActionListener(this);

        onReload();
    }

    @Override
    public void onReload() {
        // The loading view shown here stays up until getDriverInfoSuc hides it, or until
        // getDriverInfoFailed replaces it with the error view.
        showLoadingView();
        presenter.getDriverInfo(driverId);
    }

    @Override
    public void getDriverInfoSuc(DriverInfoResultData model) {
        hideLoadingView();
        ImageLoader.newInstance(this)
                .setImage(avatarImage, model.getAvatarUrl());
        nameText.setText(model.getName());
        phoneText.setText(model.getPhone());
        servicePhoneText.setText(model.getServicePhone());
        // The service count is formatted into the string resource as its argument rather than set
        // as plain text.
        serviceTimesText.setText(getString(R.string.driver_info_service_times_tip, model.getServiceTimes()));
        // The model's score is handed straight to the star view, with no rounding or range check
        // here.
        starView.setStarLevel(model.getScore());
    }

    @Override
    public void getDriverInfoFailed(String msg) {
        showErrorView(msg, -1);
    }
}
