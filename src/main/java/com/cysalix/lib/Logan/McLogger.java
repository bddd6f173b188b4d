/*
 * Static logging facade that prints to Logcat when DEBUG is set and, once Logan is initialised,
 * queues entries onto one background thread that writes I, W and E levels into the Logan log
 * store. setDebug or setLoganEnable triggers init, which configures Logan's directories, key and
 * IV, file size and retention days, and registers a listener that flushes when the app goes to the
 * background. For the first minute after init, each written entry is flushed at once.
 * loganSendAllLog writes a device-info line, then uploads one file per day from today back through
 * the retention period. It reports each result to a LoggerEvent and deletes past-day files after a
 * 2xx response.
 */
package com.cysalix.lib.Logan;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.manager.AppConfigManager;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.mixc.LogSendListener;
import com.cysalix.mixc.LoganConfig;
import com.cysalix.mixc.LoganManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class McLogger {
    private static final String TAG = "McLogger";

    /**
     * Used to prefix entries inside writeLoganFile's task, which runs on the single executor
     * thread.
     */
    private static SimpleDateFormat sLogTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static boolean DEBUG = false;
    private static boolean sLoganEnable = false;

    /**
     * Passed to Logan as the retention period and also used as the inclusive upper bound of the
     * upload loop. It is lowered to 1 in init when internal storage is low.
     */
    private static long LOGAN_LOG_DELETE_DAY = 3;

    private static final String SERVER_URL = "https://logan.example/logan/upload.json";
    private static final String LOGAN_AES_KEY = "YOUR_AES_KEY_16B";
    private static final String LOGAN_AES_VI = "YOUR_AES_IV_16BY";

    /**
     * Starts at class load time and is reset when init succeeds, so the warm-up window is measured
     * from init.
     */
    private static long sInitTime = System.currentTimeMillis();
    private static boolean sLoganInited = false;

    /**
     * One thread keeps Logan writes in call order and off the caller's thread.
     */
    private static ExecutorService sSingleThread = Executors.newSingleThreadExecutor();

    public static SimpleDateFormat getLogTimeFormat() {
        return sLogTimeFormat;
    }

    public static File getLoganLogBeforeToday(int day) {
        return findLoganLogBeforeToday(day);
    }

    /**
     * These form parameters are sent with each day's upload, and fileDate tells the server which
     * day the file covers.
     */
    private static Map<String, String> buildParam(String fileDate) {
        Map<String, String> mapParam = new HashMap<>();
        // 文件日期
        mapParam.put("fileDate", fileDate);
        // 产品渠道 appid
        mapParam.put("appId", "YOUR_APP_ID");
        // 用户 id
        mapParam.put("unionId", UserInfoModel.getNativeUserId());
        // 设备号
        mapParam.put("deviceId", DeviceUtils.getUniqueDeviceId());
        // 版本号
        mapParam.put("buildVersion", AppUtils.getAppVersionCode() + "");
        // 版本号
        mapParam.put("appVersion", AppUtils.getAppVersionName());
        // 平台(固定1)
        mapParam.put("platform", "1");
        // 内容类型
        mapParam.put("Content-Type", "binary/octet-stream");
        return mapParam;
    }

    public static boolean isInWarmUp() {
        return isWarmUp();
    }

    public static void d(String tag, String info) {
        // Logcat output needs DEBUG and skips null info. The Logan write below happens regardless,
        // and a null info is concatenated as "null".
        if (DEBUG && info != null) {
            Log.d(tag, info);
        }
        writeLoganFile(tag, info, LoganLogType.LOG_D);
    }

    public static void e(String tag, String info) {
        if (DEBUG && info != null) {
            Log.e(tag, info);
        }
        writeLoganFile(tag, info, LoganLogType.LOG_E);
    }

    private static File findLoganLogBeforeToday(int day) {
        // The date of day days ago is formatted to yyyy-MM-dd and parsed back, giving local
        // midnight in milliseconds, which is the file name looked up in the log directory. If
        // parsing fails, the time stays 0. The method returns null when no such file exists.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        Calendar c = Calendar.getInstance();//日历工具类
        c.add(Calendar.DATE, -day); //设置减去天数（day）
        String beforeToday = simpleDateFormat.format(c.getTime());
        long time = 0;
        try {
            time = simpleDateFormat.parse(beforeToday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String logPath = FileBaseUtils.getLogFilePath(BaseLibApplication.getInstance()) + File.separator + time;
        File file = new File(logPath);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static void flushLoganLog() {
        // Returns without calling LoganManager before init.
        if (!sLoganInited) {
            return;
        }
        LoganManager.flush();
    }

    public static void i(String tag, String info) {
        if (DEBUG && info != null) {
            Log.i(tag, info);
        }
        writeLoganFile(tag, info, LoganLogType.LOG_I);
    }

    private static void init(Context context) {
        if (context == null) {
            return;
        }

        // Init runs at most once, so later calls never reapply the configuration.
        if (sLoganInited) {
            return;
        }

        // 剩余存储容量低于阈值时只保留 1 天日志
        if (SDCardUtils.getInternalAvailableSize() < 1024L * 1024 * 1024) {
            LOGAN_LOG_DELETE_DAY = 1;
        }

        LoganManager.init(new LoganConfig.LoganConfigBuilder()
                .setCachePath(context.getFilesDir().getAbsolutePath())
                .setPathDir(FileBaseUtils.getLogFilePath(context))
                .setEncryptKey(LOGAN_AES_KEY.getBytes())
                .setEncryptIv(LOGAN_AES_VI.getBytes())
                .setMaxFileSize(0x20000000L)
                .setSaveDays(LOGAN_LOG_DELETE_DAY)//设置保存天数
                .build());
        // Set only after LoganManager.init returns, so an exception there leaves Logan
        // uninitialised and all writes are dropped.
        sLoganInited = true;
        sInitTime = System.currentTimeMillis();
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                McLogger.flushLoganLog();
            }

            @Override
            public void onForeground(Activity activity) {

            }
        });
    }

    public static boolean isLoganEnable() {
        return sLoganEnable;
    }

    //预热时间
    private static final int sWarmUpTime = 60 * 1000;//1min

    private static boolean isWarmUp() {
        // Example: for an entry 30 s after init, 30000 < 60000 gives true and the entry is
        // flushed. At 61 s the result is false.
        return System.currentTimeMillis() - sInitTime < sWarmUpTime;
    }

    /**
     * 日志上传接口
     */
    public static void loganSendAllLog(LoggerEvent loggerEvent) {
        // Needs both flags. The loop is inclusive: with 3 retention days, days 0 through 3 are
        // uploaded in four separate requests, so loggerEvent can receive several onSuccess or
        // onFail calls.
        if (!sLoganEnable || !sLoganInited) return;
        writeInfoLogo();
        for (int i = 0; i <= LOGAN_LOG_DELETE_DAY; i++) {
            loganSendLogBeforeToday(i, loggerEvent);
        }
    }

    private static void loganSendLogBeforeToday(final int day, LoggerEvent loggerEvent) {
        // Each day's date string selects the file Logan uploads and is also sent as the fileDate
        // parameter.
        SimpleDateFormat logFileTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar nowCalendar = Calendar.getInstance();//日历工具类
        nowCalendar.add(Calendar.DATE, -day); //设置减去天数（day）
        Date BDTime = nowCalendar.getTime();
        final String fileDate = logFileTimeFormat.format(BDTime);
        LoganManager.uploadFileWithParams(SERVER_URL,
                fileDate, buildParam(fileDate),
                new LogSendListener() {
                    @Override
                    public void onLogSendCompleted(int i, byte[] bytes) {
                        String resultMsg = "";
                        if (bytes != null) {
                            resultMsg = new String(bytes);
                        }
                        McLogger.i(TAG, "日志上传结果 date " + logFileTimeFormat.format(BDTime) + ", http状态码: " + i + ", 详细: " + resultMsg);
                        // Integer division treats any status from 200 to 299 as success. For
                        // example, 204/100 is 2, while 404/100 is 4.
                        if (i / 100 == 2) {
                            if (loggerEvent != null) {
                                loggerEvent.onSuccess();
                            }
                        } else {
                            if (loggerEvent != null) {
                                loggerEvent.onFail(i + ":" + resultMsg);
                            }
                        }

                        // Only past-day files are deleted after a successful upload. Today's file
                        // (day 0) is never removed here, and the file is looked up again when the
                        // callback runs.
                        if (day > 0) {
                            if (i / 100 == 2) {
                                File file = getLoganLogBeforeToday(day);
                                if (file != null) {
                                    file.delete();
                                }
                            }
                        }
                    }
                });
    }

    public static void setDebug(final boolean isDebug, Context context) {
        // DEBUG follows the argument, but whether Logan is enabled comes from AppConfigManager.
        // Logan is initialised only when that flag is true, and nothing is flushed when it is
        // false.
        DEBUG = isDebug;
        // 根据配置初始化 logan
        sLoganEnable = AppConfigManager.newInstance().isLoganEnable();
        if (sLoganEnable) {
            init(context);
        }
    }

    public static void setLoganEnable(boolean enable) {
        // Does nothing when the state is unchanged. Disabling only flushes, and Logan stays
        // initialised. Because writeLoganFile checks only sLoganInited, entries keep being
        // written, while this flag gates loganSendAllLog.
        if (enable == sLoganEnable) return;

        if (enable && !sLoganInited) {
            init(BaseLibApplication.getInstance());
        } else if (!enable && sLoganInited) {
            flushLoganLog();
        }

        sLoganEnable = enable;
    }

    public static void v(String tag, String info) {
        if (DEBUG && info != null) {
            Log.v(tag, info);
        }
        writeLoganFile(tag, info, LoganLogType.LOG_V);
    }

    public static void w(String tag, String info) {
        if (DEBUG && info != null) {
            Log.w(tag, info);
        }
        writeLoganFile(tag, info, LoganLogType.LOG_W);
    }

    private static void writeInfoLogo() {
        // Writes a single line of device id, brand, model, network type and OS version straight to
        // Logan at the V type value, bypassing the executor.
        String info = "deviceId:" + DeviceUtils.getUniqueDeviceId() + " " + "deviceBrand:" + Build.BRAND + " " + "deviceModel:"
                + DeviceUtils.getModel() + " " + "networkType:" + NetworkUtils.getNetworkType() + " "
                + "osVersion:" + DeviceUtils.getSDKVersionName() + " ";
        LoganManager.writeLog(info, LoganLogType.getValueOf(LoganLogType.LOG_V));
    }

    public enum LoganLogType {
        /**
         * Each value is the type code passed to LoganManager.writeLog. The declaration order does
         * not match the values, so callers use getValue rather than ordinal.
         */
        LOG_LOGAN_INTERNAL(1),
        LOG_V(4),
        LOG_D(2),
        LOG_I(6),
        LOG_W(5),
        LOG_E(3);

        public static int getValueOf(LoganLogType type) {
            return type.value;
        }

        private final int value;

        LoganLogType(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    private static void writeLoganFile(final String tag, final String info, final LoganLogType type) {
        // Before init, entries are dropped rather than queued.
        if (!sLoganInited) return;
        sSingleThread.execute(new Runnable() {
            @Override
            public void run() {
                // 只有 I/W/E 级别写入 logan
                boolean flush = false;
                // D, V and internal levels reach only Logcat. I, W and E entries are prefixed with
                // a timestamp, the level letter and the tag.
                switch (type) {
                    case LOG_I:
                        LoganManager.writeLog(TimeUtils.getNowString(getLogTimeFormat()) + "I/" + tag + " : " + info,
                                type.getValue());
                        flush = true;
                        break;
                    case LOG_W:
                        LoganManager.writeLog(TimeUtils.getNowString(getLogTimeFormat()) + "W/" + tag + " : " + info,
                                type.getValue());
                        flush = true;
                        break;
                    case LOG_E:
                        LoganManager.writeLog(TimeUtils.getNowString(getLogTimeFormat()) + "E/" + tag + " : " + info,
                                type.getValue());
                        flush = true;
                        break;
                    default:
                        break;
                }
                // 预热期内立即刷盘
                if (flush && isInWarmUp()) {
                    flushLoganLog();
                }
            }
        });
    }

    /**
     * Receives one result for each day file uploaded by loganSendAllLog.
     */
    public interface LoggerEvent {
        public void onSuccess();

        public void onFail(String failMsg);
    }
}
