package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.service.IUserInfoService;
import com.melretec.api.launcher.ARouter;

/**
 * The logged-in member as the "userInfo" service holds it.
 */
public class UserInfoHelper {

    public static IUserInfoService getUserInfo(Context context) {
        return (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
    }

    /** The bound card's number, "" without a card. */
    public static String getCardNumber(Context context) {
        CardInfo card = getUserInfo(context).getBindCard();
        return card == null || card.getCardNumber() == null ? "" : card.getCardNumber();
    }
}
