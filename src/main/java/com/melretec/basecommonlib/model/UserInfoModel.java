package com.melretec.basecommonlib.model;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.mixc.UserInfoService;
import com.melretec.api.launcher.ARouter;

public class UserInfoModel extends UserInfoResultData
{
    /**
     * Looked up once when the class loads; every method below delegates to this service.
     */
    private static UserInfoService userInfoService = (UserInfoService) ARouter.newInstance().findServiceByName("userInfo");

    public static boolean isLogin(Context context)
    {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(userInfoService.getToken());
    }

    public static boolean isBindingCard(Context context)
    {
        return userInfoService.isBindingCard();
    }

    public static int getUserPoint()
    {
        return userInfoService.getUserPoint();
    }

    public static String getUserMobile()
    {
        return userInfoService.getUserMobile();
    }

    public static void clearUserInfo()
    {
        userInfoService.clearUserInfo();
    }

    public static String getNativeUserId()
    {
        return userInfoService.getNativeUserId();
    }

    public static String getCardLevelName()
    {
        // Returns null when there is no card info; getCardInfo is called twice.
        return userInfoService.getCardInfo() == null ? null : userInfoService.getCardInfo().getCardLevelName();
    }

    public static CardInfo getCardInfo()
    {
        return userInfoService.getCardInfo();
    }

}
