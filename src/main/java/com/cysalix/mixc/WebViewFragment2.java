/*
 * Fragment that hosts a BridgeWebView, built lazily inside a RelativeLayout together with a one-dp
 * progress bar and an error view whose button reloads the page. getWebView, loadUrl and
 * onCreateView each create the web view if it does not exist yet. Handlers registered before that
 * are kept in pendingHandlers and registered when initWebView runs. A url argument from
 * newInstanceWithUrl is loaded in onCreateView and kept as currentUrl.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralvelix.webview.view.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于BridgeWebView的fragment
 */
public class WebViewFragment2 extends WebViewFragment {

    /** 当前画面url；提供给外部使用 */
    public String currentUrl;

    /** WebView创建前注册的handler */
    public Map<String, MessageHandler> pendingHandlers;

    /** newInstance */
    public static WebViewFragment2 newInstance() {
        WebViewFragment2 fragment = new WebViewFragment2();
        return fragment;
    }

    /**
     * Returns the page title, or an empty string before the web view exists.
     */
    public String getPageTitle() {
        if (webView != null) {
            return webView.getTitle();
        }
        return "";
    }

    /** 预设置url */
    public static WebViewFragment2 newInstanceWithUrl(String url) {
        WebViewFragment2 fragment = new WebViewFragment2();
        Bundle bundle = new Bundle();
        // Stored under key url, which onCreateView reads to load the page.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Each call builds a fresh web view and container, so every caller checks that webView is null
     * before calling.
     */
    public void initWebView(final Context context) {
        webView = new BridgeWebView(context);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        invalidateHeaders();

        // 注册WebView创建前缓存的handler
        if (pendingHandlers != null && pendingHandlers.size() > 0) {
            for (Map.Entry<String, MessageHandler> entry : pendingHandlers.entrySet()) {
                webView.registerHandler(entry.getKey(), entry.getValue());
            }
        }

        // 设置父容器
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentRL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(contentRL);
        contentLayout.addView(webView);

        // 设置错误页重新加载
        errorView = LayoutInflater.from(context).inflate(com.ralvelix.webview.R.layout.layout_error, contentLayout, false);
        errorView.findViewById(com.ralvelix.webview.R.id.layout_error_btn_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                });

        // 设置进度条
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams progressParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(context, 1.0F));
        progressBar.setLayoutParams(progressParams);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, com.ralvelix.webview.R.drawable.bg_progress_bar));
        contentLayout.addView(progressBar);
    }

    /** 释放webView */
    public void destroyWebView() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public BridgeWebView getWebView(Context context) {
        if (webView == null) {
            initWebView(context);
        }
        return webView;
    }

    /** 得到当前画面url */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /** 得到webview url */
    public String getPageUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return "";
    }

    @MaybeNull
    @Override
    public View onCreateView(LayoutInflater inflater, @MaybeNull ViewGroup container,
            Bundle savedInstanceState) {
        // The view may already exist from an earlier getWebView or loadUrl call.
        if (webView == null) {
            initWebView(getActivity());
        }
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url")) {
            // currentUrl is set to the argument before loadUrl runs, so loadUrl leaves it
            // unchanged.
            currentUrl = bundle.getString("url");
            loadUrl(getActivity(), currentUrl);
        }

        // 设置通用桥接
        if (getActivity() != null && getActivity() instanceof BridgeWebView.BridgeWebViewCallback) {
            webView.setOutsideWebViewCallback((BridgeWebView.BridgeWebViewCallback) getActivity());
        }
        // Returns the container rather than the web view, so the progress bar comes with it.
        return contentLayout;
    }

    @Override
    public void setWebTitle(String webTitle) {
    }

    @Override
    public void shouldOverrideUrlLoading(String url) {

    }

    /**
     * Creates the web view if needed, ignores null or empty URLs, and records the URL as
     * currentUrl only when none is set. Example: loadUrl(a) then loadUrl(b) leaves currentUrl at a
     * while the page shows b, which getPageUrl reports.
     */
    public void loadUrl(Context context, String url) {
        if (webView == null) {
            initWebView(context);
        }

        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(currentUrl)) {
                // 以默认的为准
                currentUrl = url;
            }
            webView.loadUrl(url);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** 设置状态栏颜色 */
    @Override
    public void setTitleBarColor(String lr_bottomColor) {

    }

    /** 设置状态栏文字颜色 */
    @Override
    public void setTitleTextColor(String lr_titleCorlor) {

    }

    /**
     * WebView未创建时先缓存handler，创建后再注册
     */
    public void registerHandler(String key, MessageHandler messageHandler) {
        // Before the view exists, a later handler under the same key replaces the cached one;
        // after that, handlers go straight to the web view.
        if (webView == null) {
            if (pendingHandlers == null) {
                pendingHandlers = new HashMap<>();
            }
            pendingHandlers.put(key, messageHandler);
        } else {
            webView.registerHandler(key, messageHandler);
        }
    }
}
