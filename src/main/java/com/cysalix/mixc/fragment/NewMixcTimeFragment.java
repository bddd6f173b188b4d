/*
 * Shows the newer time page in a web fragment, gives its scripts two navigation entry points, and
 * reloads the page when the mall status switches. lazyLoad queues the bridge object, root URL and
 * title before super.lazyLoad so the base class applies them to the WebView it creates. It also
 * adds this fragment as a MallStatusManager listener, which onDestroy removes.
 */
package com.cysalix.mixc.fragment;

import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.NewYearGameActivity;
import com.cysalix.mixc.activity.mixcmarket.MixcTimeActivity;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;

public class NewMixcTimeFragment extends WebFragment implements MallStatusManager.MallStatusListener {
    /**
     * Shared by all instances; bridge methods arrive off the main thread, so activity launches are
     * posted through it.
     */
    private static Handler handler = new Handler();

    /**
     * 进入签到页
     *
     */
    @JavascriptInterface
    public void enterSignUpPage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Records the event with both statistics helpers: a named event first, then a
                // numeric one after the activity starts.
                StatisticsUtils2.onEvent(MixcApplication.getInstance(), "signUp");
                Intent intent = new Intent(getContext(), MixcTimeActivity.class);
                startActivity(intent);
                StatisticsUtils.onEvent(getContext(), "200001");
            }
        });

    }

    /**
     * 进入新年游戏页
     */
    @JavascriptInterface
    public void enterNewYearGamePage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StatisticsUtils2.onEvent(MixcApplication.getInstance(), "game");
                // Leaves the login check to NewYearGameActivity's entry method instead of checking
                // here.
                NewYearGameActivity.gotoWebViewActivityNeedVerificationLogin(getContext(), UrlConstants.NEW_YEAR_GAME_URL);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        addJavascriptInterface(new JsInterfaceInfo(this, "AndroidWebInterface"));
        setRootUrl(UrlConstants.NEW_MIXC_TIME_URL);
        initTitleView(ResourceUtils.getString(getContext(), R.string.home_mixc_time), false, false);
        // lazyLoad runs at most once per instance because of the mIsLoad guard, so the listener is
        // added once.
        MallStatusManager.getInstance().addListener(this);
        super.lazyLoad();
    }

    @Override
    public void onSwitchMallStatus(int mallStatus, String str) {
        // Only status 1 reloads the page, with the base parameters appended again as setRootUrl
        // does; other statuses are ignored.
        if (mallStatus == 1) {
            loadUrl(PublicMethod.addBaseParams(UrlConstants.NEW_MIXC_TIME_URL));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MallStatusManager.getInstance().removeListener(this);
    }
}
