/*
 * Sets up the feedback SDK for the app and opens its feedback screen, passing a page title and the
 * avatar stored in Prefs under the key avatar. init must come before setUICustomInfo, because it
 * stores the application context that getAvatar reads.
 */
package com.cysalix.mixc.feedback;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cysalix.mixc.utils.Prefs;

import java.util.HashMap;
import java.util.Map;

public class FeedbackManager {

    private static Context mContext;

    public FeedbackManager(){}

    public static void init(Application application) {
        mContext = application.getApplicationContext();
        FeedbackAPI.initAnnoy(application, "YOUR_FEEDBACK_APP_KEY");
        setUICustomInfo();
    }

    public static void openActivity(Context context) {
        FeedbackAPI.openFeedbackActivity(context);
    }

    public static void setUICustomInfo() {
        Map<String, String> uiCustomInfoMap = new HashMap<>();
        uiCustomInfoMap.put("pageTitle", "意见反馈");
        uiCustomInfoMap.put("avatar", getAvatar());
        FeedbackAPI.setUICustomInfo(uiCustomInfoMap);
    }

    private static String getAvatar() {
        return Prefs.getString(mContext, "avatar","");
    }

}
