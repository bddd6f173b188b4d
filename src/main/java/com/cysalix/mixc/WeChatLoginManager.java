/*
 * Shared coordinator for app login. It lazily builds a login presenter and a WeChat presenter,
 * tracks GY SDK readiness in preLoginState, and sends login requests to the getui page or the V2
 * login page. WeChat sign-in needs the app installed and the agreement checked. It then registers
 * this object on EventBus so the WeChat result event reaches the presenter, and each success,
 * cancel or failure callback unregisters it again. Login presenter results post a list refresh
 * event and call preLogin.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyConfig;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.presenter.WeChatLoginPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatLoginManager {
    public static final String TAG = "wv7";
    public final int STATE_IDLE = 0;
    public final int STATE_READY = 1;
    public final int STATE_LOGGING = 2;
    public final int STATE_FAILED = 3;
    public final int STATE_PRELOGIN = 4;
    /**
     * Plain value held for callers through getLoginState and setLoginState; it is separate from
     * preLoginState.
     */
    public int loginState;
    /**
     * initGySdk sets STATE_READY, preLogin callbacks switch between STATE_READY and STATE_FAILED,
     * and login chooses its route from this value.
     */
    public int preLoginState = STATE_IDLE;
    public LoginPresenter loginPresenter;
    public WeChatLoginPresenter weChatPresenter;
    /**
     * Reset to false each time the getui login page opens, so the agreement must be ticked again
     * before WeChat login goes ahead.
     */
    public boolean agreementChecked = false;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile WeChatLoginManager instance;
    public static final String AppKEY = "YOUR_APP_KEY";
    public int defaultMode = 1;

    /**
     * Default login mode. login overwrites it, and openLoginPage and showLoginNotice read it.
     */
    public String loginForce = "force";
    public boolean needsLoginPrompt = false;

    public WeChatLoginManager() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Checks instance again inside the lock, so two threads racing past the first check still
     * create only one manager.
     */
    public static WeChatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WeChatLoginManager.class) {
                if (instance == null) {
                    instance = new WeChatLoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Created once and cached. The login reminder is set only if loginForce is "auto" at creation
     * time, so a later login("auto") does not affect an existing presenter.
     */
    public LoginPresenter getLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(new LoginListener() {
                @Override
                public void onLoginCancel() {
                }

                @Override
                public void onLoginSuccess() {
                    // Success and failure both post a list refresh event, with true or false, then
                    // call preLogin, which re-initialises the SDK only when preLoginState is
                    // STATE_READY.
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    preLogin();
                }

                @Override
                public void onLoginFail(String message) {
                    EventBus.getDefault().post(new EventListRefreshEvent(1, false));
                    ToastUtils.toast(message);
                    preLogin();
                }

                @Override
                public void loadDataFail(String message) {
                    ViewHelper.showMessage(this, message);
                }

                @Override
                public void loadDataSuccess(Object data) {
                    ViewHelper.showData(this, data);
                }
            });
            // 只有在自动登录模式下才开启登录提示
            if ("auto".equals(loginForce)) {
                loginPresenter.setLoginReminder(true);
            }
        }
        return loginPresenter;
    }

    public int getLoginState() {
        return loginState;
    }

    public final void bindWeChatButton(Context context, RelativeLayout loginTypeView) {
        // The click runs the same checks as startWeChatLogin: WeChat must be available and the
        // agreement ticked, otherwise only a toast is shown.
        loginTypeView.findViewById(R.id.layout_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "click weixin");
                if (getWeChatPresenter().isWeChatAvailable()) {
                    if (getInstance().isAgreementChecked()) {
                        // Registering before auth starts lets onEventMainThread(WeChatEvent)
                        // receive the result; the presenter callbacks unregister it again.
                        registerEventBus();
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("type", "wechat");
                        StatisticsHelper.trackEventMap("third_login_click", map);

                        getWeChatPresenter().startWeChatAuth();
                    } else {
                        ToastUtils.toast("登录前请勾选协议");
                    }
                } else {
                    ToastUtils.toast(ResourceUtils.getString(R.string.please_install_wechat));
                }

            }
        });
    }

    public WeChatLoginPresenter getWeChatPresenter() {
        if (weChatPresenter == null) {
            // Each terminal WeChat outcome unregisters from EventBus, so the singleton stops
            // receiving events until the next attempt registers it.
            weChatPresenter = new WeChatLoginPresenter(new ThirdPartyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    ToastUtils.toast(R.string.login_success);

                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));

                    // 登录成功后注销EventBus
                    unregisterEventBus();
                }

                @Override
                public void onLoginCancel() {
                    // 取消登录后也注销EventBus
                    unregisterEventBus();
                }

                @Override
                public void onLoginFail(String msg) {
                    ToastUtils.toast(msg);

                    // 登录失败后注销EventBus
                    unregisterEventBus();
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
                public void onBindCancel() {
                }

                @Override
                public void onBindStateResult(UserBindThirdPlatformModel model) {
                }
            });
            // 只有在自动登录模式下才开启登录提示
            if ("auto".equals(loginForce)) {
                weChatPresenter.setLoginReminder(true);
            }
        }
        return weChatPresenter;
    }

    public void initGySdk() {
        GYManager.getInstance().preInit(BaseCommonLibApplication.getApp());
        // Marks the SDK ready right after preInit, which lets login use the getui page and lets
        // preLogin run.
        preLoginState = STATE_READY;
    }


    public boolean isAgreementChecked() {
        return agreementChecked;
    }


    public void openLoginPage() {
        // 直接跳转到简化登录页面
        ARouter.newInstance()
                .build("/user/loginV2")
                .withString("loginType", "simple")
                .withString("loginForce", loginForce)
                .navigation();
    }

    public final void showLoginNotice(Context context) {
        RouterNavigator.openLoginV2(loginForce);
    }

    public void login(String loginForce) {
        this.loginForce = loginForce;
        // With STATE_READY the getui login page opens. Any other state, including STATE_FAILED
        // after a failed pre-login, falls back to the V2 login page.
        if (STATE_READY == preLoginState) {
            openGetuiLogin(BaseCommonLibApplication.getApp(), loginForce);
        } else {
            showLoginNotice(BaseCommonLibApplication.getApp());
        }
    }

    public final void openGetuiLogin(Context context, String loginForce) {
        LogUtil.d(TAG, "openLoginActivity openLoginActivity ");
        // Both flags start false for the new page, so an earlier tick of the agreement does not
        // carry over.
        agreementChecked = false;
        needsLoginPrompt = false;
        ARouter.newInstance().build("/user/login/getui").navigation();
    }

    /**
     * When needsLoginPrompt is false nothing is checked; otherwise a logged-out user triggers a
     * refresh event with false.
     */
    public final void checkLoginStatus() {
        // 只有在需要提示的情况下才检查登录状态
        if (!needsLoginPrompt) {
            return;
        }
        boolean isLogin = UserInfoModel.isLogin(BaseCommonLibApplication.getApp());
        if (!isLogin) {
            EventBus.getDefault().post(new EventListRefreshEvent(1, false));
        }
    }

    /**
     * 微信登录回调响应
     *
     * @param event 微信登录结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeChatEvent event) {
        // Error code 0 is tracked as "successful" and any other code as "false" before the event
        // is handed to the WeChat presenter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", event.getResp().getErrCode() == 0 ? "successful" : "false");
        StatisticsHelper.trackEventMap("third_login_result", map);

        getWeChatPresenter().onWeChatEvent(event);
    }

    /**
     * 预加载
     */
    public void preLogin() {

        // Only STATE_READY starts work. The SDK is initialised with the cached pre-login option
        // and the app's debug flags, then ePreLogin runs. Each callback of both calls sets
        // STATE_READY or STATE_FAILED, so the last one to arrive decides the state.
        if (preLoginState == STATE_READY) {

            // 初始化
            GYManager.getInstance().init(GyConfig.with(BaseCommonLibApplication.getApp())
                    .preLoginUseCache(true)
                    .debug(BaseLibApplication.IS_DEBUG)
                    .eLoginDebug(BaseLibApplication.IS_DEBUG)
                    .callBack(new GyCallBack() {
                        @Override
                        public void onFailed(GYResponse gyResponse) {
                            Log.e(TAG, "init onFailed response:" + gyResponse);
                            preLoginState = STATE_FAILED;
                        }

                        @Override
                        public void onSuccess(GYResponse gyResponse) {
                            Log.d(TAG, "init onSuccess response:" + gyResponse);
                            preLoginState = STATE_READY;
                        }
                    })
                    .build());

            GYManager.getInstance().ePreLogin(8000, new GyCallBack() {
                @Override
                public void onFailed(GYResponse gyResponse) {
                    Log.e(TAG, "初始化时 提前预登录失败 prelogin:" + gyResponse);
                    preLoginState = STATE_FAILED;
                }

                @Override
                public void onSuccess(GYResponse gyResponse) {
                    Log.d(TAG, "初始化时 提前预登录成功 prelogin:" + gyResponse);
                    preLoginState = STATE_READY;
                }

            });
        } else if (preLoginState == STATE_LOGGING) {
            // STATE_LOGGING moves to STATE_PRELOGIN without touching the SDK; every other state is
            // left unchanged.
            preLoginState = STATE_PRELOGIN;
        }
    }

    /**
     * Entry point without a view: it runs the same availability and agreement checks as the button
     * click, showing a toast when either fails.
     */
    public void startWeChatLogin() {
        if (getWeChatPresenter().isWeChatAvailable()) {
            if (getInstance().isAgreementChecked()) {
                registerEventBus();
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("type", "wechat");
                StatisticsHelper.trackEventMap("third_login_click", map);

                getWeChatPresenter().startWeChatAuth();
            } else {
                ToastUtils.toast("登录前请勾选协议");
            }
        } else {
            ToastUtils.toast(ResourceUtils.getString(R.string.please_install_wechat));
        }
    }

    /**
     * 主动注册EventBus
     */
    public final void registerEventBus() {
        // The isRegistered check makes repeated calls harmless, since EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus
     */
    public final void unregisterEventBus() {
        // Guarded likewise, so unregistering is skipped when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 页面事件为2时注销EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageEvent event) {
        // Only page event type 2 detaches from EventBus; other types are ignored.
        if (event.type == 2) {
            unregisterEventBus();
        }
    }

    public void setLoginState(int state) {
        loginState = state;
    }

    public void setAgreementChecked(boolean b) {
        agreementChecked = b;
    }
}
