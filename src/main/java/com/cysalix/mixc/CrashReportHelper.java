/*
 * Sets up Bugly crash reporting. initBugly reads the app key and turns on debug mode only when the
 * APK is debuggable. initCrashReport builds one UserStrategy that is shared for the whole process.
 * When a crash happens, that strategy's callback first runs the local CrashHandler. It then
 * returns the user's phone number and mall number as extra data for the report.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.NetTools;
import com.belberio.lib.debug.crash.CrashHandler;
import com.melretec.api.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportHelper {

	public static final int DEFAULT_MODE = 0;
	public static final int DEBUG_MODE = 1;

	public static boolean initialized;

	public static CrashReport.UserStrategy userStrategy;

	/**
	 * 初始化bugly应用统计
	 *
	 * @param context 上下文
	 */
	public static void initBugly(final Context context, String channelName) {
			String appId = NetTools.getBuglyKey(context.getApplicationContext());
			//如果为debug包，则使用debug模式
            if (RestApiInterfaceFactory.isApkDebugable(context)) {
                initCrashReport(context, appId, true);
            } else {
                initCrashReport(context, appId, false);
            }
	}

    public static void initCrashReport(final Context context, String appId, boolean mode) {
        // The strategy is built only on the first call and reused after that, so the callback
        // keeps the context from that first call.
        if (userStrategy == null) {
            userStrategy = new CrashReport.UserStrategy(context);
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // The local handler runs before the extra data is gathered, so it still runs
                    // even if the lookups below fail.
                    CrashHandler crashHandler = new CrashHandler(context);
                    crashHandler.handleCrash(new CrashHandler.ErrorInfo(crashType, errorType, errorMessage, errorStack));
                    // 记录上报bugly的内容
                    Map<String, String> ret = new LinkedHashMap<>();
                    // The mall service is looked up by name when the crash happens, not when
                    // reporting is set up.
                    MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
                    ret.put("phone", UserInfoModel.getUserMobile());
                    ret.put("mallNo", mallService.getMallNo());
                    return ret;
                }
            });
        }
        // This runs on every call, even when the strategy was already built, so calling it again
        // re-initializes reporting with the new appId and mode.
        CrashReport.initCrashReport(context, appId, mode, userStrategy);

    }
}
