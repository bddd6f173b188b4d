/*
 * Handles push events. A tapped notification opens its URL as an in-app link or a web page, and
 * falls back to the home page when there is no URL or the link cannot be opened. It also supplies
 * the stored user id as the push alias. One shared instance is created on first use by
 * getInstance.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.manager.IPushEventListener;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.utils.BasePrefs;
import com.melretec.basecommonlib.BaseCommonLibApplication;

/**
 * 推送消息事件处理
 *
 */
public class PushEventHandler implements IPushEventListener {

    public static PushEventHandler instance;

    public static PushEventHandler getInstance() {
        if (instance == null) {
            instance = new PushEventHandler();
        }
        return instance;
    }

    /**
     * 点击推送消息事件处理
     * @param context
     * @param pushMessageModel
     */
    @Override
    public void onNotificationMessageClicked(Context context, PushMessageModel pushMessageModel) {
        final String url = pushMessageModel.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // URLs with the app's scheme are opened with an ACTION_VIEW intent, and any other URL
            // goes to the web view.
            if (url.startsWith(BaseConfig.SCHEME)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the launch work from a context that is not an activity;
                    // CLEAR_TOP removes activities above an existing instance of the target.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If no activity handles the link or the launch fails, the user lands on the
                    // home page instead.
                    navigateToHome();
                }
            } else {
                BaseLibApplication.getInstance().getUpperResourceManager().gotoWebView(url);
            }
        } else {
            navigateToHome();
        }
    }

    public static void navigateToHome() {
        // "/home" is a route path resolved by the upper resource manager.
        BaseLibApplication.getInstance().getUpperResourceManager().navigateToPage("/home");
    }

    /**
     * 获取移动推送设置的别名
     * @return
     */
    @Override
    public String getJPushRegisterAliasAccount() {
        // Returns an empty string when no user id has been stored.
        return BasePrefs.getString(BaseCommonLibApplication.getAppContext(), "userId", "");
    }


}
