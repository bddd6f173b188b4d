package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.api.launcher.ARouter;

/**
 * What the real-name check's callbacks do for the pages that ask it.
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

    /**
     * Before a creator's shop certification: a member with real-name details opens the
     * certification page, one without opens the page that completes them.
     */
    public static void onAuthSuccess(IUserInfoService.IAuthUserInfo callback, boolean isAccess) {
        if (isAccess) {
            RouterNavigator.openCreatorAuthentication();
        } else {
            ARouter.newInstance().build("/improvePersonalInfo").navigation();
        }
    }
}
