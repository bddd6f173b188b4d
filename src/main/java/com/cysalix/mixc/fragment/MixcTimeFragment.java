/*
 * Shows the sign-up web page in the base web fragment and exposes Java methods to its scripts
 * under the name AndroidWebInterface. On its first visible load it saves the stored token, reads
 * the back-button flag from the arguments, and registers itself as a script bridge. It then sets
 * the root address before the base class builds and loads the WebView. Most bridge calls are
 * posted through a shared Handler, and the token reaches the page only while the WebView's current
 * host matches the root page's host. On resume it pushes a changed token into the page, or reloads
 * the root page if the last load failed.
 */
package com.cysalix.mixc.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.WifiIntentUtils;

public class MixcTimeFragment extends WebFragment {
    /**
     * Static, so every instance shares it, and it is bound to the looper of the thread that first
     * loads the class. Bridge methods are called on a WebView background thread, so posting moves
     * their work onto that looper.
     */
    private static Handler mHander = new Handler();
    private boolean mHasBack = false;
    public static final String HAS_BACK = "hasBack";
    /**
     * Set only in lazyLoad; onResume compares the current stored token against it to detect that
     * the user logged in as someone else.
     */
    private String mToken = "";

    /**
     * Finds the first WebView child of the framelayout container and compares the host of its
     * current URL, ignoring case, with the host of MIXC_TIME_URL. It returns false when the view
     * is not created, the container is not a ViewGroup, there is no WebView child, or the URL or
     * host is null.
     */
    private boolean isMixcTimePage() {
        if (null == mView) {
            return false;
        }
        View container = mView.findViewById(R.id.framelayout);
        if (!(container instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                String url = ((WebView) child).getUrl();
                String host = url == null ? null : Uri.parse(url).getHost();
                String rootHost = Uri.parse(UrlConstants.MIXC_TIME_URL).getHost();
                return host != null && host.equalsIgnoreCase(rootHost);
            }
        }
        return false;
    }

    @Override
    protected void lazyLoad() {
        // Read before the base load starts, so onResume has a baseline to compare against.
        mToken = PreferenceUtils.getToken(getContext());
        getIntentData();
        // Must be queued before super.lazyLoad, because the base class registers only what is in
        // mJsList when it sets up the WebView. Since the list is then non-null, the base class
        // does not add its own default entry, and this fragment is the only object under that
        // name.
        addJavascriptInterface(new JsInterfaceInfo(this, "AndroidWebInterface"));
        setRootUrl(UrlConstants.MIXC_TIME_URL);
        super.lazyLoad();
    }

    private void getIntentData() {
        Bundle mBundle = getArguments();
        // The flag stays false unless the arguments carry the HAS_BACK key.
        if (null != mBundle) {
            if (mBundle.containsKey(HAS_BACK)) {
                mHasBack = mBundle.getBoolean(HAS_BACK);
            }
        }
    }

    /**
     * Uses the sign-up title, shows a back button only when mHasBack is set, and puts the rule
     * text in title action slot 1; taps on it arrive in onActionPerformed.
     */
    private void initTitleView() {
        initTitleView(ResourceUtils.getString(getContext(), R.string.sign_up), mHasBack, false);
        mTitleBarLayout.setTitleBarBackgroundResource(R.drawable.mixc_time_title);
        updateTitleAction(1,ResourceUtils.getString(getContext(),R.string.mixc_time_rule),true);
    }


    /**
     * 向js回传用户信息（目前仅支持token）
     * @param fields 请求的字段
     * @param callback js回调
     */
    @JavascriptInterface
    public void mixcAppGetUserInfo(final String fields, final String callback) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Answers only when fields is exactly "token", the callback name matches
                // JS_CALLBACK_NAME, and the page host matches; otherwise nothing is sent back.
                if ("token".equals(fields) && callback != null
                        && UrlConstants.JS_CALLBACK_NAME.matcher(callback).matches() && isMixcTimePage()) {
                    // Reads the token fresh at run time rather than using mToken; with callback
                    // "cb" and token "abc" the page receives javascript:cb('abc').
                    String s = PreferenceUtils.getToken(MixcApplication.getInstance());
                    loadUrl("javascript:" + callback + "('" + s + "')");
                }
            }
        });
    }

    /**
     * 重新登录
     */
    @JavascriptInterface
    public void login() {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the base class re-login flow runs on the Handler's thread, not on the
                // bridge thread.
                onReLogin();
            }
        });
    }

    /**
     * 签到记录
     */
    @JavascriptInterface
    public void signRecord() {
        // Unlike most bridge methods here, it is not posted and runs on the thread that delivered
        // the script call.
        WebViewActivity.gotoWebViewActivity(getContext(), UrlConstants.SIGN_RECORD_URL);
        StatisticsUtils.onEvent(getContext(), "200003");
    }

    /**
     * 获取当前wifi是否连接
     *
     * @return true为已连接，false为未连接
     */
    @JavascriptInterface
    public boolean isMixcWifiConnection() {
        // A saved Wi-Fi name takes precedence; when it is missing or empty, the name falls back to
        // NetTools.WIFI_NAME. The boolean goes straight back to the calling script.
        String wifiName = PreferenceUtils.getString(MixcApplication.getInstance(), "wifiName", "");
        if (TextUtils.isEmpty(wifiName)) {
            wifiName = NetTools.WIFI_NAME;
        }
        return NetTools.isMixcWifiConnection(MixcApplication.getInstance(), wifiName);
    }

    /**
     * 进入wifi界面
     */
    @JavascriptInterface
    public void connectionWifi() {
        intentToWifi();
    }

    private void intentToWifi() {
        // Opens the settings screen built by WifiIntentUtils so the user can pick a network.
        startActivity(WifiIntentUtils.getWifiSettingsIntent());
    }

    @JavascriptInterface
    public void setUserPoint(final String userPoint) {
        mHander.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Text that is null or not a plain integer throws, the exception is ignored,
                    // and the saved point stays as it was: "120" saves 120, "12a" saves nothing.
                    PreferenceUtils.saveInt(MixcApplication.getInstance(), "point", Integer.parseInt(userPoint));
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoadSuccessful turns true when a page starts and false after a load error.
        if (isLoadSuccessful()) {
            String s = PreferenceUtils.getToken(getContext());
            // Pushes the token through the page's getToken function only when it differs from the
            // one read in lazyLoad and the page host matches. mToken is not updated, so every
            // later resume pushes again.
            if (!mToken.equals(s) && isMixcTimePage()) {
                loadUrl("javascript:getToken('" + s + "')");
            }
        }else{
            // Also reached before the first lazyLoad, when the base loadUrl does nothing because
            // no WebView exists yet.
            loadUrl(UrlConstants.MIXC_TIME_URL);
        }
    }

    @Override
    protected String getPageId() {
        return "102000";
    }

    @Override
    public void onActionPerformed(int v) {
        // Every action index runs the page's signRule function; the index v is not checked.
        loadUrl("javascript:signRule()");
        StatisticsUtils.onEvent(getContext(), "200002");
    }
}
