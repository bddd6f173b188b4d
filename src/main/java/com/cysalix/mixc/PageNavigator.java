/*
 * Opens a link by handing it to PublicMethod.onCustomClick and skips empty links. The
 * three-argument navigate first checks a list of needs. When that list holds "login" and the user
 * is not logged in, it opens the login route instead of the link.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;

/**
 * 按链接打开页面：app 链接、路由或网页，统一交给 PublicMethod.onCustomClick
 */
public class PageNavigator {

    public static void navigate(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PublicMethod.onCustomClick(BaseLibApplication.getInstance(), url);
    }

    /**
     * needs 含 "login" 时，未登录先去登录页
     */
    public static void navigate(String url, Context context, String[] needs) {
        if (needs != null) {
            for (String need : needs) {
                // The first unmet "login" need ends the call, so this call does not open the link,
                // even after the user logs in.
                if ("login".equals(need) && !UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // Uses the application instance when no context is given.
            PublicMethod.onCustomClick(context != null ? context : BaseLibApplication.getInstance(), url);
        }
    }

    public static void openUrl(String url) {
        navigate(url);
    }
}
