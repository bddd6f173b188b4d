/*
 * Hosts a web page inside a lazily loaded fragment and connects it to the app. On the first lazy
 * load it reads arguments, builds a web view from WebViewManager, registers JavaScript bridges,
 * sets a debug cookie, subscribes to EventBus and loads the root URL, in that order. The web view
 * reports its page lifecycle back through the WebViewListener callbacks. Those callbacks drive the
 * progress bar, the title listener and WebViewCallback, and they run MIXC_onShow() after each
 * finished load. Pushed MessageEvents are passed to the page as JSON, and photo picker results are
 * handed back to the web view's pending file callbacks. mWebView stays null until lazyLoad runs,
 * so goBack and the override-loading accessors must only be called after it.
 */
package com.melretec.basecommonlib.web.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.CollectionUtils2;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.WebViewListener;
import com.cysalix.mixc.WebViewManager;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.CustomWebView;
import com.melretec.router.annotation.annotation.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 承载H5页面的WebView Fragment
 */
@SuppressLint({"ValidFragment", "JavascriptInterface"})
@Router(path = "/webView/fragment")
public class WebFragment extends SimpleLazyLoadFragment implements WebViewListener {

    // new Handler() binds to the looper of the thread that loads this class, and every instance
    // shares it. Bridge methods post onto it so their work leaves the JavaScript bridge thread.
    protected static Handler myHandler = new Handler();
    public static final String TAG = "webFragment";
    // Script run through a javascript: URL after each finished page load.
    public static final String REQUEST_MIXC_ONSHOW = "MIXC_onShow()";
    public static final String REQUEST_MIXC_ONSHARE = "MIXC_onShare";
    // Starts as the constructor, argument or setter URL. Each loadUrl call replaces it with the
    // URL the web view reports.
    protected String mRootUrl = "";
    protected boolean isCacheEnable = false;
    protected CustomWebView mWebView;
    protected boolean isDebug = false;
    protected List<String> mFiltterUrlList = new ArrayList<>();
    protected TitleChangeListener mWebViewTitleChangeListener;
    protected WebViewCallback mWebViewCallBack;
    // Name of the page-side function that receives push notifications.
    private static final String JS_CALLBACK_RECEIVENOTIFY = "receiveNotify";
    protected boolean isCanZoom = false;
    protected ProgressBar mProgressBar;
    protected WebFinishListener mWebFinishListener;
    // When true, onPageStarted keeps the progress bar hidden.
    protected boolean hideProgressBar = false;

    private static final int CODE_FILECHOOSER = 1;

    private Gson mGson;

    // Writes output only after setDebug(true).
    private void Log(String text) {
        if (isDebug) {
            LogUtil.i(TAG, text);
        }
    }

    public WebFragment() {
    }

    // These constructors set values without a Bundle. If arguments are also present, getIntentData
    // overrides the URL, cache and zoom values in lazyLoad.
    public WebFragment(String url, boolean isCacheEnable) {
        mRootUrl = PublicMethod.addBaseParams(url);
        this.isCacheEnable = isCacheEnable;
    }

    public WebFragment(String url, boolean isCacheEnable, boolean isCanZoom) {
        mRootUrl = PublicMethod.addBaseParams(url);
        this.isCacheEnable = isCacheEnable;
        this.isCanZoom = isCanZoom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void lazyLoad() {
        // Arguments take precedence over the values passed to the constructor.
        if (getArguments() != null) {
            getIntentData();
        }
        // The progress bar must be looked up first, because addWebView sets its Z order.
        mProgressBar = (ProgressBar) mView.findViewById(R.id.pb_web);
        // The web view must exist before initWebView. Bridges and the cookie must be in place
        // before loadUrl, so that the first page load sees them.
        addWebView();
        mkdir();
        initWebView();
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        addCookie();
        loadUrl(mRootUrl);
        AnalysisHelper.bindWebView(mWebView);
    }

    private void addCookie() {
        // Applies only in debug builds.
        if (BaseLibApplication.IS_DEBUG) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (!TextUtils.isEmpty(cookieManager.getCookie(mRootUrl))) {
                LogUtil.e("webviewcookie", cookieManager.getCookie(mRootUrl));
            }
            String swimlaneText = RestApiInterfaceFactory.newInstance().getSwimlaneText();
            if (!TextUtils.isEmpty(swimlaneText)) {
                // For a swimlane text of abc, the cookie set for mRootUrl is X-Mixc-Swimlane=abc.
                String swimlane = "X-Mixc-Swimlane=" +
                        swimlaneText;
                cookieManager.setCookie(mRootUrl, swimlane);
                if (!TextUtils.isEmpty(cookieManager.getCookie(mRootUrl))) {
                    LogUtil.e("resetwebviewcookie", cookieManager.getCookie(mRootUrl));
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        // The default bridge, exposing this fragment as AndroidWebInterface, is added only when no
        // bridge was registered earlier. If addJavascriptInterface was called before lazyLoad, the
        // page gets only the bridges added there.
        if (mJsList == null) {
            mJsList = new ArrayList<>();
            mJsList.add(new JsBridge(this, "AndroidWebInterface"));
        }
        for (JsBridge js : mJsList) {
            mWebView.addJavascriptInterface(js.target, js.interfaceName);
        }

        // The fragment's flags are copied onto the web view before initSettings is called.
        mWebView.appCacheEnabled = isCacheEnable;
        mWebView.zoomEnabled = isCanZoom;

        mWebView.setWebViewListener(this);
        mWebView.initSettings();
    }

    /**
     * 是否加载成功
     */
    public boolean isLoadSuccessful() {
        // False before the web view exists or before it has set pageFinished.
        return mWebView != null && mWebView.pageFinished;
    }

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        mRootUrl = bundle.getString("webUrl", mRootUrl);
        // If the keys are missing, cache and zoom fall back to false even when a constructor set
        // them true. The URL, by contrast, keeps its prior value.
        isCacheEnable = bundle.getBoolean("webCacheEnable", false);
        isCanZoom = bundle.getBoolean("isCanZoom", false);
    }

    /**
     * 获取URL
     *
     * @return url
     */
    public String getRootUrl() {
        return mRootUrl;
    }

    /**
     * 设置URL
     */
    public void setRootUrl(String rootUrl) {
        // Only stores the URL and does not load it. It is used by lazyLoad, if that has not run
        // yet, or by onReload.
        mRootUrl = PublicMethod.addBaseParams(rootUrl);
    }

    @Override
    public void refreshData() {
        reload();
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * 处理返回键
     */
    public boolean canGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        // Needs mWebView, so it can only be called after lazyLoad.
        mWebView.goBack();
    }

    protected List<JsBridge> mJsList;

    // A bridge is registered with the web view only inside initWebView. Bridges added after
    // lazyLoad has run are stored but never exposed to the page by this class.
    public void addJavascriptInterface(JsBridge javascriptInterface) {
        LogUtil.e("addJavascriptInterface:Object>" + javascriptInterface.target.toString() + ";name>"
                + javascriptInterface.interfaceName);
        if (mJsList == null) {
            mJsList = new ArrayList<>();
        }
        mJsList.add(javascriptInterface);
    }

    public static class JsBridge {
        public Object target;
        public String interfaceName;

        public JsBridge(Object target, String interfaceName) {
            this.target = target;
            this.interfaceName = interfaceName;
        }
    }

    public void addFiltter(String filtterUrl) {
        mFiltterUrlList.add(filtterUrl);
    }

    /**
     * 加载网页Url
     *
     * @param url
     */
    public void loadUrl(final String url) {
        // If the web view has not been created yet, the request is silently dropped.
        if (mWebView != null) {

            // Posting defers the load onto the view's UI-thread queue.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        String urlResult = url;
                        if (BaseLibApplication.IS_DEBUG) {
                            // Debug builds append the swimlane value to the URL before loading.
                            urlResult = PublicMethod.addSwimlane(url).toString();
                        }
                        mWebView.loadUrl(urlResult);
                        // Since mixcJSOnShow also goes through here, running the javascript: call
                        // refreshes mRootUrl from getUrl as well.
                        mRootUrl = mWebView.getUrl();
                    }
                }
            });
        }
    }

    /**
     * 执行js方法
     *
     * @param jsName js
     */
    public void evaluateJavascript(final String jsName, final ValueCallback<String> resultCallback) {
        if (mWebView != null) {
            // The null check is repeated when the task actually runs on the UI thread.
            ThreadPoolUtil.runOnUiThread(() -> {
                if (mWebView != null) {
                    mWebView.evaluateJavascript(jsName, resultCallback);
                }
            });
        }
    }


    /**
     * 获取正在加载或者已经加载完成的url
     *
     * @return url
     */
    public String getLoadingUrl() {
        // Returns an empty string when no web view exists.
        String loadingUrl = "";
        if (mWebView != null) {
            loadingUrl = mWebView.getUrl();
        }
        return loadingUrl;
    }

    public CustomWebView getWebView() {
        return mWebView;
    }

    /**
     * 是否重写了urlLoading
     */
    public boolean isOverrideUrlLoading() {
        return mWebView.urlOverridden;
    }

    public void setOverrideUrlLoading(boolean overrideUrlLoading) {
        mWebView.urlOverridden = overrideUrlLoading;
    }

    @JavascriptInterface
    public void enterNewWebPage(final String url) {
        // Page-invoked. The page's URL is handed to onCustomClick only if the currently loaded URL
        // passes isAppScheme.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PublicMethod.isAppScheme(getLoadingUrl())) {
                    PublicMethod.onCustomClick(getContext(), url);
                }
            }
        });
    }

    public void setOnWebFinishListener(WebFinishListener webFinishListener) {
        mWebFinishListener = webFinishListener;
    }

    public interface WebFinishListener {
        public void onFinish(WebView webView, String url);
    }

    public interface StringCallback {
        void onCallback(String value);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress bar is shown per page start unless hideProgressBar is set.
        if (hideProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // The title is often still empty at page start, and updateTitle skips empty titles.
        updateTitle(view.getTitle(), view.getUrl());
    }

    private void updateTitle(String title, String url) {
        if (mWebViewTitleChangeListener != null && !TextUtils.isEmpty(title)) {
            mWebViewTitleChangeListener.onTitleChanged(title, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hides the bar, runs the page's onShow script, and then notifies the callback and the
        // manager.
        mProgressBar.setVisibility(View.GONE);
        mixcJSOnShow();
        if (mWebViewCallBack != null) {
            mWebViewCallBack.onLoadFinished();
        }
        WebViewManager.getInstance().onPageLoaded();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress goes straight to the bar as set by WebView.
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        updateTitle(title, view.getUrl());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the localized error view.
        showErrorView(getString(R.string.web_err), -1);

        if (mWebViewCallBack != null) {
            mWebViewCallBack.onLoadError();
        }

    }

    @Override
    public void setShareImageUrl(String shareImageUrl, float shareImgRatio) {
        if (mWebViewCallBack != null) {
            mWebViewCallBack.onShareImage(shareImageUrl, shareImgRatio);
        }
    }

    public void setWebViewCallBack(WebViewCallback webViewCallBack) {
        this.mWebViewCallBack = webViewCallBack;
    }

    public void setWebViewTitleChangeListener(TitleChangeListener webViewTitleChangeListener) {
        this.mWebViewTitleChangeListener = webViewTitleChangeListener;
    }

    @Override
    public void onReload() {
        hideLoadingView();
        // Reloads mRootUrl, which after a load is the URL the web view last reported.
        if (!TextUtils.isEmpty(mRootUrl)) {
            loadUrl(mRootUrl);
        }
    }

    @Override
    public void enterPhotoSelectPage(int maxNum, int flagCheck) {
        // Opens the photo selector with the limits requested by the page.
        RouterNavigator.openSelectListAlt(getContext(), maxNum, flagCheck, null);
    }

    @Override
    public void reSetShareTag() {
        if (mWebViewTitleChangeListener != null) {
            mWebViewTitleChangeListener.onShareTagReset();
        }
    }

    /**
     * H5页面回调
     */
    public interface WebViewCallback {
        void onLoadFinished();

        void onLoadError();

        void onShareImage(String shareImageUrl, float shareImgRatio);
    }

    /**
     * H5通知监听
     */
    public interface TitleChangeListener {
        void onTitleChanged(String title, String url);

        void onShareTagReset();
    }

    /**
     * 收到消息推送事件后通知H5
     *
     * @param messageEvent
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Text fields that are null or empty are sent as empty strings. Numeric and status fields
        // are copied as returned.
        if (mWebView != null && messageEvent != null) {
            MessageModel messageModel = messageEvent.getNewMessageModlel();
            /**
             * 给FE jsonobject
             */
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("Id", TextUtils.isEmpty(messageModel.getId()) ? "" : messageModel.getId());
            jsonObject.addProperty("content", TextUtils.isEmpty(messageModel.getContent()) ? "" : messageModel.getContent
                    ());
            jsonObject.addProperty("contentType", messageModel.getContentType());
            jsonObject.addProperty("couponStatus", messageModel.getCouponStatus());
            jsonObject.addProperty("createTime", TextUtils.isEmpty(messageModel.getCreateTime()) ? "" : messageModel
                    .getCreateTime());
            jsonObject.addProperty("imgUrl", TextUtils.isEmpty(messageModel.getImgUrl()) ? "" : messageModel.getImgUrl());
            jsonObject.addProperty("title", TextUtils.isEmpty(messageModel.getTitle()) ? "" : messageModel.getTitle());
            jsonObject.addProperty("url", TextUtils.isEmpty(messageModel.getUrl()) ? "" : messageModel.getUrl());
            jsonObject.addProperty("notifyType", messageModel.getNotifyType());

            JsonObject extraData = new JsonObject();
            // extraParams is always present, even as an empty object when the model has no extra
            // parameters.
            if (messageModel.getMsgExtraParams() != null) {
                extraData.addProperty("couponStatus", messageModel.getMsgExtraParams().getCouponStatus());
            }
            jsonObject.add("extraParams", extraData);
            /**
             * 字符串拼接接口
             */
            StringBuffer jsNotifycation = new StringBuffer();
            // Wrapping the JSON text in a JsonPrimitive quotes and escapes it. The page therefore
            // receives one string argument, such as receiveNotify("{\"Id\":\"7\",...}"), and must
            // parse it itself.
            jsNotifycation.append(JS_CALLBACK_RECEIVENOTIFY).append("(")
                    .append(new JsonPrimitive(jsonObject.toString()).toString())
                    .append(")");
            // The null callback discards the script's result.
            evaluateJavascript(jsNotifycation.toString(), null);
            LogUtil.e("jpush", jsNotifycation.toString());
        }
    }

    private void addWebView() {
        FrameLayout fl = (FrameLayout) mView.findViewById(R.id.framelayout);
        // The web view comes from WebViewManager and is added to the layout frame in code, filling
        // it.
        mWebView = WebViewManager.getInstance().createWebView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        fl.addView(mWebView);

        // Returning true marks the long press as handled, so the web view's own long-press
        // handling does not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //防止webview层级盖住ProgressBar
        mWebView.setZ(0);
        mProgressBar.setZ(1);
    }


    /**
     * 创建本地下载目录
     */
    public void mkdir() {
        // The download directory is created only once the privacy dialog has been shown. mkdirs
        // also creates any missing parent directories.
        if (AppInitializer.getInstance().isPrivacyDialogShown()) {
            File file = new File(UrlConstants.downloadDir);
            //目录不存在时创建
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result, a missing photoUrls extra, or an empty list all answer the chooser
        // with no file. One URL goes through the single-file path, and two or more go through the
        // multi-file path.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || !data.hasExtra("photoUrls")) {
                setFilePathCallback("");
            } else {
                List<String> mPhotoUrls = data.getStringArrayListExtra("photoUrls");
                int size = CollectionUtils2.size(mPhotoUrls);
                if (size == 1) {
                    setFilePathCallback(FileBaseUtils.processImageUrl(mPhotoUrls.get(0)));
                } else if (size > 1) {
                    setMutilFilePathCallback(mPhotoUrls);
                } else {
                    setFilePathCallback("");
                }
            }
        } else {
            setFilePathCallback("");
        }
    }

    private void setFilePathCallback(String filePath) {
        // An empty path becomes a null Uri, so the chooser callback receives null instead of an
        // array.
        Uri uri = TextUtils.isEmpty(filePath) ? null : Uri.parse(filePath);

        if (mWebView.filePathCallback != null) {
            mWebView.filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        }
        if (mWebView.uploadMessage != null) {
            mWebView.uploadMessage.onReceiveValue(uri);
        }
        // Both callbacks are cleared after answering, so each chooser request is answered once.
        mWebView.filePathCallback = null;
        mWebView.uploadMessage = null;
    }

    private void setMutilFilePathCallback(List<String> filePath) {
        int size = CollectionUtils2.size(filePath);
        // Each picked URL is processed the same way as in the single-file case before parsing.
        Uri[] uris = new Uri[size];
        for (int i = 0; i < size; i++) {
            uris[i] = Uri.parse(FileBaseUtils.processImageUrl(filePath.get(i)));
        }

        if (mWebView.filePathCallback != null) {
            mWebView.filePathCallback.onReceiveValue(uris);
        }

        // Only filePathCallback is answered and cleared here.
        mWebView.filePathCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Forwards the fragment's resume to the web view once it exists.
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Forwards the pause to the web view.
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The registration check covers the case where lazyLoad never ran and nothing was
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown order is to unbind analytics, stop any load, remove child views and then
        // destroy. The web view must not be used afterward.
        if (mWebView != null) {
            AnalysisHelper.unbindWebView(mWebView);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    public void mixcJSOnShow() {
        // The script runs only once the page has finished loading.
        if (isLoadSuccessful()) {
            loadUrl("javascript:".concat(REQUEST_MIXC_ONSHOW));
        }
    }


    /** ---------------------和JS本地交互------------------ */


    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void requestEvent(final String flag) {
        // Called from the page. A flag of "1" stops parent views from intercepting touches, and
        // any other non-empty flag lets them intercept again. A null or empty flag changes
        // nothing.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(flag)) {
                    mWebView.requestDisallowInterceptTouchEvent(flag.equals("1") ? true : false);
                }
            }
        });
    }

}
