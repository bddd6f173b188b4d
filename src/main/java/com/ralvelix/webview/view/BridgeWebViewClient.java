package com.ralvelix.webview.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cysalix.mixc.BridgeMessage;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.ScriptInjector;
import com.cysalix.mixc.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
    private BridgeWebView webView;
    private Context context;
    private LoadingDialog mWaitDialog;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.webView = webView;
        this.context = context;
    }

    private void dismissProgress() {
        try {
            if (null != mWaitDialog) {
                mWaitDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgress() {
        try {
            if (null == mWaitDialog) {
                mWaitDialog = new LoadingDialog(webView.getContext());
            }
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        LogUtil3.info("onPageFinished begin!");
        System.out.println("--->onPageFinished(): BridgeWebViewClient is called. url=" + url);
        // The order matters here. The view is told first, then the bridge script is injected, and
        // only after that are startup messages dispatched, so they go to a page that already has
        // the bridge script.
        webView.onPageFinished(url);
        ScriptInjector.injectScript(view, "WebViewJavascriptBridge.js");
        if (webView.getStartupMessage() != null) {
            for (BridgeMessage m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            // Clearing the list makes the startup messages a one-time delivery, so later page
            // finishes skip this block.
            webView.setStartupMessage(null);
        }

        //处理顶部背景色和标题背景色
        webView.evaluateJavascript("(function(){var b=undefined;var a=undefined;try{var f=document.querySelector(\"meta[name=theme-color]\");var d=document.querySelector(\"meta[name=theme-text-color]\");b=f.getAttribute(\"content\");a=d.getAttribute(\"content\")}catch(c){}if(b&&a){return\"themeColor=\"+b+\"&themeTextColor=\"+a}})();",
                new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String message) {
                try {
                    if (!TextUtils.isEmpty(message)) {
                        LogUtil3.info("handler = Title color, data from web = " + message);
                        String titleBarColor = null;
                        String titleTextColor = null;
                        // evaluateJavascript hands back a JSON value, so a returned string arrives
                        // wrapped in quotes, and the first and last characters are dropped. When
                        // the script returns undefined the value is null, which becomes "ul" here,
                        // has no "&" and changes nothing.
                        String dealMessage = message.substring(1, message.length() - 1);
                        if (dealMessage.contains("&")) {
                            String[] colors = dealMessage.split("&");
                            if (colors != null && colors.length == 2) {
                                if (colors[0] != null && colors[1] != null && (colors[0]).contains("=") && colors[1].contains("=")) {
                                    String[] titleBarColors = colors[0].split("=");
                                    String[] titleTextColors = colors[1].split("=");
                                    // Each pair must split into exactly two parts, so a value that
                                    // itself contains "=" is ignored. For example,
                                    // "themeColor=#ff0000&themeTextColor=#ffffff" sets the bar
                                    // color to #ff0000 and the text color to #ffffff.
                                    if (titleBarColors != null && titleBarColors.length == 2 && titleTextColors != null && titleTextColors.length == 2) {
                                        titleBarColor = titleBarColors[1];
                                        titleTextColor = titleTextColors[1];
                                        if (!TextUtils.isEmpty(titleBarColor)) {
                                            webView.setTitleBarColor(titleBarColor);
                                        }
                                        if (!TextUtils.isEmpty(titleTextColor)) {
                                            webView.setTitleTextColor(titleTextColor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The current location.href is read back and reported through onPageStarted a second time;
        // like any evaluateJavascript result, it arrives JSON-encoded.
        webView.evaluateJavascript("location.href", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String message) {
                if (!TextUtils.isEmpty(message)) {
                    webView.onPageStarted(message);
                }
            }
        });
        LogUtil3.info("onPageFinished end!");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onPageStarted(url);
        LogUtil3.info("onPageStarted begin! url = " + url);
        LogUtil3.info("onPageStarted end!");
        System.out.println("--->onPageStarted(): BridgeWebViewClient is called. url=" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil3.warn("onReceivedError getUrl : " + view.getUrl());
        LogUtil3.warn("onReceivedError errorCode : " + errorCode);
        // Only network-level failures (connection, timeout, host lookup, proxy authentication)
        // reach the error callback; other codes are just logged.
        if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {

            if (webView.getmBridgeWebViewErrorCallback() != null) {
                LogUtil3.warn("webView.getmBridgeWebViewErrorCallback().onError() " + errorCode);
                webView.getmBridgeWebViewErrorCallback().onError();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int code = errorResponse.getStatusCode();
        LogUtil3.warn("onReceivedHttpError view.getUrl() : " + view.getUrl());
        LogUtil3.warn("onReceivedHttpError request.getUrl() : " + request.getUrl());
        LogUtil3.warn("onReceivedHttpError code : " + code);
        if (404 == code || 500 == code) {
            // Comparing against the page's own URL limits the callback to the main document, so a
            // 404 on an image or script inside the page is logged but ignored.
            if (view.getUrl().equals(request.getUrl().toString())) {
                if (webView.getmBridgeWebViewErrorCallback() != null) {
                    webView.getmBridgeWebViewErrorCallback().onError();
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlstr) {
        try {
            // The URL is percent-decoded before matching, so encoded forms of the prefixes are
            // recognised too. A decoding failure lands in a catch and returns false, which lets
            // the WebView load the URL itself.
            String url = URLDecoder.decode(urlstr, "UTF-8");
            LogUtil3.info("shouldOverrideUrlLoading:" + url);
            // This matches anywhere in the URL, not just at the start, and everything after the
            // last "tel:" becomes the number; for example, "tel:400-123" yields "400-123".
            if (url.contains("tel:")) {
                url = url.substring(url.lastIndexOf("tel:") + 4);
                webView.showCall(url);
                return true;
            } else if (url.startsWith("yy://return/")) {
                webView.handlerReturnData(url);
                return true;
            } else if (url.startsWith("yy://")) {
                webView.flushMessageQueue();
                return true;
            } else if (url.startsWith("weixin://")) {

                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    if (context != null) {
                        Toast.makeText(context.getApplicationContext(), "请安装微信最新版！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                return true;

            } else {
                // Any other URL goes to the default handling in its decoded form, not as the
                // original string.
                return super.shouldOverrideUrlLoading(view, url);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

}
