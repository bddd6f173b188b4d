// Stand-in for the member SDK's account entry (MemberAccountUtil), which the first commit does not
// hold and no registry serves. It keeps the member's phone and the callback that the SDK's
// cancellation page would call when it sends the member home; the cancellation page itself is the
// SDK's and is not rebuilt, so accountCancel opens nothing.
package com.ralvelix.members.util.member;

import android.app.Activity;
import android.content.Context;

import com.ralvelix.members.jsObj.callback.HomeCallback;

public class MemberAccountUtil {

    public static String memberPhone = "";
    public static HomeCallback goHomeCallback;

    public static void setMemberPhone(Context context, String phone) {
        memberPhone = phone;
    }

    public static void setGoHomeCallback(HomeCallback callback) {
        goHomeCallback = callback;
    }

    public static void accountCancel(Activity activity) {
    }
}
