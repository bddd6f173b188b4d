/*
 * Hosts the web page at the sign URL inside a WebFragment and exposes this fragment to the page as
 * a JavaScript bridge named AndroidWebInterface. lazyLoad builds the page URL from the stored mall
 * number and adds a navigation flag when the host is not the home activity, then sets it as root
 * before the base class loads it. Most bridge methods post their work through a shared Handler and
 * answer the page by running a named JavaScript callback with a token, signed parameters or
 * notification state. onResume pushes a changed token or reloads the page, and it finishes a
 * pending notification callback after a trip to system settings. Orientation updates, once the
 * page registers for them, stream to the page until onDestroy.
 */
package com.melretec.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.FastClickChecker;
import com.cysalix.mixc.OrientationSensorManager;
import com.cysalix.mixc.ParamsBuilder;
import com.cysalix.mixc.TitleBar;
import com.cysalix.mixc.UrlConstants;
import com.google.gson.Gson;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.model.H5SignModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;

import java.util.Map;

@Router(path = "/mixcTime")
public class MixcTimeFragment extends WebFragment implements TitleBar.OnActionListener {

    /**
     * 设置是否显示返回按钮
     */
    public static final String HAS_BACK = "hasBack";
    /**
     * Name of the JavaScript function that receives each orientation update, called as
     * respondSensorData(<json>).
     */
    public static final String RESPOND_SENSOR_DATA = "respondSensorData";

    private boolean mHasBack = false;
    private String mPageSource = null;
    /**
     * Token captured at load time; onResume compares it with the stored token to decide whether
     * the page must be told about a new one.
     */
    private String mToken = "";
    private boolean isRegisterSensor = false;
    private String mSignH5URL = "";
    /**
     * Set just before system settings are opened, so the next onResume knows it must report
     * notification status to pushNotificationCallback.
     */
    private boolean isComeFromAppSetting = false;
    /**
     * JavaScript function name supplied by the page; it is kept so onResume can answer it after
     * the user returns from settings.
     */
    private String pushNotificationCallback = "";
    private FastClickChecker mFastClick = new FastClickChecker();

    /**
     * Static, so every instance shares it; the no-argument constructor binds it to the looper of
     * the thread that loads this class, and bridge methods post to it to get off the WebView's
     * JavaScript thread.
     */
    private static Handler mHander = new Handler();

    protected OrientationSensorManager sensorManager;

    /**
     * Builds a call such as respondSensorData({...}) and evaluates it without a result callback;
     * updates are dropped while there is no web view.
     */
    private OrientationSensorManager.OrientationListener sensorOrientationListener = new OrientationSensorManager.OrientationListener() {
        @Override
        public void onOrientationChanged(double x, double y, double z) {
            if (mWebView != null) {
                String fRespond = RESPOND_SENSOR_DATA.concat("(" + sensorManager.toJsonObject(x, y, z) + ")");
                mWebView.evaluateJavascript("javascript:" + fRespond, null);
            }
        }
    };


    @Override
    public boolean isNeedTitleBar() {
        return false;
    }

    @Override
    public void lazyLoad() {
        // The order matters: the token is captured and the bridge is registered before setRootUrl
        // and super.lazyLoad start the page, and mSignH5URL must exist before addH5Params rewrites
        // it.
        mPageNameResId = R.string.main_datastatistics_sign;
        mToken = AppPrefs.getToken(getContext());
        getIntentData();
        addJavascriptInterface(new WebFragment.JsBridge(this, "AndroidWebInterface"));
        // Formats SIGN_URL with the mall number stored under "mallNo", falling back to a fixed
        // default code when none is stored.
        mSignH5URL = String.format(UrlConstants.SIGN_URL, BasePrefs.getString(BaseCommonLibApplication.getAppContext(), "mallNo", "0205A101"));
        addH5Params();
        setRootUrl(mSignH5URL);
        super.lazyLoad();
    }

    /**
     * Rewrites mSignH5URL in place, appending showWebNavigation=true when isNeedH5Back asks for
     * it; otherwise the URL only goes through a Uri parse and rebuild.
     */
    private void addH5Params() {
        Uri.Builder builder = Uri.parse(mSignH5URL).buildUpon();
        if (isNeedH5Back()) {
            builder.appendQueryParameter("showWebNavigation", "true");
        }
        mSignH5URL = builder.build().toString();
    }

    /**
     * Returns false only when the host activity's class name is exactly HomeActivity; any other
     * activity, or no attached activity, gives true.
     */
    private boolean isNeedH5Back() {
        if (getActivity() != null) {
            getActivity().getClass();
            if (!TextUtils.isEmpty(getActivity().getClass().getName())
                    && getActivity().getClass().getName().equals("com.melretec.main.activity.HomeActivity")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断H5是否加载成功。加载成功再判断token是否更新 如果token有更新 通知H5token更新
        if (isLoadSuccessful()) {
            String tempToken = AppPrefs.getToken(getContext());
            if (!mToken.equals(tempToken)) {
                loadUrl("javascript:getToken('" + tempToken + "')");
            }
        } else {
            // A page that has not loaded is requested again, with the base parameters added by
            // PublicMethod.
            loadUrl(PublicMethod.addBaseParams(mSignH5URL));
        }

        // The flag is cleared before the reply, so each settings trip yields one call, e.g.
        // callback(false) if notifications are still off.
        if (this.isComeFromAppSetting && !TextUtils.isEmpty(pushNotificationCallback)) {
            this.isComeFromAppSetting = false;
            NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
            boolean isOpened = manager.areNotificationsEnabled();
            loadUrl("javascript:" + pushNotificationCallback + "(" + isOpened + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are stopped only if the page registered for them; release runs whenever a
        // manager was created.
        if (isRegisterSensor) {
            unRegisterSensorManager();
        }
        if (sensorManager != null) {
            sensorManager.release();
        }
    }

    /**
     * Sets the native title, with a back button per mHasBack, and puts the rules action in slot 1,
     * whose taps reach onActionPerformed.
     */
    private void initTitleView() {
        initTitleView(ResourceUtils.getString(getContext(), R.string.sign_up), mHasBack, false);
        mTitleBarLayout.setTitleBarBackgroundResource(R.drawable.mixc_time_title);
        updateTitleAction(1, ResourceUtils.getString(getContext(), R.string.mixc_time_rule), true);
    }

    @Override
    public void onActionPerformed(int flag) {
        this.loadUrl("javascript:signRule()");
        EventTracker.onClickEvent(getContext(), "200002");
    }

    @Override
    public void goToSetClick() {
    }

    /**
     * 获取传递数据
     */
    private void getIntentData() {
        // The default of false is replaced only when the arguments contain the HAS_BACK key.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(HAS_BACK)) {
                mHasBack = bundle.getBoolean(HAS_BACK);
            }
        }
    }

    @Override
    public void refreshData() {
        reload();
    }

    /**
     * H5 登录方法
     */
    @JavascriptInterface
    public void login() {
        // Calls that FastClickChecker reports as too fast for the 100 interval are ignored;
        // otherwise re-login runs on the handler thread.
        if (!mFastClick.isFastClick(100)) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    onReLogin();
                }
            });
        }
    }


    @JavascriptInterface
    public void mixcAppGetUserInfo(final String type, final String callBackName) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Only "token" requests get an answer, and only while the loading URL passes
                // isAppScheme; the token is read fresh rather than from mToken.
                if (type.equals("token") && PublicMethod.isAppScheme(getLoadingUrl())) {
                    String mToken = AppPrefs.getToken(BaseCommonLibApplication.getAppContext());
                    loadUrl("javascript:" + callBackName + "('" + mToken + "')");
                }
            }
        });
    }


    @JavascriptInterface
    public void signRecord() {
        // Runs directly on the bridge thread and opens the sign record URL in a separate
        // WebViewActivity.
        WebViewActivity.start(getContext(), UrlConstants.SIGN_RECORD_URL);
        EventTracker.onClickEvent(getContext(), "200003");
    }

    @JavascriptInterface
    public void reminderClick() {

    }

    @JavascriptInterface
    public void setUserPoint(final String point) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A point that is not an integer throws here and is caught, so the stored
                    // "point" value stays as it was.
                    BasePrefs.saveInteger(BaseCommonLibApplication.getAppContext(), "point", Integer.parseInt(point));
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public boolean isMixcWifiConnection() {
        // Always reports true, whatever the network state.
        return true;
    }

    @JavascriptInterface
    public void backMixcHome() {
        if (getActivity() != null) {
            // Runs directly on the bridge thread, without going through the handler.
            getActivity().onBackPressed();
        }
    }

    @JavascriptInterface
    public void requestAppSignParams(final String json) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Parses a model with params and callback fields, signs the params, and passes the
                // map back as JSON in single quotes, only for app-scheme pages; parse or signing
                // failures are only logged.
                try {
                    Gson gson = new Gson();
                    H5SignModel loginModel = gson.fromJson(json, H5SignModel.class);
                    Map params = ParamsBuilder.buildSignedStringParams("", loginModel.params);
                    if (PublicMethod.isAppScheme(getLoadingUrl())) {
                        loadUrl("javascript:" + loginModel.callback + "('" + gson.toJson(params) + "')");
                    }
                } catch (Exception e) {
                    LogUtil.e("appParams " + e.toString());
                }
            }
        });
    }

    @JavascriptInterface
    public void requestAppPushNotificationOpenStatus(final String json) {
        LogUtil.e("json:" + json);
        // Requests are dropped once the base class marks the fragment finished.
        if (isFinish) {
            return;
        }
        mHander.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    H5JSModel h5JSModel = gson.fromJson(json, H5JSModel.class);
                    // The model supplies the callback name and whether the user may be sent to the
                    // settings page.
                    MixcTimeFragment.this.requestAppPushNotificationOpenStatus(h5JSModel.getFunctionId(), h5JSModel.isNeedGotoAppSettingPage());
                } catch (Exception e) {
                    LogUtil.e("json转换异常");
                }
            }
        });

    }


    /**
     * The flag is set before launch so onResume reports the result; if the settings activity
     * cannot be started, a toast is shown instead.
     */
    private void gotoSet() {
        try {
            this.isComeFromAppSetting = true;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(BaseCommonLibApplication.getAppContext(), R.string.h5_no_open_notification_tip);
        }
    }

    /**
     * The callback name is stored in every case; when notifications are on it gets true at once,
     * when they are off and goToSetting is set a dialog is shown and the answer waits for
     * onResume, and when they are off without goToSetting the page gets no reply.
     */
    public void requestAppPushNotificationOpenStatus(String functionId, boolean goToSetting) {
        this.pushNotificationCallback = functionId;
        NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened && goToSetting) {
            showGoToSetDialog();
        } else if (isOpened) {
            loadUrl("javascript:" + functionId + "(true)");
        }
    }


    /**
     * 显示确定取消的dialog
     */
    private void showGoToSetDialog() {
        // Cancel only dismisses, with no reply to the page; the confirm button opens app settings
        // first and then dismisses.
        final PromptDialog dialog = new PromptDialog(this.getContext());
        dialog.setContent(R.string.sign_in_notification_tip)
                .showCancelBtn(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .showSureBtn(R.string.forward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoSet();
                        dialog.dismiss();
                    }
                })
                .setTitle(R.string.sign_in_notification_title);
        if (getContext() != null) {
            dialog.show();
        }
    }

    @JavascriptInterface
    public void registerSensorManager() {
        // Repeated calls reuse one manager built on the application context; the flag lets
        // onDestroy stop it.
        isRegisterSensor = true;
        if (sensorManager == null) {
            sensorManager = new OrientationSensorManager(BaseCommonLibApplication.getAppContext());
        }
        sensorManager.start(sensorOrientationListener);
    }

    private void unRegisterSensorManager() {
        if (sensorManager != null) {
            sensorManager.stop();
        }
    }

    @Override
    public String getPageId() {
        return "102000";
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.sign_up);
    }
}
