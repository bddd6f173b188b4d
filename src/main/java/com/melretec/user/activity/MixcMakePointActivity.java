/*
 * Shows the user's point balance and, when logged in, loads details on points about to expire
 * through MixcClearInfoPresenter, which reports back through the MixcClearView callbacks. onResume
 * switches between the logged-in and logged-out layouts every time the screen returns. The
 * logged-out warning routes to the login entry path. The will-expire views are hidden on error or
 * re-login, and shown only while the service time is before a fixed cutoff.
 */
package com.melretec.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.MixcClearView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.MixcClearInfoPresenter;

import java.util.Date;

/**
 * 赚法币界面
 */
@Router(path = "/user/makePoint")
public class MixcMakePointActivity extends BaseActivity implements MixcClearView {
    public TextView countView;
    public RelativeLayout unloginLayout;
    public RelativeLayout loginLayout;
    // 即将失效法币文案
    public TextView willClearTextView;
    public TextView willClearMixcView;

    public MixcClearInfoPresenter clearInfoPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mixc_make_coin;
    }

    @Override
    public void initView() {
        initTitleBar();
        initViews();
    }

    /**
     * 初始化头部
     */
    public final void initTitleBar() {
        setDeFaultBg(R.color.backgroud_color, 0);
        mTitleBarLayout.setTitleTvColor(R.color.white);
        mTitleBarLayout.setBackImg(R.mipmap.icon_back_arrow);
        mTitleBarLayout.setBackgroundColor(ContextCompat.getColor(this ,R.color.color_ff8c1c));
        initTitleView(getString(R.string.mixc_make_point), true, false);
    }

    public final void initViews() {
        countView = (TextView) $(R.id.tv_count);
        unloginLayout = (RelativeLayout) $(R.id.layout_unlogin);
        loginLayout = (RelativeLayout) $(R.id.layout_login);
        willClearTextView = (TextView) $(R.id.tv_will_clear_text);
        willClearMixcView = (TextView) $(R.id.tv_will_clear_mixc);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is written before the login check, so it appears in both states; a later
        // showClearInfo replaces this text.
        countView.setText(PublicMethod.getMoneyFormatString(String.valueOf(UserInfoModel.getUserPoint())));
        if (UserInfoModel.isLogin(this)) {
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // A new presenter is created and a new request sent on every resume while a user is
            // logged in.
            loadClearInfo();
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    public void onBackClick(View view) {
        onBack();
    }

    public void onSignClick(View view) {
        RouterNavigator.openMixcTime(true,false);
    }

    public void onWarnclick(View view) {
        // "/user/login" is the routing path of LoginInterceptActivity, which chooses the login
        // screen version.
        ARouter.newInstance().build("/user/login").navigation();
    }

    public final void loadClearInfo() {
        showLoadingView();
        clearInfoPresenter = new MixcClearInfoPresenter(this);
        clearInfoPresenter.requestClearInfo();
    }

    @Override
    public void showClearInfo(String toastMsg, String willDisappearPoint, String willDisappearText) {
        hideLoadingView();
        // countView now shows the expiry text in place of the balance written in onResume.
        countView.setText(willDisappearText);

        // 如果从服务器获取的时间小于失效时间，则将即将失效法币显示出来
        Date date = DateFormats.parseDateTime("2016-12-31 23:59:59");
        // When the service time is earlier than the cutoff, the will-expire views are shown,
        // otherwise they are hidden; the amount text is set in both cases.
        if (BaseCommonLibApplication.getApp().getCurServiceTime() < date.getTime()) {
            showWillClearViews();
        } else {
            hideWillClearViews();
        }
        willClearMixcView.setText(willDisappearPoint);
    }

    public final void hideWillClearViews() {
        willClearMixcView.setVisibility(View.INVISIBLE);
        willClearTextView.setVisibility(View.INVISIBLE);
    }

    public final void showWillClearViews() {
        willClearMixcView.setVisibility(View.VISIBLE);
        willClearTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String reason) {
        // Both errors and re-login end the loading view and hide the will-expire views, and no
        // message is shown.
        hideLoadingView();
        hideWillClearViews();
    }

    @Override
    public void showReLogin() {
        hideLoadingView();
        hideWillClearViews();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }
}
