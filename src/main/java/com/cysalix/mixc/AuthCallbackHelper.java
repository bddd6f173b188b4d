package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ToastUtils;

/**
 * What the real-name check's status callback does for the pages that ask it.
 */
public final class AuthCallbackHelper {

    private AuthCallbackHelper() {
    }

    /**
     * A status that comes with a text shows that text.
     */
    public static void handleCertificationStatus(IUserInfoService.IAuthUserInfo callback, int status, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toast(msg);
        }
    }
}
