/*
 * Extends WebView so a host screen can apply settings, user agent, cache mode and both clients in
 * one call to initSettings, and receive page, progress, title, error, scroll, share and
 * photo-picker events through a WebViewListener. zoomEnabled and appCacheEnabled take effect only
 * if set before initSettings, because it reads them once. File chooser requests are stored in
 * uploadMessage or filePathCallback, and the listener is asked to open a photo picker. Geolocation
 * and camera or microphone requests are answered through a PromptDialog. The view client tracks
 * pageFinished and pageFailed across each load, runs page JavaScript when a load finishes, and
 * decides which URLs leave the WebView as intents, browser launches or dialogs.
 */
package com.melretec.basecommonlib.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.WebViewListener;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public class CustomWebView extends WebView {

    /**
     * Marker inserted into the user agent string by initSettings, followed by the app version
     * name.
     */
    public static final String APP_UA_TAG = "MIXCAPP";
    public static final String DEFAULT_ENCODING = "utf-8";

    /**
     * Receiver of page, progress, title, error, share and photo-picker events; every call site
     * checks it for null, so the view still loads pages without one.
     */
    public WebViewListener listener;
    /**
     * Pending callback from the legacy single-file chooser, set by handleUploadFile before the
     * photo picker opens.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, set by handleFileChooser; it may receive several
     * Uris when the page asked for multiple files.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set to true by shouldOverrideUrlLoading on every navigation it sees and not cleared in this
     * class.
     */
    public boolean urlOverridden = false;
    /**
     * Read by configureCache during initSettings; in a non-debuggable build, true switches to
     * LOAD_DEFAULT caching and re-enables file access.
     */
    public boolean appCacheEnabled = false;
    /**
     * Last external-scheme URL handed to the system, recorded before the intent is parsed so it is
     * kept even if the launch fails.
     */
    public String pendingUrl;
    /**
     * Drives zoom support, overview mode and built-in zoom controls together.
     */
    public boolean zoomEnabled = false;

    /**
     * True only when a load finished with no onReceivedError since its onPageStarted;
     * onReceivedError clears it.
     */
    public boolean pageFinished = false;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it reflects only the current load.
     */
    public boolean pageFailed = false;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callback for scroll changes; arguments are the new and previous horizontal and vertical
     * scroll offsets.
     */
    public interface ScrollListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    public ScrollListener scrollListener;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any previous scroll listener; passing null stops notifications.
     */
    public void setOnScrollChanged(ScrollListener onScrollChanged) {
        scrollListener = onScrollChanged;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Call once after setting zoomEnabled, appCacheEnabled and the listener; calling it again
     * installs fresh clients in place of the old ones.
     */
    public void initSettings() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(zoomEnabled);
        s.setDefaultTextEncodingName(DEFAULT_ENCODING);
        s.setLoadsImagesAutomatically(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setPluginState(WebSettings.PluginState.ON);
        s.setLoadWithOverviewMode(zoomEnabled);
        s.setUseWideViewPort(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off here, but configureCache below turns it back on for debuggable
        // builds or when appCacheEnabled is set, so this order decides the final value.
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setSavePassword(false);
        s.setDomStorageEnabled(true);
        s.setBuiltInZoomControls(zoomEnabled);
        s.setDisplayZoomControls(false);
        s.setTextZoom(100);
        s.setTextZoom(100);
        s.setGeolocationEnabled(true);

        // With default agent A and version name V the result is A/MIXCAPP/V plus the fixed hybrid
        // suffix; with an empty default it starts at MIXCAPP/V.
        String oldAgent = s.getUserAgentString();
        String version = NetTools.getVersionName(BaseCommonLibApplication.getAppContext());
        String newAgent = TextUtils.isEmpty(oldAgent) ? APP_UA_TAG + "/" + version :
                oldAgent + "/" + APP_UA_TAG + "/" + version;
        newAgent += "/AnalysysAgent/Hybrid";
        Log.e("useragent", newAgent);
        s.setUserAgentString(newAgent);

        configureCache();

        // Applied after the cache step; pages loaded over HTTPS cannot pull HTTP subresources.
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        initClients();

        // Resets the host's share state for the new configuration; the same call runs on every
        // overridden navigation.
        if (listener != null) {
            listener.reSetShareTag();
        }

        // Remote inspection of page contents is enabled only when the library debug flag is set.
        if (BaseLibApplication.IS_DEBUG) {
            setWebContentsDebuggingEnabled(true);
        }
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //返回值修改为true屏蔽h5长按查看图片功能
                return false;
            }
        });
    }


    /**
     * Multiple selection opens only when params asks for MODE_OPEN_MULTIPLE; null params or any
     * other mode opens the single picker.
     */
    public final void handleFileChooser(ValueCallback<Uri[]> cb, WebChromeClient.FileChooserParams params) {
        filePathCallback = cb;
        if (params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            openMultiPhotoSelect();
        } else {
            openPhotoSelect();
        }
    }

    /**
     * The legacy callback takes one Uri, so this path opens the single picker.
     */
    public final void handleUploadFile(ValueCallback<Uri> cb) {
        uploadMessage = cb;
        openPhotoSelect();
    }

    /**
     * Passes 2 as the first argument where openPhotoSelect passes 1; the second argument is 2 in
     * both, and nothing happens without a listener.
     */
    public final void openMultiPhotoSelect() {
        if (listener != null) {
            listener.enterPhotoSelectPage(2, 2);
        }
    }

    public final void openPhotoSelect() {
        if (listener != null) {
            listener.enterPhotoSelectPage(1, 2);
        }
    }

    /**
     * Debuggable builds take precedence and get LOAD_NO_CACHE whatever appCacheEnabled holds;
     * otherwise appCacheEnabled picks LOAD_DEFAULT, and with neither the cache mode and file
     * access stay as initSettings left them.
     */
    public final void configureCache() {
        WebSettings s = getSettings();
        Context ctx = BaseLibApplication.getInstance();
        if (RestApiInterfaceFactory.isApkDebugable(ctx)) {
            s.setCacheMode(WebSettings.LOAD_NO_CACHE);
            s.setAllowFileAccess(true);
        } else if (appCacheEnabled) {
            s.setCacheMode(WebSettings.LOAD_DEFAULT);
            s.setAllowFileAccess(true);
            LogUtil.e("CacheSetting:AppCacheEnabled>true;\n" +
                    "AppCachePath>" + UrlConstants.APP_CACHE_PATH + ";\n" +
                    "CacheMode>LOAD_DEFAULT");
        }
    }

    public final void initClients() {
        WebChromeClient wcc = new WebChromeClient() {
            // Legacy file chooser callback used by older WebView versions
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                handleUploadFile(callback);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                PromptDialog dialog = new PromptDialog(getContext());
                dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, false, false);
                        dialog.dismiss();
                    }
                });
                dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, true, false);
                        dialog.dismiss();
                    }
                });
                dialog.setContent(origin);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only camera and microphone resources are collected; a request for video capture
                // plus another resource yields a dialog that grants video capture alone, and a
                // request with neither is denied with no dialog.
                String[] resources = request.getResources();
                List<String> granted = new ArrayList<>();
                if (resources != null) {
                    for (String r : resources) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)
                                || PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                            granted.add(r);
                        }
                    }
                }
                if (!granted.isEmpty()) {
                    PromptDialog dialog = new PromptDialog(getContext());
                    dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request.deny();
                            dialog.dismiss();
                        }
                    });
                    dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Grants the filtered subset, not every resource the page asked for.
                            request.grant(granted.toArray(new String[0]));
                            dialog.dismiss();
                        }
                    });
                    // String.valueOf keeps a null origin from throwing while building the dialog
                    // text.
                    dialog.setContent(String.valueOf(request.getOrigin()));
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    request.deny();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (listener != null) {
                    listener.onReceivedTitle(view, title);
                }
            }

            // Returning true tells WebView the result will come back through the stored callback;
            // the parameter shadows the field, which handleFileChooser assigns.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                handleFileChooser(filePathCallback, fileChooserParams);
                return true;
            }
        };

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also arrives after onReceivedError, so pageFailed decides whether
                // this load counts as finished.
                pageFinished = !pageFailed;
                LogUtil.e("webview:" + url);
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
                // One-time guide: the page's signRule function runs after the first finished load
                // while the preference is set, then the preference is cleared so later pages skip
                // it.
                if (BasePrefs.isNeedGuide(BaseCommonLibApplication.getAppContext(), "needMixcTimeGuide")) {
                    loadUrl("javascript:signRule()");
                    BasePrefs.setNeedGuide(BaseCommonLibApplication.getAppContext(), "needMixcTimeGuide", false);
                }

                try {
                    // Hands the system touch slop, the distance a touch may move before it counts
                    // as a scroll, to the page's initTouchSlop function; an exception while
                    // reading it is ignored so the callback still completes.
                    ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
                    int scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
                    loadUrl("javascript:initTouchSlop('" + scaledTouchSlop + "')");
                } catch (Exception ignored) {

                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each start so an error from an earlier load does not mark this one
                // failed.
                pageFailed = false;
                LogUtil.e("webview:::::" + url);
                if (listener != null) {
                    listener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pageFinished = false;
                pageFailed = true;
                if (listener != null) {
                    listener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
                view.getSettings().setJavaScriptEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Set before any branch, so it covers URLs handed to other apps as well.
                urlOverridden = true;

                LogUtil.e("url", url);
                if (listener != null) listener.reSetShareTag();
                // URLs with these external schemes are never loaded here; they become BROWSABLE
                // intents and are started, and if that throws, two of the schemes open a fixed
                // download page in the browser while the rest are dropped. The method returns true
                // either way.
                if (url.startsWith("alipays") || url.startsWith("weixin") || url.startsWith("qqmusic") || url.startsWith("crt") || url.startsWith("tdmnft") || url.startsWith("rfzubs") || url.startsWith("amapuri")) {
                    try {
                        pendingUrl = url;
                        Uri uriScheme = Uri.parse(url);
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With no explicit component, the system resolves the target from the
                        // intent's data and category rather than from a component named in the
                        // URL.
                        intent.setComponent(null);
                        getContext().startActivity(intent);
                    } catch (Exception ignored) {
                        if (url.startsWith("tdmnft")) {
                            PublicMethod.openBrowser(getContext(), "https://m.down.sandai.net/feitong/feitong_vipshow.apk");
                        } else if (url.startsWith("rfzubs")) {
                            PublicMethod.openBrowser(getContext(), "https://app.rfzubs.com/app/landing/index.html?channel=1003&action=5003&openfromwx=1&download=https%3A%2F%2Fcdn.rfzubs.com%2Fcwm-resm%2Fapk%2Flatest%2Fapp-prod-release_1RFZ_1ALL_CRANDROID.apk");
                        }
                    }
                    return true;
                }
                // URLs outside the app's own scheme take the branches below; app-scheme URLs are
                // handled in the else branch.
                if (!url.startsWith(BaseConfig.SCHEME)) {
                    if (url.startsWith("tel:")) {
                        // Shows the number without its prefix and dials only after confirmation;
                        // tel:123 shows 123.
                        PromptDialog dialog = new PromptDialog(getContext());
                        dialog.showCancelBtn(R.string.cancel, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showSureBtn(R.string.call, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                getContext().startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.setContent(url.replace("tel:", ""));
                        dialog.show();
                        return true;
                    } else if (url.endsWith(".apk")) {
                        // Links ending in .apk open in the external browser rather than inside the
                        // WebView.
                        PublicMethod.openBrowser(getContext(), url);
                        return true;
                    } else {
                        // A non-null hit test result returns false so the WebView loads the URL
                        // itself; the apk check and explicit loadUrl below run only when
                        // getHitTestResult returns null.
                        HitTestResult hitTestResult = view.getHitTestResult();
                        if (hitTestResult != null) {
                            return false;
                        }
                        if (url.endsWith("apk")) {
                            PublicMethod.openBrowser(getContext(), url);
                            return true;
                        }
                        loadUrl(url);
                        return true;
                    }
                } else {
                    try {
                        // s carries the image URL, and width and height give its aspect ratio:
                        // width=300 and height=200 pass 1.5. A missing or non-numeric size throws,
                        // and the catch skips the listener call.
                        if (url.startsWith("mixc://app/h5/image")) {
                            Uri uri = Uri.parse(url);
                            String shareUrl = uri.getQueryParameter("s");
                            float width = Float.parseFloat(uri.getQueryParameter("width"));
                            float height = Float.parseFloat(uri.getQueryParameter("height"));

                            if (listener != null) {
                                listener.setShareImageUrl(shareUrl, width / height);
                            }
                        } else {
                            // Other app-scheme URLs go out as VIEW intents; if nothing handles
                            // them the exception is swallowed and the URL is still reported as
                            // handled.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getContext().startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                    return true;
                }
            }
        };

        setWebChromeClient(wcc);
        setWebViewClient(wvc);
    }
}
