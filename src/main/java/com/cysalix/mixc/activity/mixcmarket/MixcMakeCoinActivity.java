/*
 * Screen listing ways to earn coins, where each button method launches another screen. onResume
 * refreshes the shown coin count and shows the not-logged-in tip only to logged-out users. Most
 * buttons pass their intent and target class through LoginOrLoginoutUtils.verificationLogin. The
 * lottery button opens an H5 page through WebViewActivity's login-checking helper.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.invitation.InvitationActivity;
import com.cysalix.mixc.activity.scanpoint.ScanPointExchangeMixcActivity;
import com.cysalix.mixc.constants.Config;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.qrcode.activity.CaptureActivity;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;

/**
 * 赚取橡果界面
 *
 */

public class MixcMakeCoinActivity extends BaseActivity {

    private TextView mCountTv;//橡果个数
    private TextView mUnLoginTip;//未登录提示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_make_coin;
    }

    @Override
    protected void initView() {
        initTitle();
        initWidget();
    }

    private void initTitle() {
        initTitleView(getString(R.string.mixc_make_coin), true, false);
    }

    private void initWidget() {
        mCountTv = $(R.id.tv_count);
        mUnLoginTip = $(R.id.tv_unlogin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count and tip follow changes made on other screens.
        mCountTv.setText(UserInfoModel.getUserMixcCoin());
        if (UserInfoModel.isLogin(this)) {
            mUnLoginTip.setVisibility(View.GONE);
        } else {
            mUnLoginTip.setVisibility(View.VISIBLE);
        }
    }

    public void onWarnclick(View view) {
        // Tapping the not-logged-in tip opens login with the same false flag the gift detail
        // screen passes.
        LoginOrLoginoutUtils.gotoLoginActivity(this, false);
    }

    /**
     * 兑换橡果
     */
    public void onExchangeClick(View view) {
        Intent intent = new Intent(this, ScanPointExchangeMixcActivity.class);
        verificationLogin(intent, ScanPointExchangeMixcActivity.class, null);
    }

    /**
     * 邀请
     */
    public void onInvitationClick(View view) {
        Intent intent = new Intent(this, InvitationActivity.class);
        verificationLogin(intent, InvitationActivity.class, null);
    }

    /**
     * 抽奖
     */
    public void onLuckDrawClick(View view) {
        WebViewActivity.gotoWebViewActivityNeedVerificationLogin(this, Config.H5_LOTTERTY);
    }

    /**
     * 扫描收款码
     */
    public void onScanReceiveClick(View view) {
        Intent intent = new Intent(this, CaptureActivity.class);
        verificationLogin(intent, CaptureActivity.class, null);
    }

    /**
     * 签到
     */
    public void onSignClick(View view) {
        Intent intent = new Intent(this, MixcTimeActivity.class);
        verificationLogin(intent, MixcTimeActivity.class, null);
    }

    /**
     * Every caller here passes a null bundle; the helper receives both the built intent and its
     * target class.
     */
    private void verificationLogin(Intent targetIntent, Class targetClass, Bundle bundle) {
        LoginOrLoginoutUtils.verificationLogin(this, targetIntent, targetClass, bundle);
    }
}
