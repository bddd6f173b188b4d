/*
 * Settings screen with phone change, password change, feedback, about, cache clearing, an
 * image-loading toggle, logout and, in debuggable builds, an environment picker. Public handlers
 * that take a View either open other screens, with some gated behind UserInfoModel.isLogin and
 * LoginHelper, or act on the spot. Logout goes through UserSettingPresenter, which reports back
 * via loginOutSuccess or loginOutFail. Two EventBus subscribers update the environment label and
 * the phone text when those change elsewhere, and onResume also refreshes the phone text.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.EnvironmentChangeEvent;
import com.cysalix.mixc.PhoneChangeEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserSettingPresenter;
import com.cysalix.mixc.UserSettingView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.CacheUtils;
import com.cysalix.mixc.utils.EnvironmentUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户设置列表 界面
 */
public class UserSettingActivity extends BaseActivity implements UserSettingView {

    private TextView changePswView;
    private TextView phoneView;
    private UserSettingPresenter presenter;
    /**
     * Mirrors the "netImg" preference: "1" means on, and anything else, including no stored value,
     * means off.
     */
    private boolean useNetImg = false;
    private TextView cacheView;
    private TextView netView;
    private LinearLayout logoutLayout;
    private View divider;
    private TextView ipView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    protected void initView() {
        presenter = new UserSettingPresenter(this);
        initTitle();
        initViews();
        loadNetImgSetting();
    }

    private void initTitle() {
        String title = ResourceUtils.getString(this, R.string.user_set);
        initTitleView(title, true, false);
    }

    private void initViews() {
        changePswView = (TextView) $(R.id.tv_change_psw);
        divider = $(R.id.divider1);
        cacheView = (TextView) $(R.id.tv_cache);
        // The cache size is read once at setup and again after onCacheClick clears the cache.
        cacheView.setText(CacheUtils.getCacheSize());
        netView = (TextView) $(R.id.tv_user_net);
        ipView = (TextView) $(R.id.tv_ip);
        phoneView = (TextView) $(R.id.tv_phone);
        logoutLayout = (LinearLayout) $(R.id.ll_change_out);
        ipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnvironmentUtils.showEnvironmentDialog(UserSettingActivity.this);
            }
        });
        // The environment label and its picker dialog are reachable only in debuggable builds; an
        // empty base URL is labelled "test".
        if (RestApiInterfaceFactory.isApkDebugable(this)) {
            ipView.setVisibility(View.VISIBLE);
            String baseUrl = RestApiInterfaceFactory.getEnvironmentBaseUrl();
            if (!baseUrl.equals("")) {
                ipView.setText("环境选择：" + baseUrl);
            } else {
                ipView.setText("环境选择：" + "test");
            }
        } else {
            ipView.setVisibility(View.GONE);
        }
        logoutLayout.setVisibility(View.VISIBLE);
    }



    /**
     * 点击更换手机
     */
    public void onChangePhoneClick(View view){
        StatisticsUtils.onEvent(this, "4700003");
        // Logged-out users are sent to login instead, and the phone change starts only after the
        // user confirms the prompt dialog.
        if (UserInfoModel.isLogin(this)) {
            showChangePhoneDialog();
        } else {
            LoginHelper.gotoLogin(this, false);
        }
    }

    private void showChangePhoneDialog() {
        PromptDialog.showSimpleDialog(this, R.string.change_phone_pre_tip, R.string.change_phone_tip_dialog_title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goChangePhone();
                    }
                });
    }

    private void goChangePhone() {
        Intent intent = new Intent(this, ChangePhoneVerificationActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
    @Override
    protected boolean useEvent() {
        return true;
    }

    private void loadNetImgSetting() {
        String netImg = PreferenceUtils.getString(this, "netImg", "");
        useNetImg = netImg.equals("1");
        refreshNetImgView();
    }




    /**
     * 退出登录
     */
    public void onQuitLoginClick(View view) {
        StatisticsUtils.onEvent(this, "4700010");
        // Either callback closes the progress dialog; only success leaves the screen, and on
        // failure the message is dropped.
        showProgressDialog(R.string.user_login_outing);
        presenter.loginOut();
    }

    @Override
    public void loginOutSuccess() {
        hideProgressDialog();
        onBack();
    }

    @Override
    public void loginOutFail(String msg) {
        hideProgressDialog();
    }

    public void onCacheClick(View view) {
        CacheUtils.clearCache();
        ToastUtils.toast(this, R.string.set_clear_cache_success);
        cacheView.setText(CacheUtils.getCacheSize());
    }

    public void onNetImgClick(View view) {
        // Flips the flag, redraws the selected state and writes "1" or "0", so after the first tap
        // the preference is never empty.
        useNetImg = !useNetImg;
        refreshNetImgView();
        PreferenceUtils.putString(this, "netImg", !useNetImg ? "0" : "1");
    }

    private void refreshNetImgView() {
        netView.setSelected(useNetImg);
    }

    /**
     * 跳转到意见反馈界面
     */
    public void onOpionClick(View view) {
        StatisticsUtils.onEvent(this, "4700005");
        if (UserInfoModel.isLogin(this)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The feedback URL goes to both the BannerModel constructor and setUrl, and needTitle
            // false is passed to WebViewActivity.
            BannerModel model = new BannerModel(UrlConstants.FEEDBACK_URL);
            model.setUrl(UrlConstants.FEEDBACK_URL);
            intent.putExtra("model", model);
            intent.putExtra("needTitle",false);
            startActivity(intent);
        } else {
            LoginHelper.gotoLogin(this, false);
        }
    }

    /**
     * 进入关于页面
     */
    public void onAboutClick(View view) {
        StatisticsUtils.onEvent(this, "4700008");
        Intent intent = new Intent(this, UserAboutActivity.class);
        startActivity(intent);
    }

    public void onScoreClick(View view) {

    }

    /**
     * 修改密码
     */
    public void onChangeLoginPsw(View view) {

            StatisticsUtils.onEvent(this, "4700002");
            Intent intent = new Intent(this,ChangeLoginPswActivity.class);
            // Both the intent and the target class go to LoginHelper.startActivityWithLogin, which
            // decides whether login comes first.
            LoginHelper.startActivityWithLogin(this,intent,ChangeLoginPswActivity.class,null);

    }

    public void onEnvironment(View view){

    }

    /**
     * The two subscribers are told apart by event type; this one relabels the environment with the
     * event's value.
     */
    @Subscribe
    public void onEventMainThread(EnvironmentChangeEvent event) {
        ipView.setText("环境选择：" + event.environment);
    }

    @Subscribe
    public void onEventMainThread(PhoneChangeEvent event) {
        // Reloads the phone text after a change posted from another screen.
        phoneView.setText(PublicMethod.getTransPhoneNum(this));
    }

    @Override
    protected void onResume() {
        // The null check covers a phoneView that initViews has not set yet; logged-out users see
        // an empty phone row.
        if (phoneView != null) {
            if (UserInfoModel.isLogin(this)) {
                phoneView.setText(PublicMethod.getTransPhoneNum(this));
            } else {
                phoneView.setText("");
            }
        }
        super.onResume();
    }

    @Override
    protected String getPageId() {
        return "104700";
    }
}
