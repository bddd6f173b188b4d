/*
 * Opens the system notification settings screen for the running app, passing its package name and
 * uid under several extra keys.
 */
package com.cysalix.mixc

import android.content.Intent
import com.blankj.utilcode.util.g
import com.blankj.utilcode.util.j

/**
 * APP跳转通知设置
 *
 * <p>启动应用的通知设置
 *
 */
object AppNotificationSettings {
    /**
     * 跳转到应用通知设置界面
     */
    fun openNotificationSettings() {
        if (g.a()) return
        val context = j.a()
        val intent = Intent()
        // Needed because the context used to start the activity may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra(
            "app_package",
            context.packageName
        )
        intent.putExtra(
            "app_uid",
            context.applicationInfo.uid
        )
        // Newer Android releases read this documented key, while the two keys above serve older
        // ones.
        intent.putExtra(
            "android.provider.extra.APP_PACKAGE",
            context.packageName
        )

        context.startActivity(intent)
    }
}
