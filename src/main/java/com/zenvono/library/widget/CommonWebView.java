/*
 * Provides a WebView that applies restrictive settings at construction, plus two client classes
 * that the typed setters accept. The static block turns off remote web-contents debugging for the
 * whole process as soon as the class loads. Every constructor funnels into the four-argument form,
 * and the context may be wrapped on older platforms before it gets there.
 */
package com.zenvono.library.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;

@SuppressWarnings("unused")
public class CommonWebView extends WebView {
    static {
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(wrapContext(context), attrs, defStyleAttr, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // JavaScript and DOM storage are on. File access, geolocation, saved passwords,
        // script-opened windows, zoom and mixed HTTP content on HTTPS pages are off.
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Below API 23 the context is wrapped in a ContextThemeWrapper that carries the same theme
     * before it reaches WebView; from API 23 on it is passed unchanged.
     */
    private static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ContextThemeWrapper(context, context.getTheme());
        }
        return context;
    }

    @Override
    public String getUrl() {
        // Reports the URL originally requested, before any redirects, when one is known, and
        // otherwise falls back to the current URL.
        String originUrl = super.getOriginalUrl();
        return (originUrl != null) ? originUrl : super.getUrl();
    }

    public void setDefaultChromeClient(SilentChromeClient client) {
        super.setWebChromeClient(client);
    }

    /**
     * Still forwards to WebView unchanged; the deprecation only raises a compiler warning at call
     * sites.
     */
    @Override
    @Deprecated
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    public void setDefaultViewClient(MainFrameErrorClient client) {
        super.setWebViewClient(client);
    }

    @Override
    @Deprecated
    public void setWebViewClient(@NonNull WebViewClient client) {
        super.setWebViewClient(client);
    }

    public static class SilentChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so the page's console output
            // is not passed to the default logging.
            return true;
        }
    }

    public static class MainFrameErrorClient extends WebViewClient {
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are forwarded, to the older four-argument onReceivedError,
            // so subclasses override that form and never see errors from subresources such as
            // images.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }
}
