/*
 * Builds a WebView at runtime inside a container, checks location and (on Android 12 and up)
 * Bluetooth permissions, and only then attaches the BRT plugin and loads the root URL. lazyLoad is
 * the entry point: when nothing is missing it loads at once, otherwise it goes through
 * requestLocationPermissions, whose grant, deny and no-checker branches all end with initPlugin
 * then loadRootUrl. initPlugin creates the plugin only for root URLs containing one of two
 * keywords, and the pause, resume and teardown callbacks forward to it whenever it exists. Share
 * requests from the page are parsed from JSON and opened in the system share chooser.
 */
package com.melretec.basecommonlib.web.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.zalvania.sdk.webview.extension.BRTWebViewPlugin;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.Constants;
import com.cysalix.mixc.JsResultCallback;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.CustomWebView;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 带 BRT 插件的 web 页面，在普通 web 页基础上加载 BRT 插件并申请定位和蓝牙权限
 */
public class BrtWebFragment extends WebFragment {


    public BrtWebFragment() {

    }

    public BrtWebFragment(String rootUrl, boolean isCacheEnable) {
        // The URL is stored after PublicMethod.addBaseParams, so the keyword check in initPlugin
        // and the load in loadRootUrl both see the processed URL.
        mRootUrl = PublicMethod.addBaseParams(rootUrl);
        this.isCacheEnable = isCacheEnable;
    }

    // 定位都需要的权限
    public static final List<String> LOCATION_PERMISSIONS = new LinkedList<>();
    static {
        // Clearing before adding keeps each static list at exactly its listed entries.
        LOCATION_PERMISSIONS.clear();
        LOCATION_PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
        LOCATION_PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // 12以上手机额外需要的权限
    public static final List<String> BLUETOOTH_PERMISSIONS = new LinkedList<>();
    static {
        // Below Android 12 this list stays empty, so no Bluetooth permission is ever requested
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            BLUETOOTH_PERMISSIONS.clear();
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_CONNECT);
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_SCAN);
            BLUETOOTH_PERMISSIONS.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        }
    }

    public static final int PERMISSION_REQUEST_CODE = 999;

    /**
     * Null until initPlugin creates it; every teardown callback calls onDestroy and then nulls it,
     * so the plugin is destroyed at most once even though onDestroyView, onDestroy and onDetach
     * all run.
     */
    public BRTWebViewPlugin webViewPlugin;

    public FrameLayout webViewContainer;

    /**
     * Must run before initWebView and initPlugin, which both use mWebView and webViewContainer; it
     * also needs mView to be inflated already.
     */
    public final void addWebView() {
        mWebView = new CustomWebView(getContext());
        webViewContainer = mView.findViewById(R.id.fl_web_view_container);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);
        webViewContainer.addView(mWebView);
        // Returning true marks the long press as handled, so the view's default long-press
        // handling is skipped.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 消费长按事件
                return true;
            }
        });
    }

    /**
     * 获取布局 id
     */
    @Override
    public int getLayoutId(){
        return R.layout.fragment_brt_web;
    }

    /**
     * 返回需要申请，但是未授予的权限
     */
    public final List<String> getMissingPermissions(){
        // Location entries come first, then Bluetooth; an empty result means nothing needs
        // requesting. Example: on Android 12 with only fine location granted and no Bluetooth
        // grants, the result is coarse location, connect, scan and advertise.
        List<String> missPermissions = new LinkedList<>();
        // 先检查定位权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission:
                    LOCATION_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missPermissions.add(permission);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission:
                    BLUETOOTH_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missPermissions.add(permission);
                }
            }
        }

        return missPermissions;
    }

    @Override
    public void lazyLoad() {
        addWebView();
        // The progress bar is looked up here because onPageFinished hides it without a null check.
        mProgressBar = mView.findViewById(R.id.pb_web);
        mkdir();
        initWebView();

        // Loading is deferred until the permission result so the plugin starts only after the user
        // has answered.
        List<String> missingPermissions = getMissingPermissions();
        // 如果缺少权限，那么先申请权限
        if (!missingPermissions.isEmpty()){
            requestLocationPermissions(missingPermissions);
        } else {
            initPlugin();
            loadRootUrl();
        }

        // Analysis is attached straight away, even while the page load still waits for the
        // permission dialog.
        AnalysisHelper.attachWebView(mWebView);
    }

    public final void initPlugin() {
        if (mWebView == null) {
            return;
        }
        // A URL containing neither keyword loads without a plugin, leaving webViewPlugin null, so
        // every forwarding step below is skipped.
        if (mRootUrl.contains(Constants.BRT_URL_KEYWORD) || mRootUrl.contains(Constants.BRT_URL_KEYWORD_SECONDARY)) {
            webViewPlugin = new BRTWebViewPlugin(getActivity(), mWebView, webViewContainer);
            webViewPlugin.setCallback(new BRTWebViewPlugin.JsCallback() {
                @Override
                public void share(String param) {
                    // getString throws when any of the four keys is missing; the exception is
                    // caught and printed, and no share sheet opens.
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        String title = jsonObject.getString("title");
                        String imgUrl = jsonObject.getString("imgUrl");
                        String desc = jsonObject.getString("desc");
                        String link = jsonObject.getString("link");
                        callShare(BrtWebFragment.this, title, imgUrl, desc, link);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void logCall(String param) {
                }

                @Override
                public void invokeCall(String jsNumber, Object mapParam, JsResultCallback underlineWebViewJSCallback) {
                }

                @Override
                public void detail(String link) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webViewPlugin != null) {
            webViewPlugin.onDestroy();
            webViewPlugin = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webViewPlugin != null) {
            webViewPlugin.onDestroy();
            webViewPlugin = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Analysis is detached and loading stopped before destroy, so nothing touches the WebView
        // after it is destroyed.
        if (mWebView != null) {
            AnalysisHelper.detachWebView(mWebView);
            mWebView.stopLoading();
            mWebView.destroy();
        }
        if (webViewPlugin != null) {
            webViewPlugin.onDestroy();
            webViewPlugin = null;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mProgressBar.setVisibility(View.GONE);
        if (mWebViewCallBack != null) {
            mWebViewCallBack.onLoadFinished();
        }
        // Each finished page schedules another 5000 ms task; the plugin is read again when the
        // task runs because it may have been destroyed and nulled in the meantime.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWebViewPlugin(BrtWebFragment.this) != null) {
                    getWebViewPlugin(BrtWebFragment.this).setHeadingEnabled(true);
                }
            }
        }, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (webViewPlugin != null) {
            webViewPlugin.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (webViewPlugin != null) {
            webViewPlugin.onResume();
        }
    }

    @Override
    @JavascriptInterface
    public void requestEvent(final String value) {
        // JavaScript bridge calls do not arrive on the view's thread, so the view change is posted
        // to myHandler.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(value)) {
                    // "1" stops parent views from intercepting touches, any other non-empty value
                    // lets them intercept again, and null or empty is ignored.
                    mWebView.requestDisallowInterceptTouchEvent(value.equals("1"));
                }
            }
        });
    }

    /**
     * 加载页面
     */
    public final void loadRootUrl(){
        if (mWebView != null) {
            mWebView.loadUrl(mRootUrl);
        }
    }

    /**
     * 申请定位（及蓝牙）权限
     *
     * @param requestType 需要申请的权限
     */
    public final void requestLocationPermissions(List<String> requestType) {
        // Without a permission checker the request is skipped and the page loads as it would after
        // a grant.
        if (mMcPermissionChecker != null) {
            McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
            customRequest.setInterceptTip(ResourceUtils.getString(R.string.permission_map_loc_bt));

            mMcPermissionChecker.requestCustomPerm(requestType.toArray(new String[requestType.size()]), customRequest, null, new McPermissionChecker.RequestCallback() {
                @Override
                public void onDeny(int requestType, McPermissionChecker.CallParam param, List<String> allGranted, List<String> allDinied) {
                    // The toast text matches what was requested: location plus nearby devices on
                    // Android 12 and up, location alone before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ToastUtils.toast(BaseCommonLibApplication.getAppContext(), "请在手机的“设置>示例应用”选项中，开启示例应用位置信息和附近设备权限");
                    } else {
                        ToastUtils.toast(BaseCommonLibApplication.getAppContext(), "请在手机的“设置>示例应用”选项中，开启示例应用位置信息权限");
                    }
                    // A denial still loads the page and plugin, just without the missing
                    // permissions.
                    initPlugin();
                    loadRootUrl();
                }

                @Override
                public void onGrant(int requestType, McPermissionChecker.CallParam param) {
                    initPlugin();
                    loadRootUrl();
                }
            });
        } else {
            initPlugin();
            loadRootUrl();
        }
    }


    public final void share(String title, String imgURL, String desc, String link) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Subject and body are separate extras; for example, desc "Spring sale" and link "abc"
        // give the body text "Spring sale abc".
        String shareStr = desc + " " + link;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * These static helpers take the fragment explicitly, so inner classes such as the plugin
     * callback and the delayed task can reach instance members through it.
     */
    public static BRTWebViewPlugin getWebViewPlugin(BrtWebFragment brtWebFragment) {
        return brtWebFragment.webViewPlugin;
    }

    public static void callInitPlugin(BrtWebFragment brtWebFragment) {
        brtWebFragment.initPlugin();
    }

    public static void callLoadRootUrl(BrtWebFragment brtWebFragment) {
        brtWebFragment.loadRootUrl();
    }

    public static void callShare(BrtWebFragment brtWebFragment, String title, String imgURL, String desc, String link) {
        brtWebFragment.share(title, imgURL, desc, link);
    }

}
