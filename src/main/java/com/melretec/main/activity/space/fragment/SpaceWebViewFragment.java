/*
 * Shows a web page inside the space tab. The title bar fades in as the page scrolls down, and
 * pull-to-refresh works only at the top. Each web scroll updates the saved offsets and turns the
 * movement into stopped (1) or scrolling (2) codes for an optional ScrollListener. It also turns
 * refresh on or off and sets the title bar alpha. JavaScript calls ask for login, the user token
 * or user info; their replies are sent back by loading "javascript:" URLs on the main thread. A
 * callback name stored by the token request is called again when a successful
 * EventListRefreshEvent arrives.
 */
package com.melretec.main.activity.space.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.FastClickChecker;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cysalix.mixc.ScrollListener;
import com.cysalix.mixc.UrlConstants;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.CustomWebView;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpaceWebViewFragment extends WebFragment implements WebFragment.TitleChangeListener {
    public ConstraintLayout titleLayout;
    public Drawable titleBackground;
    public Drawable statusBarBackground;
    public TextView titleView;
    public FrameLayout statusBarView;
    // Held as the RefreshLayout interface: the kernel's SmartRefreshLayout class names a pre-androidx
    // support interface that is not on the class path.
    public RefreshLayout refreshLayout;
    /**
     * Set by pull-to-refresh and cleared when the page finishes, so onPageStarted can tell a
     * refresh reload from other loads.
     */
    public boolean refreshing = false;
    /**
     * The last scroll offsets, restored when the fragment becomes visible again.
     */
    public int scrollX = 0;
    public int scrollY = 0;
    public static Handler handler = new Handler();
    /**
     * The callback name accepted by mixcAppGetUserInfo, kept for the login event handler.
     */
    public String loginCallback;
    public FastClickChecker clickFilter = new FastClickChecker();
    /**
     * Null when built without one, in which case no scroll states are reported.
     */
    public ScrollListener scrollListener;

    public SpaceWebViewFragment() {
    }

    public SpaceWebViewFragment(String url, boolean cacheWeb, ScrollListener scrollListener) {
        super(url, cacheWeb);
        this.scrollListener = scrollListener;
    }

    public SpaceWebViewFragment(String url, boolean cacheWeb) {
        super(url, cacheWeb);
    }


    public final void initScrollListener() {
        getWebView().setOnScrollChanged(new CustomWebView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                scrollX = l;
                scrollY = t;
                if (scrollListener != null) {
                    // A move of 3 pixels or less counts as stopped: oldt 100 to t 98 reports 1,
                    // while 100 to 90 reports 2.
                    if (oldt > t) {
                        //向上滑动
                        if (oldt - t <= 3) {
                            //说明停了
                            scrollListener.onScrollStateChanged(1);
                        } else {
                            //在滚动
                            scrollListener.onScrollStateChanged(2);
                        }
                    } else {
                        //向下滑动
                        if (t - oldt <= 3) {
                            //说明停了
                            scrollListener.onScrollStateChanged(1);
                        } else {
                            //在滚动
                            scrollListener.onScrollStateChanged(2);
                        }
                    }
                    // At the top or within 5 pixels of the bottom, 1 is sent even after a 2 in the
                    // same event; for example, 1000 content height at scale 2.0 is 2000, and an
                    // 800 view scrolled to 1196 reaches 1996, a gap of 4.
                    float webViewContentHeight = getWebView().getContentHeight() * getWebView().getScale();//webview内容的高度
                    float webViewCurrentHeight = getWebView().getHeight() + getWebView().getScrollY();//当前webview的高度
                    if (t == 0 || (webViewContentHeight - webViewCurrentHeight) <= 5) {
                        //停了
                        scrollListener.onScrollStateChanged(1);
                    }
                    scrollListener.onScrolled(l, t, oldl, oldt);
                }
                // Pull-to-refresh is possible only when the page sits at the very top.
                if (t == 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
                updateTitleBar(t);
            }
        });
    }

    public final void initViews() {
        this.refreshLayout = (RefreshLayout) $(R.id.view_refresh);
        // A pull marks the load as a refresh and reloads the root URL instead of the current page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                loadUrl(mRootUrl);
            }
        });
        this.titleLayout = (ConstraintLayout) $(R.id.layout_title);
        this.titleView = (TextView) $(R.id.tv_title);
        // Both are loaded from the same drawable; updateTitleBar calls mutate() before changing
        // alpha, so each one's alpha is changed without affecting other drawables loaded from the
        // same resource.
        titleBackground = getResources().getDrawable(R.drawable.white);
        statusBarBackground = getResources().getDrawable(R.drawable.white);
        StatusBarLightModeUtil.setStatusBarLightMode(getActivity().getWindow(), false);
        statusBarView = (FrameLayout) $(R.id.status_bar);
        StatusBarHeightUtil.setStatusBarHeight(statusBarView);
    }

    public final void updateTitleBar(int y) {
        // At the very top the title bar is hidden and both backgrounds go fully transparent;
        // offsets 1 to 5 change nothing and keep the previous look.
        if (y == 0) {
            titleLayout.setVisibility(View.GONE);
            titleBackground.mutate().setAlpha(0);
            statusBarBackground.mutate().setAlpha(0);
            statusBarView.setBackgroundDrawable(statusBarBackground);
            titleLayout.setBackgroundDrawable(titleBackground);
            StatusBarLightModeUtil.setStatusBarLightMode(getActivity().getWindow(), false);
        }
        // The alpha equals the offset itself: y 40 gives alpha 40 out of 255, so the bar stays
        // faint until 68.
        if (y > 5 && y < 68) {
            titleLayout.setVisibility(View.VISIBLE);
            statusBarBackground.mutate().setAlpha(y);
            statusBarView.setBackgroundDrawable(statusBarBackground);
            titleBackground.mutate().setAlpha(y);
            titleLayout.setBackgroundDrawable(titleBackground);
            StatusBarLightModeUtil.setStatusBarLightMode(getActivity().getWindow(), false);
        } else if (y >= 68) {
            titleLayout.setVisibility(View.VISIBLE);
            titleBackground.mutate().setAlpha(255);
            statusBarBackground.mutate().setAlpha(255);
            statusBarView.setBackgroundDrawable(statusBarBackground);
            titleLayout.setBackgroundDrawable(titleBackground);
            StatusBarLightModeUtil.setStatusBarLightMode(getActivity().getWindow(), true);
        }
    }

    @Override
    public void onTitleChanged(String title, String url) {
        // Empty or null titles keep the previous text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_space_webview;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // initViews must run before initScrollListener, since the scroll callback uses
        // refreshLayout and the title views it assigns.
        initViews();
        addJavascriptInterface(new JsBridge(this, "AndroidWebInterface"));
        getWebView().setVerticalScrollBarEnabled(false);
        initScrollListener();
        setWebViewTitleChangeListener(this);
    }

    @JavascriptInterface
    public void login() {
        // Calls that the checker reports as too quick for the 100 interval are dropped.
        if (clickFilter.isFastClick(100)) {
            //点击过快则忽略
            return;
        }
        // JavaScript interface methods are called on a WebView background thread, so the work is
        // posted to the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onReLogin();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming visible, scrollY is raised by one and the page is scrolled to the saved
            // offsets.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        if (scrollY >= 0) {
                            scrollY++;
                        }
                        mWebView.scrollTo(scrollX, scrollY);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void mixcAppGetUserInfo(final String type, final String callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Answers only a "token" request whose callback matches the allowed JS name
                // pattern while the loading URL passes isAppScheme; other requests get no reply.
                if (type.equals("token") && callBack != null && UrlConstants.JS_CALLBACK_NAME.matcher(callBack).matches()
                        && PublicMethod.isAppScheme(getLoadingUrl())) {
                    // Kept so a later successful login event can call the same function with the
                    // token and a status.
                    loginCallback = callBack;
                    String token = AppPrefs.getToken(BaseCommonLibApplication.getApp());
                    loadUrl("javascript:" + callBack + "('" + token + "')");
                }
            }
        });

    }

    @JavascriptInterface
    public void requestUserInfo() {
        // Runs on the UI thread because sendUserInfo loads a URL into the WebView.
        ThreadPoolUtil.runOnUiThread(() -> sendUserInfo());
    }

    private void sendUserInfo() {
        // When logged in, respondUserInfo gets a JSON string with mobile and id, with id "" if
        // none is stored; otherwise it is called with no argument.
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            String userMobile = UserInfoModel.getUserMobile();
            String userId = BasePrefs.getString(BaseCommonLibApplication.getApp(), "userId", "");
            // 调用js方法
            loadUrl("javascript:" + "respondUserInfo" + "('{" + "\"" + "mobile" + "\"" + ":" + "\"" + userMobile + "\"" + "," + "\"" + "id" + "\"" + ":" + "\"" + userId + "\"" + "}')");
        } else {
            loadUrl("javascript:" + "respondUserInfo" + "()");
        }
    }

    @Override
    public void onShareTagReset() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {

        // loginCallback is never cleared, so every later successful event calls it again with the
        // current token and status "1", provided the page still passes isAppScheme.
        if (event != null && event.success) {
            //需要处理登录调转
            if (!TextUtils.isEmpty(loginCallback) && PublicMethod.isAppScheme(getLoadingUrl())) {
                String token = AppPrefs.getToken(BaseCommonLibApplication.getApp());
                String loginStatus = "1";
                loadUrl("javascript:" + loginCallback + "('" + token + "','" + loginStatus + "')");
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // During a pull-to-refresh reload the progress bar is hidden, since the refresh header
        // shows the progress.
        if (refreshing) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mProgressBar.setVisibility(View.GONE);
        refreshing = false;
        // refreshLayout stays null until initViews runs, so a page can finish loading before it
        // exists.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

}
