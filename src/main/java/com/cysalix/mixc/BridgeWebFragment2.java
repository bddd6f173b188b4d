/*
 * Hosts a pull-to-refresh bridge web view in a RelativeLayout that also stacks a back-to-top
 * button, a thin progress bar and, after a load error, an error view. The views are built lazily:
 * onCreateView and every accessor that takes a Context call initWebView while refreshWebView is
 * still null, so the first caller's context builds them once. JS handlers registered before the
 * web view exists are queued in jsHandlers and attached during initWebView. The child count of
 * contentLayout is three normally and four with the error view, and onError and onPageFinished use
 * it to decide whether to add or remove that view.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralvelix.webview.view.BridgeWebView;
import com.ralvelix.webview.view.PullToRefreshBridgeWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * H5加载界面
 */
public class BridgeWebFragment2 extends WebViewFragment {

    /**
     * 含有下拉刷新的WebView
     */
    public PullToRefreshBridgeWebView refreshWebView;
    /**
     * 初始化加载的URL
     */
    public String initialUrl;

    /**
     * JSBridge 接收的行为
     */
    public Map<String, MessageHandler> jsHandlers;

    /**
     * 回到顶部浮层
     */
    public ImageView backToTopButton;

    /**
     * 屏幕高度，页面滚动超过该值时显示回到顶部浮层
     */
    public int screenHeight;

    public static BridgeWebFragment2 newInstance() {
        return new BridgeWebFragment2();
    }

    /**
     * The "url" argument is read back in onCreateView, which stores it as initialUrl and loads it.
     */
    public static BridgeWebFragment2 newInstanceWithUrl(String url) {
        BridgeWebFragment2 fragment2 = new BridgeWebFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment2.setArguments(bundle);
        return fragment2;
    }

    /**
     * 初始化WebView
     *
     * @param context 上下文
     */
    public void initWebView(Context context) {
        // The refreshable view inside the pull-to-refresh wrapper is cast to BridgeWebView and
        // becomes the webView the rest of the class uses.
        refreshWebView = new PullToRefreshBridgeWebView(context);
        webView = (BridgeWebView) refreshWebView.getRefreshableView();
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // 继承自父类的初始化
        initWebView();

        // 增加 JSBridge 接收的行为
        if (jsHandlers != null && jsHandlers.size() > 0) {
            // Handlers queued by registerJsHandler while webView was null are attached here;
            // handlers registered later go straight to webView.
            for (Map.Entry<String, MessageHandler> jsHandlerEntry : jsHandlers.entrySet()) {
                webView.registerHandler(jsHandlerEntry.getKey(), jsHandlerEntry.getValue());
            }
        }

        // 初始化容器
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams refreshWebViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        refreshWebView.setLayoutParams(refreshWebViewParams);
        // The order of the addView calls sets the stacking order: web view, then button, then
        // progress bar. This gives the child count of three that onError checks.
        contentLayout.addView(refreshWebView);

        // 回到顶部浮层
        screenHeight = DensityUtils2.getScreenHeight(context);
        backToTopButton = new ImageView(context);
        backToTopButton.setImageResource(com.ralvelix.webview.R.mipmap.icon_to_top);
        backToTopButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams backToTopButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the button to the bottom end corner, 17dp in from the end edge and 42dp up from the
        // bottom.
        backToTopButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backToTopButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        backToTopButtonParams.setMargins(0, 0, DensityUtils2.dp2px(context,
                17.0F),
                DensityUtils2.dp2px(context, 42.0F));
        backToTopButton.setLayoutParams(backToTopButtonParams);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick reports as too quick for this view id are
                // ignored.
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                scrollToTop();
            }
        });
        contentLayout.addView(backToTopButton);

        // 监听 webView 的滚动行为，动态展示/隐藏回到顶部浮层
        setOnScrollChangedCallback(new BridgeWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                LogUtil3.debug("aaaaa", "screenHeight = " + screenHeight);
                LogUtil3.debug("aaaaa", "y = " + t);
                if (backToTopButton != null) {
                    // Shows the button only after scrolling past one full screen. With
                    // screenHeight 1920, t = 1921 shows it and t = 1920 hides it. A screenHeight
                    // of 0 keeps it hidden.
                    if (screenHeight > 0 && t > screenHeight) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 初始化错误视图，点击刷新
        errorView = LayoutInflater.from(context).inflate(com.ralvelix.webview.R.layout.layout_error, contentLayout, false);
        // The retry button reloads the page and clears hasError, so the next onPageFinished can
        // take the error view out again.
        errorView.findViewById(com.ralvelix.webview.R.id.layout_error_btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    webView.reload();
                    hasError = false;
                }
            }
        });

        // 初始化加载状态栏
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Builds a full-width bar 1dp tall. It is added last, so it draws above the web view and
        // the button.
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils2.dp2px(context, 1f));
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, com.ralvelix.webview.R.drawable.bg_progress_bar));
        contentLayout.addView(progressBar);
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        // Only the web view is destroyed. refreshWebView stays non-null, so later accessor calls
        // will not rebuild the views.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public BridgeWebView getWebView(Context context) {
        // The lazy build checks refreshWebView, not webView.
        if (refreshWebView == null) {
            initWebView(context);
        }
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views built earlier through an accessor with another context are reused here.
        if (refreshWebView == null) {
            initWebView(getActivity());
        }
        // 加载参数传入的页面地址
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("url")) {
            initialUrl = bundle.getString("url");
            // initialUrl is set just before the call, so loadUrl leaves it as this argument.
            loadUrl(getActivity(), initialUrl);
        }
        // Only a host activity that implements BridgeWebViewCallback is handed to the web view as
        // its outside callback.
        if (getActivity() != null && getActivity() instanceof BridgeWebView.BridgeWebViewCallback){
            webView.setOutsideWebViewCallback((BridgeWebView.BridgeWebViewCallback)getActivity());
        }
        return contentLayout;
    }

    @Override
    public void onError() {
        // hasError is set even when the error view is not added, so onPageFinished skips removal
        // until something clears the flag.
        hasError = true;
        if (webView != null && errorView != null) {
            // 容器中只有 WebView、回到顶部浮层和进度条时才添加错误视图
            if (contentLayout != null &&
                    contentLayout.getChildCount() == 3) {
                // The count check keeps the error view from being added twice; any addView
                // exception is only printed.
                try {
                    contentLayout.addView(errorView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageFinished(String pageUrl) {
        // 容器中已添加错误视图时，延迟移除
        if (!hasError && webView != null && errorView != null &&
                contentLayout != null && contentLayout.getChildCount() ==
                4) {
            // Removal waits 500 ms and runs only when hasError is false, for example after the
            // retry button clears it.
            contentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        contentLayout.removeView(errorView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * No-op: URL interception, the page title and the title-bar colors are not handled by this
     * fragment.
     */
    @Override
    public void shouldOverrideUrlLoading(String url) {
    }

    @Override
    public void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
        // A progress of 100 ends the pull-to-refresh animation.
        if (refreshWebView != null && progress == 100) {
            // 当 H5 页面加载完成后，停止下拉刷新动画。
            refreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void setWebTitle(String title) {
    }

    @Override
    public void setTitleBarColor(String colorString) {
    }

    @Override
    public void setTitleTextColor(String colorString) {
    }

    /**
     * Returns false until the web view has been built.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public String getInitialUrl() {
        return initialUrl;
    }

    public PullToRefreshBridgeWebView getRefreshWebView(Context context) {
        if (refreshWebView == null) {
            initWebView(context);
        }
        return refreshWebView;
    }

    /**
     * The first non-empty url loaded becomes initialUrl and later loads leave it unchanged. An
     * empty or null url is ignored, but the views are still built.
     */
    public void loadUrl(Context context, String url) {
        if (refreshWebView == null) {
            initWebView(context);
        }
        if (!TextUtils.isEmpty(url) && webView != null) {
            if (TextUtils.isEmpty(initialUrl)) {
                initialUrl = url;
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Returns an empty string, not null, before the web view exists.
     */
    public String getCurrentUrl() {
        if (webView != null) {
            return webView.getUrl();
        } else {
            return "";
        }
    }

    public String getPageTitle() {
        if (webView != null) {
            return webView.getTitle();
        } else {
            return "";
        }
    }

    /**
     * Before the web view exists, handlers are queued by name, and a repeated name replaces the
     * earlier handler.
     */
    public void registerJsHandler(String handlerName, MessageHandler handler) {
        if (webView == null) {
            if (jsHandlers == null) {
                jsHandlers = new HashMap<>();
            }
            jsHandlers.put(handlerName, handler);
        } else {
            webView.registerHandler(handlerName, handler);
        }
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }
}
