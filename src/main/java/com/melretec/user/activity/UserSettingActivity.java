/*
 * Builds the settings page. initView creates the logout presenter, sets up the title bar with a
 * long-press log-upload prompt, binds views and fills them from stored preferences, then shows the
 * logout button only when a user is logged in. The debug rows (environment, swimlane, network
 * capture, debug tool and mini-program environment) are filled and shown only when the APK is
 * debuggable; otherwise they are hidden. Click handlers toggle and persist preferences, or open
 * dialogs and other pages. The presenter ends the logout flow through the PageView callbacks, and
 * EventBus delivery lets environment-change events update the environment row.
 */
package com.melretec.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.Logan.McLogger;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.titlebar.TitleBarLayout;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.CacheManager;
import com.cysalix.mixc.EnvChangeEvent;
import com.cysalix.mixc.EnvironmentHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.LogPswInputDialog;
import com.cysalix.mixc.LoginEvent;
import com.cysalix.mixc.PageView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ViewHelper;
import com.belberio.lib.debug.DebugToolInit;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.LoginOutPresenter;

/**
 * desc   :系统设置
 */
@Router(path = "/user/setting")
public class UserSettingActivity extends BaseActivity implements PageView {


    /**
     * These labels are indexed by the stored mini-program type, which is used directly as an index
     * here and as the preselected choice in the dialog, so it must lie in 0..2.
     */
    public static final String[] MINI_PROGRAM_TYPES = new String[]{"正式版", "测试版", "体验版"};

    public TextView cacheSizeView;
    public TextView netImgView;
    public TextView loginButton;
    public TextView ipView;
    public TextView catchEnableView;
    /**
     * Mirrors the "netImg" preference and is true only when the stored string is exactly "1".
     */
    public boolean netImgEnabled = false;
    public TextView swimlaneView;
    public TextView phoneView;
    public View dividerView;
    public TextView debugToolView;
    public TextView wxaEnvView;


    public LoginOutPresenter loginOutPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    public void initView() {
        // The presenter is created first so that logout clicks and its PageView callbacks have a
        // target.
        loginOutPresenter = new LoginOutPresenter(this);
        initTitleBar();
        bindViews();
        initData();
        refreshLoginButton();

        setTopBackgroundImageRes(R.mipmap.page_default_top_bg, 2.53f);
    }

    public final void initData() {
        // A missing key yields "", so the default state is off, and any value other than "1" also
        // reads as off.
        netImgEnabled = BasePrefs.getString(this, "netImg", "").equals("1");
        refreshNetImgState();
    }

    public final void bindViews() {
        cacheSizeView = (TextView) $(R.id.tv_cache);
        cacheSizeView.setText(CacheManager.getCacheSize());
        netImgView = (TextView) $(R.id.tv_user_net);
        loginButton = (TextView) $(R.id.btn_login);
        ipView = (TextView) $(R.id.tv_ip);
        dividerView = $(R.id.divider_line);
        debugToolView = (TextView) $(R.id.tv_debugtool_enable);
        swimlaneView = (TextView) $(R.id.tv_swimlane);
        wxaEnvView = (TextView) $(R.id.tv_wxa_env);
        catchEnableView = (TextView) $(R.id.tv_catch_enable);
        phoneView = (TextView) $(R.id.tv_phone);

        // Every view touched in this branch is looked up just above, so this block must stay after
        // those lookups.
        if (RestApiInterfaceFactory.isApkDebugable(this)) {
            String swimlane = BasePrefs.getString(BaseLibApplication.getInstance(), RestApiInterfaceFactory.SWIMLANE_TEXT, "");

            if (!TextUtils.isEmpty(swimlane)) {
                swimlaneView.setText("隔离环境泳道设置：当前设置的泳道（" + swimlane + "）");
            } else {
                swimlaneView.setText("隔离环境泳道设置");
            }
            ipView.setVisibility(View.VISIBLE);
            catchEnableView.setVisibility(View.VISIBLE);
            swimlaneView.setVisibility(View.VISIBLE);
            debugToolView.setVisibility(View.VISIBLE);
            boolean catchEnable = BasePrefs.getBoolean(this, "setting_catch_net_data", false);
            // The stored capture flag is read once here, and onCatchNetSetting rewrites the label
            // on later toggles.
            catchEnableView.setText(getString(R.string.setting_catch_net_data).concat(catchEnable ? " 开" : " 关"));
            // An empty base URL is shown as "test".
            if (!RestApiInterfaceFactory.getEnvironmentBaseUrl().equals("")) {
                ipView.setText("环境选择：" + RestApiInterfaceFactory.getEnvironmentBaseUrl());
            } else {
                ipView.setText("环境选择：test");
            }

            int type = BaseLibApplication.getInstance().getMiniProgramType();
            BaseLibApplication.getInstance().setMiniProgramType(type);
            wxaEnvView.setVisibility(View.VISIBLE);
            wxaEnvView.setText("微信小程序环境：" + MINI_PROGRAM_TYPES[type]);
        } else {
            swimlaneView.setVisibility(View.GONE);
            ipView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            catchEnableView.setVisibility(View.GONE);
            debugToolView.setVisibility(View.GONE);
            wxaEnvView.setVisibility(View.GONE);
        }
    }

    public final void initTitleBar() {
        initTitleView(ResourceUtils.getString(this, R.string.user_set), true, false);
        bindTitleLongClick();
    }


    /**
     * 开启日志长按监听
     */
    public final void bindTitleLongClick() {
        // mTitleBarLayout is set by initTitleView, which initTitleBar calls just before this. If
        // this ran earlier it would find null and attach no listener.
        TitleBarLayout titleBar = mTitleBarLayout;
        if (titleBar != null) {
            View titleView = titleBar.getTitleView();
            if (titleView != null) {
                titleView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed (it returns true) even when logging is
                        // disabled, and in that case no prompt appears.
                        if (McLogger.isLoganEnable()) {
                            openUploadDialog();
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * It is set when an upload starts and cleared by the first result callback. Each upload
     * therefore shows at most one toast, even if several callbacks arrive.
     */
    public boolean logUploading = false;

    /**
     * 日志上传确认弹窗
     */
    public final void openUploadDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent("是否上传诊断数据");
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadAllLogs();
            }
        });
        dialog.show();
    }

    public void uploadAllLogs() {
        logUploading = true;

        McLogger.loganSendAllLog(new McLogger.LoggerEvent() {
            @Override
            public void onFail(String errorMessage) {
                if (!logUploading) {
                    return;
                }
                logUploading = false;
                // Callbacks may arrive off the main thread, so the toast is posted to the UI
                // thread.
                ThreadPoolUtil.runOnUiThread(() -> {
                    showUploadFailToast();
                });

            }

            @Override
            public void onSuccess() {
                if (!logUploading) {
                    return;
                }
                logUploading = false;
                ThreadPoolUtil.runOnUiThread(() -> {
                    showUploadSuccessToast();
                });
            }
        });
    }

    private static void showUploadSuccessToast() {
        ToastUtils.toast("上传成功");
    }

    private static void showUploadFailToast() {
        ToastUtils.toast("上传失败");
    }

    public void onNetImgClick(View view) {
        // The order is flip, update the view, then persist "1" or "0", which matches what initData
        // reads on the next open.
        netImgEnabled = !netImgEnabled;
        refreshNetImgState();
        BasePrefs.saveString(this, "netImg", netImgEnabled ? "1" : "0");
    }

    public final void refreshNetImgState() {
        netImgView.setSelected(netImgEnabled);
    }


    public void onCacheClick(View view) {
        // The size label is read again after clearing so it shows the new value.
        CacheManager.clearCache();
        ToastUtils.toast(this,R.string.set_clear_cache_success);
        cacheSizeView.setText(CacheManager.getCacheSize());
    }

    public void onAboutClick(View view) {
        EventTracker.onClickEvent(this, "4700008");
        Intent intent = new Intent(this, UserAboutActivity.class);
        startActivity(intent);
    }

    public void onScoreClick(View view) {
    }

    public void onQuitLoginClick(View view) {
        // Logged-out users get no response. Otherwise a progress dialog stays up until the
        // presenter calls showMessage or showLoginOut, and both of those hide it.
        if (UserInfoModel.isLogin(this)) {
            EventTracker.onClickEvent(this, "4700010");
            showProgressDialog(R.string.user_login_outing);
            loginOutPresenter.loginOut();
        }
    }

    @Override
    public void onResume() {
        // phoneView is null until bindViews runs. When the user is logged in, the mobile number
        // passes through getTransPhoneNum before display; otherwise the field is cleared.
        if (phoneView != null) {
            if (UserInfoModel.isLogin(this)) {
                phoneView.setText(PublicMethod.getTransPhoneNum(UserInfoModel.getUserMobile()));
            } else {
                phoneView.setText("");
            }
        }
        super.onResume();
    }

    @Override
    public void showMessage(String actionType) {
        hideProgressDialog();
    }

    @Override
    public void showLoginOut() {

        // The refresh event is posted before onBack, so listeners get it while this screen is
        // leaving.
        EventBus.getDefault().post(new EventListRefreshEvent(4));
        hideProgressDialog();
        onBack();

    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public void loadDataFail(String errorMessage) {
        ViewHelper.showMessage(this, errorMessage);
    }

    @Override
    public String getPageId() {
        return "104700";
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
    }


    public final void refreshLoginButton() {
        // This is checked only from initView, so a later login or logout does not change the
        // button on this screen.
        if (PublicMethod.isUserLogin()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
    }

    public void onEnvironment(View view) {
        EnvironmentHelper.showEnvironmentDialog(this);
    }

    public void onLeakCanarySetting(View view) {
    }

    public void onSwimlaneOpen(View view) {
        EnvironmentHelper.showSwimlaneDialog(this);
    }

    public void onDebugToolOpen(View view) {
        DebugToolInit.INSTANCE.starDebugTool();
    }

    /**
     * 切换网络抓包开关（需先通过验证弹窗）
     */
    public void onCatchNetSetting(View view) {
        new LogPswInputDialog(this, new LogPswInputDialog.PswInputCallback() {
            @Override
            public void onResult(boolean passed) {
                if (passed) {
                    // The new state is the inverse of the stored preference, not of the label. It
                    // is applied through resetChuck only when the dialog reports a pass.
                    boolean catchEnable = !BasePrefs.getBoolean(UserSettingActivity.this, "setting_catch_net_data", false);
                    RestApiInterfaceFactory.newInstance().resetChuck(catchEnable);
                    catchEnableView.setText(getString(R.string.setting_catch_net_data).concat(catchEnable ? " 开" : " 关"));
                }
            }
        }).show();
    }


    @Subscribe
    public void onEventMainThread(EnvChangeEvent event) {
        // Replaces the environment text with the value carried by the event.
        ipView.setText("环境选择：" + event.environment);
    }

    /**
     * 隐私设置
     */
    public void onPrivacyClick(View view) {
        ARouter.newInstance().build("/user/privacySetting").navigation();
    }

    /**
     * 地址管理入口
     */
    public void enterUserAddressListActivity(View view) {
        // Fills the mall URL format with the stored mall number, or a fixed default when none is
        // stored, and shows the result as a toast.
        ToastHelper.show(String.format(UrlConstants.mallUrlFormat,
                BasePrefs.getString(this, "mallNo", "0205A101")));
    }

    /**
     * 发票抬头管理
     */
    public void enterUserInvoiceTitleListActivity(View view) {
        // Follows the same pattern as the address entry, but uses the invoice-title URL format.
        ToastHelper.show(String.format(UrlConstants.INVOICE_TITLE_LIST_URL,
                BasePrefs.getString(this, "mallNo", "0205A101")));
    }

    /**
     * 微信小程序环境配置
     */
    public void onWxaEnvClick(View view) {
        int type = BaseLibApplication.getInstance().getMiniProgramType();
        // The current type is preselected, and picking an item calls onMiniProgramSelected with
        // its index.
        new AlertDialog.Builder(this)
                .setTitle("微信小程序环境配置（不用重启App）")
                .setSingleChoiceItems(MINI_PROGRAM_TYPES, type, (dialog, which) -> onMiniProgramSelected(dialog, which))
                .show();

    }


    private void onMiniProgramSelected(DialogInterface dialog, int which) {
        // Stores the chosen index, updates the row, shows a toast and then closes the dialog.
        BaseLibApplication.getInstance().setMiniProgramType(which);
        wxaEnvView.setText("微信小程序环境：" + MINI_PROGRAM_TYPES[which]);
        ToastUtils.toast(this, "已切换为：" + MINI_PROGRAM_TYPES[which]);
        dialog.dismiss();

    }

    /**
     * 账户安全
     */
    public void onUserAccountSecurityClick(View view) {
        startActivity(new Intent(this, UserAccountSecurityActivity.class));
    }
}
