/*
 * Builds a WebView on the first visible load, configures it, registers script bridges, and loads a
 * root URL; its clients then handle navigation, errors, titles and file uploads. Subclasses and
 * callers must queue JsInterfaceInfo entries and set the root URL before lazyLoad, because
 * initWebViewSetting registers only what mJsList holds at that moment. isLoadSuccessful is set
 * when a page starts and cleared on an error. loadUrl replaces mRootUrl with whatever the WebView
 * reports right after the call, so onReload targets that URL. The title, finish and load-result
 * listeners are optional and checked for null.
 */
package com.cysalix.mixc.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "JavascriptInterface"})
public class WebFragment extends SimpleLazyLoadFragment {
    public static final String TAG = "webFragment";
    // Created in addWebView during lazyLoad and null before that, which is why several methods
    // check for it.
    private WebView mWebView;
    // Holds the URL with base parameters added; loadUrl overwrites it.
    private String mRootUrl = "";
    private ProgressBar mProgressBar;
    // Set only by the constructors; when true, setCache turns on the app cache.
    private boolean isCacheEnable = false;
    // Pending upload callbacks, one for each chooser form; setFilePathCallback answers and clears
    // them.
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUriValueCallback;
    private static final String ENCODE_UTF_8 = "utf-8";
    // Created on first use; entries added after lazyLoad are stored but never registered.
    private List<JsInterfaceInfo> mJsList;
    private static final int CODE_FILECHOOSER = 1;
    private boolean isDebug = false;
    private TitleChangeListener mWebViewTitleChangeListener;
    private WebFinishListener mWebFinishListener;
    private List<String> mFiltterUrlList = new ArrayList<>();
    private WebLoadCallback mWebViewCallBack;
    // Read by subclasses through isLoadSuccessful() to decide whether to reload.
    private boolean isLoadSuccessful = false;

    private boolean isCanZoom = false;

    /**
     * 是否是加载一个网址
     */
    private boolean isOverrideUrlLoading = false;

    public boolean isOverrideUrlLoading() {
        return isOverrideUrlLoading;
    }

    public void setOverrideUrlLoading(boolean overrideUrlLoading) {
        isOverrideUrlLoading = overrideUrlLoading;
    }

    // Has effect on the first load only if called before lazyLoad.
    public void setRootUrl(String addressUrl) {
        mRootUrl = PublicMethod.addBaseParams(addressUrl);
        LogUtil.e("rootUrl", mRootUrl);

    }

    public void setWebViewCallBack(WebLoadCallback webViewCallBack) {
        this.mWebViewCallBack = webViewCallBack;
    }

    public WebFragment() {
    }

    public WebFragment(String rootUrl, boolean cacheEnable) {
        mRootUrl = PublicMethod.addBaseParams(rootUrl);
        LogUtil.e("rootUrl", mRootUrl);
        isCacheEnable = cacheEnable;
    }

    public WebFragment(String rootUrl, boolean cacheEnable, boolean canZoom) {
        mRootUrl = PublicMethod.addBaseParams(rootUrl);
        this.isCacheEnable = cacheEnable;
        this.isCanZoom = canZoom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }


    @Override
    protected void lazyLoad() {
        // The order matters: the WebView must exist before its settings and clients are applied.
        // The progress bar must be found before the clients that update it are set. The cache
        // directory is created before setCache points to it.
        addWebView();
        mProgressBar = (ProgressBar) mView.findViewById(R.id.pb_web);
        mkdir();
        initWebViewSetting();
        // The share tag is reset only when there is a root URL to load.
        if (!TextUtils.isEmpty(mRootUrl) && null != mWebViewTitleChangeListener) {
            mWebViewTitleChangeListener.reSetShareTag();
        }
        loadUrl(mRootUrl);
    }

    private void addWebView() {
        // The layout's framelayout must be a LinearLayout for this cast; MixcTimeFragment scans
        // the same container to find this WebView.
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.framelayout);
        mWebView = new WebView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        linearLayout.addView(mWebView);
    }

    /**
     * 设置网页title变更监听
     *
     * @param webViewTitleChangeListener
     */
    public void setWebViewTitleChangeListener(TitleChangeListener webViewTitleChangeListener) {
        this.mWebViewTitleChangeListener = webViewTitleChangeListener;
    }

    public void setOnWebFinishListener(WebFinishListener webFinishListener) {
        this.mWebFinishListener = webFinishListener;
    }

    public void addFiltter(String url) {
        mFiltterUrlList.add(url);
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    // Creates the cache path, including parents, if it does not exist yet.
    private void mkdir() {
        File dir = new File(UrlConstants.WEB_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause can arrive before the first lazyLoad, so they are forwarded only
        // once the WebView exists.
        if(null!=mWebView){
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!=mWebView){
            mWebView.onPause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The WebView is stopped and destroyed on detach, but the field still refers to it.
        if (null != mWebView) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
    }

    private static Handler myHandler = new Handler();

    /**
     * @param url 要访问的url
     */
    @JavascriptInterface
    public void enterNewWebPage(final String url) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // Opens a new screen only while the current page passes UrlConstants.isH5Page;
                // otherwise the call is ignored.
                if (mWebView != null && UrlConstants.isH5Page(mWebView.getUrl())) {
                    WebViewActivity.gotoWebViewActivity(getContext(), url);
                }
            }
        });
    }

    /**
     * @param request 1：禁止父布局拦截触摸事件，其他：允许父布局拦截
     */
    @JavascriptInterface
    public void requestEvent(final String request) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // "1" stops parents from intercepting touches and any other non-empty value lets
                // them; null or empty changes nothing, so "0" maps to false.
                if (!TextUtils.isEmpty(request)) {
                    boolean isValid = request.equals("1");
                    mWebView.requestDisallowInterceptTouchEvent(isValid);
                }
            }
        });
    }

    private void initWebViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Zoom support, overview mode, wide viewport and built-in zoom all follow isCanZoom, while
        // the on-screen zoom controls stay hidden either way.
        settings.setSupportZoom(isCanZoom);
        settings.setDefaultTextEncodingName(ENCODE_UTF_8);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(isCanZoom);
        settings.setUseWideViewPort(isCanZoom);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(isCanZoom);
        settings.setDisplayZoomControls(false);
        setCache(settings);
        setClient();
        // If nothing was queued, this fragment itself is registered as AndroidWebInterface; if
        // anything was queued, this default is not added.
        if (null == mJsList) {
            mJsList = new ArrayList<>();
            mJsList.add(new JsInterfaceInfo(this, "AndroidWebInterface"));
        }
        for (JsInterfaceInfo info : mJsList) {
            mWebView.addJavascriptInterface(info.jsObject, info.interfaceName);
        }
    }

    private void setCache(WebSettings setting) {
        // When disabled, the WebView keeps its default cache mode. When enabled,
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it is stale.
        if (isCacheEnable) {
            setting.setAppCacheEnabled(true);
            setting.setAppCachePath(UrlConstants.WEB_CACHE_PATH);
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            setting.setAllowFileAccess(true);
            Log("CacheSetting:AppCacheEnabled>true;\nAppCachePath>" + UrlConstants.WEB_CACHE_PATH + ";" + "\nCacheMode>LOAD_CACHE_ELSE_NETWORK");
        }
    }

    private void setClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log("onProgressChanged:Progress>" + newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the result will come later through
                // filePathCallback.
                openFileChooserImplForAndroid(filePathCallback);
                return true;
            }

            // Has no @Override and takes the older single-Uri callback, routing it to the same
            // photo picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImplForAndroid4(uploadMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title, view.getUrl());
            }
        };
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Set on each intercepted navigation; only the public setter clears it.
                isOverrideUrlLoading = true;
                Log("onPage shouldOverrideUrlLoading:url>" + url);
                if (null != mWebViewTitleChangeListener) {
                    mWebViewTitleChangeListener.reSetShareTag();
                }
                // URLs with the external prefix go to other apps through ACTION_VIEW. A tel: URL
                // shows a dialog with the prefix removed ("tel:123" shows "123"), and dialing
                // starts only if the user confirms.
                if (url.startsWith(UrlConstants.EXTERNAL_LINK_PREFIX)) {
                    Intent intent = new Intent(
                            "android.intent.action.VIEW", Uri
                            .parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    final PromptDialog dialog = new PromptDialog(
                            getContext());
                    dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showSureBtn(R.string.call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    "android.intent.action.VIEW", Uri
                                    .parse(url));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContent(url.replace("tel:", ""));
                    dialog.show();
                } else {
                    // Returning false lets the WebView load the URL itself, which happens whenever
                    // there is a hit test result or the URL ends with "apk". Only with no hit test
                    // result is the URL loaded through loadUrl, which also updates mRootUrl.
                    if (view.getHitTestResult() != null || url.endsWith("apk")) {
                        return false;
                    }
                    loadUrl(url);
                }

                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log("onPageStarted");
                // Set at start, so a load counts as successful unless onReceivedError clears it
                // before it finishes.
                isLoadSuccessful = true;
                mProgressBar.setVisibility(View.VISIBLE);
                updateTitle(view.getTitle(), view.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log("onPageFinished");
                mProgressBar.setVisibility(View.GONE);

                if (isLoadSuccessful) {
                    updateTitle(view.getTitle(), view.getUrl());
                    if (null != mWebFinishListener) {
                        mWebFinishListener.onFinished(view, url);
                    }
                    // The page's signRule guide runs once, after which the preference flag is
                    // cleared.
                    if (PreferenceUtils.getBoolean(MixcApplication.getInstance(), "needMixcTimeGuide")) {
                        loadUrl("javascript:signRule()");
                        PreferenceUtils.saveBoolean(MixcApplication.getInstance(), "needMixcTimeGuide", false);
                    }
                    if (mWebViewCallBack != null) {
                        mWebViewCallBack.loadWebViewSuccess();
                    }
                }

                try {
                    // Sends the touch slop to the page after every finish, even a failed one; any
                    // exception is ignored so finishing cannot fail here.
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    mWebView.loadUrl("javascript:initTouchSlop('" + touchSlop + "')");
                } catch (Exception e) {

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log("onReceivedError:errorCode>" + errorCode + ";description>" + description + ";failingUrl>" + failingUrl);
                showErrorView(getString(R.string.web_err), -1);
                // Cleared after the error view is shown, so the pending onPageFinished skips the
                // success callbacks.
                isLoadSuccessful = false;
                if (mWebViewCallBack != null) {
                    mWebViewCallBack.loadWebViewFail();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request instead of proceeding.
                handler.cancel();
            }

        };
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    public boolean isLoadSuccessful() {
        return isLoadSuccessful;
    }

    private void openFileChooserImplForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mFilePathCallback = uploadMsg;
        enterPhotoSelectPage();
    }

    private void openFileChooserImplForAndroid4(ValueCallback<Uri> uploadMsg) {
        mUriValueCallback = uploadMsg;
        enterPhotoSelectPage();
    }

    private void enterPhotoSelectPage() {
        Intent intent = new Intent(getContext(), SelectImageHomeActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isCut", 1);
        // onActivityResult does not check the request code, so any result coming back to this
        // fragment is treated as the picker's.
        startActivityForResult(intent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK and a non-empty photoUrls list, the first path is formatted through
        // sd_image_url into a URI. If the photoUrls extra is missing or the result is not OK, null
        // is delivered. If the extra exists but the list is empty, nothing is delivered and the
        // callbacks stay pending.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("photoUrls")) {
                ArrayList<String> photoUrls = data.getStringArrayListExtra("photoUrls");
                if (photoUrls != null && photoUrls.size() > 0) {
                    setFilePathCallback(getResources().getString(R.string.sd_image_url, photoUrls.get(0)));
                }
            } else {
                setFilePathCallback("");
            }
        } else {
            setFilePathCallback("");
        }
    }

    private void setFilePathCallback(String imgUrl) {
        // Whichever callbacks are set get the result, null when the URL is empty. Both are then
        // cleared so each chooser request is answered once.
        Uri result = TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl);
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        }
        if (mUriValueCallback != null) {
            mUriValueCallback.onReceiveValue(result);
        }
        mFilePathCallback = null;
        mUriValueCallback = null;
    }

    private void updateTitle(String title, String url) {
        // Empty or null titles are dropped.
        if (null != mWebViewTitleChangeListener && !TextUtils.isEmpty(title)) {
            mWebViewTitleChangeListener.onWebViewTitleChange(title, url);
        }
    }

    @Override
    public void onReload() {
        hideLoadingView();
        if (!TextUtils.isEmpty(mRootUrl)) {
            loadUrl(mRootUrl);
        }
    }

    // Must run before lazyLoad to take effect; jsObject.toString() is called for logging, so the
    // object must not be null.
    public void addJavascriptInterface(JsInterfaceInfo javascriptInterface) {
        Log("addJavascriptInterface:Object>" + javascriptInterface.jsObject.toString() + ";name>" + javascriptInterface.interfaceName);
        if (null == mJsList) {
            mJsList = new ArrayList<>();
        }
        mJsList.add(javascriptInterface);
    }

    // Does nothing before lazyLoad has created the WebView.
    public void loadUrl(String url) {
        if (null != mWebView) {
            mWebView.loadUrl(url);
            mRootUrl = mWebView.getUrl();
        }
    }

    private void Log(String msg) {
        if (isDebug) LogUtil.i(TAG, msg);
    }

    public interface TitleChangeListener {
        void onWebViewTitleChange(String title, String url);

        /**
         * Called before the root page loads and before each intercepted navigation.
         */
        void reSetShareTag();
    }

    public static class JsInterfaceInfo {
        public Object jsObject;
        public String interfaceName;

        public JsInterfaceInfo(Object jsObject, String interfaceName) {
            this.jsObject = jsObject;
            this.interfaceName = interfaceName;
        }
    }

    // Relies on lazyLoad having created the WebView; before that mWebView is null.
    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    // Success is reported from onPageFinished only after a load with no error; failure is reported
    // from onReceivedError.
    public interface WebLoadCallback {
        void loadWebViewSuccess();

        void loadWebViewFail();
    }

    public interface StringCallback {
        void onResult(String result);
    }

    // Called only when the finished load had no error.
    public interface WebFinishListener {
        void onFinished(WebView webView, String url);
    }
}
