package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ToastUtils;

/**
 * Default handling for UserCenterView: a message is shown as a toast when it has text.
 */
public final class UserCenterViewDefaults {

    private UserCenterViewDefaults() {
    }

    public static void showMessage(UserCenterView view, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.toast(BaseLibApplication.getInstance(), message);
        }
    }
}
