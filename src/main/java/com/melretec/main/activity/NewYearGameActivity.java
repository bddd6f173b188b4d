/*
 * Web page activity on its own route that turns off swipe handling and keeps the parent's title
 * handling; its static helper opens a separate web view route.
 */
package com.melretec.main.activity;

import android.content.Context;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/app/newYearGame")
public class NewYearGameActivity extends WebViewActivity
{

    public static void startWithLogin(Context context, String webUrl)
    {
        // Targets the generic web view path rather than this class's path, passing the URL, hiding
        // the title and running the login interceptor first.
        ARouter.newInstance().build("/webView/activity")
                .withString("webUrl", webUrl)
                .withBoolean("needTitle", false)
                .setInterceptorNames("login")
                .navigation(context);
    }

    @Override
    public void onTitleChanged(String title, String url)
    {
        super.onTitleChanged(title, url);
    }

    @Override
    public boolean needSwipe()
    {
        return false;
    }
}
