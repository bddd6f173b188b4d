/*
 * Registers the app with MiPushClient and passes the resulting token to the app's push service.
 * registerPush registers only in the main process, found by matching this pid against running
 * processes named like the package. uploadToken drops an empty token or a logged-out user. It then
 * hands the token, with type "2", to the push service's listener on a CPU pool thread.
 */
package com.cysalix.mixc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.service.config.PushConfigListener;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * description : 小米推送Helper
 */
public class XiaomiPushHelper {

    /**
     * key
     */
    public static final String APP_KEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * id
     */
    public static final String APP_ID = "YOUR_XIAOMI_APP_ID";

    /**
     * 上传小米push的token
     */
    public static void uploadToken(String token) {
        IUserInfoService userInfoService = (IUserInfoService) BaseLibApplication.getInstance().getUpperResourceManager()
                .findServiceByName("userInfo");
        // An empty token and a logged-out user both stop here, so a token that arrives before
        // login is not forwarded.
        if (TextUtils.isEmpty(token) || !userInfoService.isLogin()) {
            Log.e("xiaomiToken", "xiaomiToken push empty");
            return;
        }

        Log.e("xiaomiToken", "xiaomiToken push received");
        // The listener call runs on ThreadPoolUtil's CPU pool, not the caller's thread; the
        // Runnable captures the effectively final token.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                IPushService pushService = (IPushService) BaseLibApplication.getInstance().getUpperResourceManager().findServiceByName("pushService");
                PushConfigListener mPushConfigListener = pushService.getPushConfigListener();
                // When no listener is set, the token is dropped without any log.
                if (mPushConfigListener != null) {
                    PushRegisterSuccessModel pushRegisterSuccessModel = new PushRegisterSuccessModel();
                    pushRegisterSuccessModel.setToken(token);
                    // Every token sent from this helper carries the same fixed type value, "2".
                    pushRegisterSuccessModel.setType("2");
                    mPushConfigListener.onPushRegisterSuccess(pushRegisterSuccessModel);
                }
            }
        });
    }

    public static void registerPush() {
        // 仅在主进程中注册push服务
        if (isMainProcess()) {
            // In any process other than the main one this call is skipped, so only the main
            // process registers.
            MiPushClient.registerPush(BaseLibApplication.getInstance(), APP_ID, APP_KEY);
        }
    }

    public static boolean isMainProcess() {

        ActivityManager am = ((ActivityManager) BaseLibApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = BaseLibApplication.getInstance().getPackageName();
        int myPid = android.os.Process.myPid();

        // Both pid and name must match. The entry for this pid counts only when its name equals
        // the package name exactly, so a process named "pkg:push" returns false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
