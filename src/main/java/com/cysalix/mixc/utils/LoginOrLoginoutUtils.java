/*
 * Starts the login or register screen, optionally passing the screen to open afterwards and its
 * bundle under the TARGET_CLASS and TARGET_DATA extras. verificationLogin checks the stored login
 * state and either opens the caller's intent directly or routes through login with the target.
 */
package com.cysalix.mixc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melretec.user.activity.LoginActivity;
import com.melretec.user.activity.RegisterActivity;
import com.cysalix.lib.model.UserInfoModel;

/**
 * LoginOrLoginoutUtils
 * 登录登出的统一跳转
 *
 */

public class LoginOrLoginoutUtils {

    /**
     * Request code for the login screen; the calling activity compares it in its result handling.
     */
    public static final int CODE_LOGIN = 10000;
    public static final String TARGET_CLASS = "targetClass";
    public static final String TARGET_DATA = "targetData";
    public static final String LOGIN_NEED_COMPLETE_INFO = "needCompleteInfo";

    /**
     * 登录或注册界面
     * @param context
     * @param needNewTask     是否在新任务中启动登录界面
     */
    public static void gotoLoginActivity(Context context,boolean needNewTask){
        Intent intent = new Intent(context, LoginActivity.class);
        if(needNewTask){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     *登录注册界面
     * @param context
     * @param targetClass            登录注册之后跳转目标界面
     * @param targetData             登录注册之后需要带过去的bundle参数
     */
    public static void gotoLoginActivity(final Context context, Class targetClass, final Bundle targetData){
        final Intent intent = new Intent(context, LoginActivity.class);
        // The Class is stored as a Serializable extra; the bundle extra is added only when
        // present.
        intent.putExtra(TARGET_CLASS, targetClass);
        if(targetData != null){
            intent.putExtra(TARGET_DATA, targetData);
        }
        context.startActivity(intent);
    }

    public static void gotoLoginActivityForResult(Activity activity){
        // The intent is built from the application context, but the activity launches it, so the
        // result returns to that activity with CODE_LOGIN.
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivityForResult(intent, CODE_LOGIN);
    }

    /**
     *注册界面
     * @param context
     * @param targetClass            登录注册之后跳转目标界面
     * @param targetData             登录注册之后需要带过去的bundle参数
     */
    public static void gotoRegisterActivity(final Context context, Class targetClass, final Bundle targetData){
        final Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(TARGET_CLASS, targetClass);
        if(targetData != null){
            intent.putExtra(TARGET_DATA, targetData);
        }
        context.startActivity(intent);
    }

    /**
     * 登录验证，如果已登录，则跳转目标界面，否则先登录
     * @param context
     * @param targetClass  跳转目标界面
     * @param targetData    跳转目标界面所需的数据
     */
    public static void verificationLogin(final Context context, Intent targetIntent, Class targetClass, final Bundle targetData){
        // targetIntent is used only when logged in, and targetClass with targetData only when not,
        // so callers should pass both forms of the same destination.
        if(UserInfoModel.isLogin(context)){
            context.startActivity(targetIntent);
        }else{
            gotoLoginActivity(context, targetClass, targetData);
        }
    }
}
