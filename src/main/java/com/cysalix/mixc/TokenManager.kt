package com.cysalix.mixc

import android.content.Context
import com.cysalix.lib.model.UserInfoModel
import com.melretec.api.launcher.ARouter

/**
 * Hands the member's token to an H5 page; a guest is sent to the login page first.
 */
class TokenManager {

    interface TokenCallback {
        fun onFail()

        fun onToken(token: String)
    }

    companion object {
        fun fetch(context: Context, url: String?, callback: TokenCallback) {
            if (!UserInfoModel.isLogin(context)) {
                ARouter.newInstance().build("/user/login").navigation()
                return
            }
            val token = AppPrefs.getToken(context)
            if (token.isEmpty()) {
                callback.onFail()
            } else {
                callback.onToken(token)
            }
        }
    }
}
