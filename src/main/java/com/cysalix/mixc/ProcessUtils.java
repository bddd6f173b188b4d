/*
 * Tells whether the app is running in its main process. It finds this process's id in the running
 * process list and compares that entry's name with the package name.
 */
package com.cysalix.mixc;

import android.app.ActivityManager;
import android.content.Context;

import com.cysalix.lib.BaseLibApplication;

import java.util.List;

/**
 * 进程判断
 */
public class ProcessUtils {

    /**
     * 当前进程是否为主进程（进程名与包名相同）；取不到进程列表时按主进程处理
     */
    public static boolean isMainProcess() {
        BaseLibApplication app = BaseLibApplication.getInstance();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // A missing ActivityManager or process list counts as the main process.
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return app.getPackageName().equals(info.processName);
            }
        }
        // A pid not found in the list is also treated as the main process.
        return true;
    }
}
