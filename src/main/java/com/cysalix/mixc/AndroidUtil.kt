/*
 * Singleton helpers for device details, dp/px conversion, process and package lookup, text masking
 * and clipboard copy. Only the repeat-click guard keeps state, and that state is shared by every
 * caller of this object.
 */
package com.cysalix.mixc

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.belberio.lib.utils.Logger
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object AndroidUtil {
    /**
     * Time of the last accepted click in milliseconds. Starting at zero means the first call is
     * never a repeat.
     */
    private var lastClickTime: Long = 0
    private const val TAG = "AndroidUtil"

    fun getDeviceModel(): String {
        return Build.BRAND + "_" + Build.MODEL
    }

    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getDeviceId(): String {
        return DeviceUtils.getUniqueDeviceId()
    }

    fun isRapidRepeat(): Boolean {
        val current = System.currentTimeMillis()
        val diff = current - lastClickTime
        // A call within 1 to 500 ms of the last accepted click counts as a repeat and leaves
        // lastClickTime unchanged. For example, last=1000 and now=1300 gives diff 300, so it
        // returns true. A diff of 0 or less is accepted.
        if (1 <= diff && diff < 500 + 1) {
            return true
        }
        lastClickTime = current
        return false
    }

    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest integer. For example, 50 px at
        // density 3.0 gives 16.67 + 0.5 = 17.17, which becomes 17.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dpVale: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpVale * scale + 0.5f).toInt()
    }

    fun getCurrentProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null when runningAppProcesses is null or when no entry has this pid.
        am.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }


    fun isWeChatInstalled(context: Context, appId: String): Boolean {
        val iwxapi = WXAPIFactory.createWXAPI(context, appId) //context为当前应用的Context
        var installed = iwxapi.isWXAppInstalled
        if (!installed) {
            // Falls back to a package-manager lookup when the SDK reports WeChat as missing.
            installed = isPackageInstalled(context, "com.tencent.mm")
        }
        return installed
    }

    /**
     * 判断应用是否安装
     */
    fun isPackageInstalled(context: Context, pkgName: String?): Boolean {
        if (pkgName.isNullOrEmpty()) {
            return false
        }
        var info: PackageInfo? = null
        try {
            // An absent package throws NameNotFoundException, which leaves info null, so the
            // method returns false.
            info = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return info != null
    }

    /**
     * 获取包md5值
     */
    fun getAppMd5(context: Context): String? {
        val packageManager = context.packageManager
        return try {
            val info = packageManager.getApplicationInfo(context.packageName, 0)
            // Hashes the installed APK at publicSourceDir. Any failure is logged and the method
            // returns null.
            Md5Util.getFileMd5(info.publicSourceDir)
        } catch (t: Throwable) {
            Logger.e(TAG, "getAppMd5 error:" + t.message)
            null
        }
    }

    /**
     * 屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }

    /**
     * 屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.heightPixels
    }

    fun maskPhone(phone: String?): String {
        if (phone.isNullOrEmpty()) {
            return ""
        }
        // Keeps the first three and last four of eleven digits, so 13812345678 becomes
        // 138****5678. It also matches inside longer digit runs.
        val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return phone.replace(regex, "$1****$2")
    }

    fun maskIdCard(idCard: String): String {
        // Masks eight digits after a six-digit prefix and keeps the next four word characters.
        val regex = Regex("(\\d{6})\\d{8}(\\w{4})")
        return idCard.replace(regex, "$1********$2")
    }

    fun copyToClipboard(context: Context, text: String?) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", text)
            clipboard.setPrimaryClip(clip)
            ToastUtil.showToast("已复制到剪贴板")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
