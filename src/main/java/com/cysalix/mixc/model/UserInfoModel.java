/*
 * Adds static helpers to UserInfoResultData that read the login state, card binding and point
 * balance from preferences through PreferenceUtils rather than from an instance.
 */
package com.cysalix.mixc.model;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;
import com.cysalix.mixc.utils.PreferenceUtils;

public class UserInfoModel extends UserInfoResultData {

    public static UserInfoModel getUserInfoModelFromPrefs(Context context) {
        return PreferenceUtils.getUserInfoModel(context);
    }

    /**
     * Any non-empty stored token counts as logged in; a null or empty token returns false.
     */
    public static boolean isLogin(Context context) {
        String token = PreferenceUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            //已登录
            return true;
        }
        return false;
    }

    public static boolean isBindingCard(Context context) {
        // The object is read under the key "cardInfo" and cast, so it must be a CardInfo; a
        // missing object or an empty card number means no card is bound.
        CardInfo cardInfo = (CardInfo) PreferenceUtils.getObject(context, "cardInfo");
        //绑卡
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardNumber())) {
            return true;
        }
        return false;
    }

    /**
     * Gives "0" when no point value is stored.
     */
    public static String getUserPoint() {
        return String.valueOf(PreferenceUtils.getInt(MixcApplication.getInstance().getApplicationContext(),
                "point", 0));
    }

}
