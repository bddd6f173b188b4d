/*
 * Holds extra-key names for login hand-offs and sends the user to the "/user/login" route through
 * the router builder.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melretec.api.launcher.ARouter;

public class LoginNavigator {

    public static final String KEY_TARGET_CLASS = "targetClass";

    public static final String KEY_TARGET_DATA = "targetData";

    public static final String KEY_NEED_COMPLETE_INFO = "needCompleteInfo";

    public static final String KEY_LOGIN_STR = "loginStr";

    public static void loginThenStart(Context context,
                               Intent targetIntent,
                               Class clazz,
                               Bundle options) {

    }

    public static void startLogin(Context context,
                                  Class target,
                                  Bundle targetParams) {}

    public static void toLogin(Context context, boolean needNewTask) {
        // Builds a fresh router instance on each call and navigates without passing a context.
        ARouter.newInstance().build("/user/login").navigation();
    }

    /**
     * Passes request code 10000 and the calling activity to navigation, so a reply can be matched
     * against that code.
     */
    public static void toLoginForResult(Activity context) {
        ARouter.newInstance().build("/user/login")
                .setRequestCode(10000)
                .navigation(context);
    }


}
