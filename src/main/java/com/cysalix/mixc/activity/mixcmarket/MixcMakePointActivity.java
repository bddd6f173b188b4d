/*
 * Shows the user's point balance with links to ways of earning points, plus a notice of points to
 * be cleared for a logged-in user. Each onResume first shows the locally stored balance. When the
 * user is logged in, it then requests clear info, and the presenter answers through the
 * ClearMixcInfoView callbacks. Each callback hides the loading view and shows or hides the notice.
 * Every action that opens another page of the app goes through LoginHelper.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.ClearMixcInfoView;
import com.cysalix.mixc.MakePointPresenter;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.invitation.InvitationActivity;
import com.cysalix.mixc.activity.scanpoint.ScanPointExchangeMixcActivity;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.Date;

public class MixcMakePointActivity extends BaseActivity implements ClearMixcInfoView {
    private TextView countText;
    private TextView clearWarnText;
    private TextView clearAmountText;
    private RelativeLayout unloginLayout;
    private RelativeLayout loginLayout;
    private MakePointPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_make_coin;
    }

    @Override
    protected void initView() {

        mDefaultBg = R.color.backgroud_color;
        mTitleBarLayout.setTitleTvColor(R.color.white);
        mTitleBarLayout.setBackImg(R.mipmap.back_arrow);
        mTitleBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff8c1c));
        initTitleView(getString(R.string.mixc_make_point), true, false);
        bindViews();
    }

    private void loadClearInfo() {
        showLoadingView();
        // A new presenter is created on every call, so each resume while logged in sends a fresh
        // request.
        presenter = new MakePointPresenter(this);
        presenter.loadClearMixcInfo();
    }

    /**
     * Public methods that take a View, like this one, have the signature that an android:onClick
     * attribute in a layout requires.
     */
    public void onClearMixcInfoDetailClick(View view) {
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.CLEAR_INFO_URL);
    }

    public void onBackClick(View view) {
        onBack();
    }

    private void bindViews() {
        countText = (TextView) $(R.id.tv_count);
        unloginLayout = (RelativeLayout) $(R.id.layout_unlogin);
        loginLayout = (RelativeLayout) $(R.id.layout_login);
        clearWarnText = (TextView) $(R.id.tv_will_clear_text);
        clearAmountText = (TextView) $(R.id.tv_will_clear_mixc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored balance at once; updateClearMixcCoinView later overwrites it with the
        // currentCount the presenter supplies.
        countText.setText(PublicMethod.getMoneyFormatString(String.valueOf(UserInfoModel.getUserPoint())));
        if (UserInfoModel.isLogin(this)) {
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            loadClearInfo();
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    public void onWarnclick(View view) {
        LoginHelper.gotoLoginActivity(this, false);
    }

    public void onExchangeClick(View view) {
        startPageSafely(new Intent(this, ScanPointExchangeMixcActivity.class), ScanPointExchangeMixcActivity.class, null);
    }

    public void onInvitationClick(View view) {
        startPageSafely(new Intent(this, InvitationActivity.class), InvitationActivity.class, null);
    }

    public void onLuckDrawClick(View view) {
        WebViewActivity.gotoWebViewActivityNeedVerificationLogin(this, UrlConstants.LUCK_DRAW_URL);
    }

    public void onScanReceiveClick(View view) {
        startPageSafely(new Intent(this, CaptureActivity.class), CaptureActivity.class, null);
    }

    public void onSignClick(View view) {
        startPageSafely(new Intent(this, MixcTimeActivity.class), MixcTimeActivity.class, null);
    }

    private void startPageSafely(Intent intent, Class page, Bundle bundle) {
        // The intent, page class and bundle all go to LoginHelper; every caller here passes a null
        // bundle.
        LoginHelper.startActivityWithLogin(this, intent, page, bundle);
    }

    @Override
    public void updateClearMixcCoinView(String clearCountPerMonth, String willClearCount, String currentCount) {
        hideLoadingView();
        countText.setText(currentCount);
        // The notice is shown only while the service timestamp is earlier than this fixed cutoff,
        // compared in milliseconds; at or after the cutoff it is hidden.
        Date clearDate = DateUtils.parse("2016-12-31 23:59:59");
        if(MixcApplication.getInstance().getServiceTimeStamp() < clearDate.getTime()) {
            showClearInfo();
        } else {
            hideClearInfo();
        }
        clearAmountText.setText(willClearCount);
    }

    @Override
    public void getClearMixcInfoFail(String errorMsg) {
        hideLoadingView();
        // A failed request and a logged-out answer end the same way: the loading view is hidden
        // and so is the notice.
        hideClearInfo();
    }

    @Override
    public void unLogin() {
        hideLoadingView();
        hideClearInfo();
    }

    private void hideClearInfo() {
        // INVISIBLE keeps the space of both texts, so the surrounding layout does not shift when
        // the notice toggles.
        clearAmountText.setVisibility(View.INVISIBLE);
        clearWarnText.setVisibility(View.INVISIBLE);
    }

    private void showClearInfo() {
        clearAmountText.setVisibility(View.VISIBLE);
        clearWarnText.setVisibility(View.VISIBLE);
    }
}
