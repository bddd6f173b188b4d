package com.cysalix.lib.model;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.service.IUserInfoService;

public class UserInfoModel extends UserInfoResultData
{
    /**
     * Every method below delegates to the "userInfo" service, looked up through the app's
     * resource manager on each call.
     */
    private static IUserInfoService userInfoService() {
        return (IUserInfoService) BaseLibApplication.getInstance().getUpperResourceManager().findServiceByName(IUserInfoService.NAME);
    }

    public static boolean isLogin(Context context)
    {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(userInfoService().getToken());
    }

    public static boolean isBindingCard(Context context)
    {
        return userInfoService().isBindingCard();
    }

    public static int getUserPoint()
    {
        return userInfoService().getUserPoint();
    }

    public static String getUserMobile()
    {
        return userInfoService().getMobile();
    }

    public static void clearUserInfo()
    {
        userInfoService().clearUserInfo();
    }

    public static String getNativeUserId()
    {
        return userInfoService().getUserId();
    }

    public static String getCardLevelName()
    {
        // Returns null when there is no card info; getBindCard is called twice.
        return userInfoService().getBindCard() == null ? null : userInfoService().getBindCard().getCardLevelName();
    }

    public static CardInfo getCardInfo()
    {
        return userInfoService().getBindCard();
    }

}
