package com.ralvelix.members.util.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.MmkvPreferences;
import com.ralvelix.members.activity.MemberWebActivity;
import com.ralvelix.members.constant.MemberConstant;
import com.ralvelix.members.jsObj.GoHomeHandler;
import com.ralvelix.members.jsObj.callback.HomeCallback;

/**
 * The member account pages the settings open: the phone the pages read (getPhone), the callback of
 * their "go home", and the account cancel page.
 */
public class MemberAccountUtil {

    /** The setting that points the member pages' host (URL_ACCOUNT_CANCEL's) at this machine. */
    public static final String MEMBER_H5_HOST = "MEMBER_H5_HOST";

    public static void setMemberPhone(Context context, String phone) {
        new MmkvPreferences(context).putString(MemberConstant.MEMBER_JS_PHONE, phone);
    }

    public static void setGoHomeCallback(HomeCallback callback) {
        GoHomeHandler.setGoHomeCallback(callback);
    }

    public static void accountCancel(Context context) {
        String url = MemberConstant.URL_ACCOUNT_CANCEL;
        String host = NetTools.getConfigString(context, MEMBER_H5_HOST);
        if (!TextUtils.isEmpty(host)) {
            url = host + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
        }
        Intent intent = new Intent(context, MemberWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
