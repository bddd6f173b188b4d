/*
 * Shows one driver's profile. The driver id is taken from the intent extra that start sets, and
 * DriverInfoPresenter is asked for the driver's data. onReload shows the loading view and starts
 * the request. The presenter then calls showDriverInfo, which hides the loading view and fills the
 * name, phone numbers, avatar, service count and star rating, or calls showError, which replaces
 * the page with an error view.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.DriverInfoView;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;
import com.melretec.park.parkView.EvaluateStarView;
import com.melretec.park.presenter.DriverInfoPresenter;
import com.melretec.park.restful.resultdata.DriverInfoResultData;

public class DriverInfoActivity extends BaseActivity implements DriverInfoView {

    public static final String DRIVER_ID_EXTRA = "driverId";
    public SimpleDraweeView bgImageView;
    public SimpleDraweeView avatarImageView;
    public TextView nameView;
    public TextView serviceTimesView;
    public TextView phoneView;
    public TextView servicePhoneView;
    public EvaluateStarView starView;

    public DriverInfoPresenter presenter;
    public String driverId;

    /**
     * Launching through this method puts the id under DRIVER_ID_EXTRA. Without it, driverId is
     * null, and that null value is passed to loadDriverInfo.
     */
    public static void start(Context context, String driverId) {
        Intent intent = new Intent(context, DriverInfoActivity.class);
        intent.putExtra(DRIVER_ID_EXTRA, driverId);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "101509";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_info;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.color_f4f5fa, 0);
        initTitleView(getString(R.string.driver_info_title), true, false);
        bgImageView = (SimpleDraweeView) $(R.id.img_bg);
        avatarImageView = (SimpleDraweeView) $(R.id.img_avatar);
        nameView = (TextView) $(R.id.tv_driver_name);
        serviceTimesView = (TextView) $(R.id.tv_service_times);
        phoneView = (TextView) $(R.id.tv_phone);
        servicePhoneView = (TextView) $(R.id.tv_service_phone);
        starView = (EvaluateStarView) $(R.id.star_view);

        // Must be read before onReload below, because onReload passes driverId to the presenter.
        driverId = getIntent().getStringExtra(DRIVER_ID_EXTRA);
        presenter = new DriverInfoPresenter(this);
        mTitleBarLayout.setActionListener(this);

        onReload();
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onReload() {
        showLoadingView();
        presenter.loadDriverInfo(driverId);
    }

    @Override
    public void showError(String message) {
        showErrorView(message, -1);
    }

    @Override
    public void showDriverInfo(DriverInfoResultData resultData) {
        hideLoadingView();
        ImageLoader.newInstance(this).setImage(avatarImageView, resultData.getAvatarUrl());
        nameView.setText(resultData.getName());
        phoneView.setText(resultData.getPhone());
        servicePhoneView.setText(resultData.getServicePhone());
        // The service count is formatted into a string resource rather than shown as a bare
        // number.
        serviceTimesView.setText(getString(R.string.driver_info_service_times_tip, resultData.getServiceTimes()));
        // The score is passed straight to the star view as its level.
        starView.setStarLevel(resultData.getScore());
    }
}
