/*
 * Fetches the HMS push token on a pool thread and only logs the token or the failure; nothing is
 * returned or stored.
 */
package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.LogUtil;
import com.huawei.hms.aaid.HmsInstanceId;

/**
 * description : 华为推送Helper
 */
public class HuaweiPushHelper {

    public static final String APP_ID = "YOUR_HUAWEI_APP_ID";

    /**
     * 获取华为push的token（耗时，在子线程执行）
     */
    public static void loadToken() {
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                try {
                    // getToken is called on the pool thread rather than the caller's thread, with
                    // this app id and the "HCM" scope.
                    String token = HmsInstanceId.getInstance(BaseLibApplication.getInstance()).getToken(APP_ID, "HCM");
                    LogUtil.e("huaweipush", "token:" + token);
                } catch (Exception e) {
                    LogUtil.e("huaweipush", "get token failed:" + e);
                }
            }
        });
    }
}
