/*
 * Runs the app's startup work, but only after the user has accepted the privacy dialog, which is
 * recorded by the showPrivacyDialogAlready preference. startInit starts each step in a fixed order
 * on the calling thread. Some steps finish inline. Others hand work to ThreadPoolUtil pool
 * threads, to delayed main-thread posts, or to an idle handler on the calling thread's looper, so
 * their effects can land after startInit returns. Several steps act only in the main process, as
 * reported by ProcessUtils. Services are looked up by name through ARouter. At the end it notifies
 * LaunchTracker and posts ConfirmState(true) on the default EventBus.
 */
package com.cysalix.mixc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebView;

import com.analysys.AnalysysAgent;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.ralvelix.members.base.BaseMemberApplication;
import com.ishumei.smantifraud.SmAntiFraud;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.DaoExternalDB;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * APP初始化类
 */
public class AppInitializer {

    /**
     * Shared singleton created lazily by getInstance. Because it is public, it can also be
     * assigned from outside.
     */
    public static AppInitializer instance;

    /**
     * Double-checked locking. The first null check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 启动服务
     */
    public void startInit() {
        // Nothing runs until the privacy flag is true. With the key absent, the default false
        // makes this call a no-op, so nothing here happens until startInit is called after the
        // flag is saved.
        if (BasePrefs.getBoolean(BaseLibApplication.getInstance(), "showPrivacyDialogAlready", false)) {
            // Start time used only for the elapsed-time log at the end.
            long start = System.currentTimeMillis();
//            初始化腾讯地图隐私协议
            agreeTencentPrivacy();
//            后台线程记录上次登出时间
            recordLoginOutInBackground();
//            记录登录日期
            recordLoginDate();
//            校验进程名
            checkProcessName();
//            初始化WebView
            initWebView();
//            数据延迟初始化
            initDataDelayed();
//            数美画像
            setupAntiFraud();

//            初始化推送
            initPush();
//            初始化统计
            initAnalysys();
            preloadHomeActivity();
//            初始化会员SDK
            initMemberSdk();
            initStatistics();
//            一键登录
            initOneLogin();
//           初始化网络请求客户端
            initNetworkClient();
//           延迟初始化商城服务
            scheduleMallService();

            CacheManager.init();
//            复制外部db文件
            copyExternalDb();

            initEcoService();

            LaunchTracker.onInitFinished();
            // Posted once every step has been started, not finished, so subscribers may receive it
            // while pool-thread, delayed and idle-time work is still pending.
            EventBus.getDefault().post(new ConfirmState(true));

            // Measures only the synchronous part of startInit. For example, a start of 1000 and an
            // end of 1350 logs 350 ms.
            LogUtil.e("init data time:" + (System.currentTimeMillis() - start));
        }
    }

    public void onLaunchDone() {

    }

    /**
     * 是否展示了隐私政策弹框
     */
    public boolean isPrivacyDialogShown() {
        // Reads the same key and default as the gate in startInit, so it reports whether startInit
        // would do its work.
        return BasePrefs.getBoolean(BaseLibApplication.getInstance(), "showPrivacyDialogAlready", false);
    }

    public final void initStatistics() {
        StatisticsManager.init(BaseCommonLibApplication.getApp());
    }

    public final void initEcoService() {
        // Main process only. The instanceof check quietly skips the step when no service, or one
        // of another type, is registered under ECOService.
        if (ProcessUtils.isMainProcess()) {
            //初始化生态sdk
            Object service = ARouter.newInstance().findServiceByName("ECOService");
            if(service instanceof EcoService){
                ((EcoService)service).init();
            }
        }
    }

    public final void scheduleMallService() {
        if (ProcessUtils.isMainProcess()) {
            // Defers initMallService by 200 ms on the main thread, so it runs after startInit has
            // returned, and only in the main process.
            ThreadPoolUtil.postMainDelayed(
                    () -> {
                        //初始化商城服务
                        initMallService();
                    }, 200L);
        }
    }

    public static void initMallService() {
        // A null lookup is handled by the check below. The cast itself assumes that anything
        // registered as mallService is a MallService.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        if (mallService != null) {
            mallService.initMall();
        }
    }

    public final void initMemberSdk() {
        // 初始化member sdk
        BaseMemberApplication.init(BaseCommonLibApplication.getApp(), "mixc");
        BaseCommonLibApplication.getApp();
        // 调试包可切换环境
        if (BaseLibApplication.IS_DEBUG) {
            BaseMemberApplication.setCanSwitchEnv(true);
        }
    }

    /**
     * 初始化推送
     */
    public final void initPush() {
        // Assumes a service is registered under pushService and implements IPushService. The cast
        // and the calls that follow rely on it. The Mi channel is set up first, then registration
        // uses the channel the service reports.
        IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
        // 初始化小米推送通道
        pushService.initJpushMi();
        // 注册推送
        pushService.registerPush(pushService.getPushChannel(), new PushRegisterListener());
    }

    /**
     * 后台线程记录最后登出时间
     */
    public final void recordLoginOutInBackground() {
        // Runs recordLoginOutTime on a pool thread, so the preference read and write stay off the
        // calling thread.
        ThreadPoolUtil.exec(() -> {
            recordLoginOutTime();
        });
    }

    /**
     * 记录登录日期次数，最多记到2
     */
    public final void recordLoginDate() {
        // The value under lastLoginDate is a counter capped at 2. A stored 0 becomes 1, 1 becomes
        // 2, and from 2 on it is left unchanged.
        long value = BasePrefs.getLong(BaseCommonLibApplication.getApp(), "lastLoginDate", 0);

        if (value < 2) {
            BasePrefs.saveLong(BaseCommonLibApplication.getApp(), "lastLoginDate", value + 1);
        }
    }

    public final void agreeTencentPrivacy() {
        // Tells the location SDK that the user agreed to its privacy terms. It is the first step,
        // ahead of the other SDK setup.
        TencentLocationManager.setUserAgreePrivacy(true);
    }

    /***
     * 不在主进程（或取不到进程名）时做标记
     */
    public final void checkProcessName() {
        // getProcessName returns "" when the system process list is null, and null when this pid
        // is not in the list.
        String processName = getProcessName(android.os.Process.myPid());

        // A null name, an empty name, or any name other than the package name counts as not being
        // the main process and sets created to true.
        if (processName == null
                || !processName.equalsIgnoreCase(BaseCommonLibApplication.getApp().getPackageName())) {
            BaseCommonLibApplication.getApp().created = true;
        }
    }

    public static void recordLoginOutTime() {
        // Stores the current time only while the saved value is below 1. The first timestamp
        // written is kept, and later calls leave it alone.
        long value = BasePrefs.getLong(BaseCommonLibApplication.getApp(), "lastLoginOutData", 0);

        if (value < 1) {
            BasePrefs.saveLong(BaseCommonLibApplication.getApp(), "lastLoginOutData", System.currentTimeMillis());
        }
    }

    public final void preloadHomeActivity() {
        // Runs CrashReportHelper.initBugly on a CPU pool thread, passing the home activity's class
        // name as a string.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                CrashReportHelper.initBugly(BaseLibApplication.getInstance(), "com.melretec.main.activity.HomeActivity");
            }
        });
    }

    public final void initNetworkClient() {
        // Builds the HTTP client only when the calling thread's message queue first goes idle,
        // which keeps it off the startup path. Looper.myQueue needs the calling thread to have a
        // Looper.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // 设置cookie
                builder.cookieJar(new AppCookieJar(new AppCookieStore()));

                //超时时间设置，60秒
                builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
                builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
                builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

                // The logger is always built but attached only in debug builds. BODY level prints
                // full request and response bodies.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
                loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);//log打印级别，决定了log显示的详细程度
                loggingInterceptor.setColorLevel(Level.WARNING);//log颜色级别，决定了log在控制台显示的颜色
                if (BaseLibApplication.IS_DEBUG) {
                    builder.addInterceptor(loggingInterceptor);
                }
                // OkGo receives the application context and this client together, only at idle
                // time.
                OkGo.getInstance().init(BaseCommonLibApplication.getApp()).setOkHttpClient(builder.build());

                // 不需要再监听IdleHandler，避免浪费去触发IdleHandler#queueIdle
                return false;
            }
        });
    }

    public final void setupAntiFraud() {
        // Plain delegation to initAntiFraud.
        initAntiFraud();
    }

    /**
     * 初始化数美防刷设备画像
     */
    public final void initAntiFraud() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        // 不采集传感器数据
        Set<String> set = new HashSet<>();
        // Both keys go into the not-collect set so the SDK skips sensor data.
        set.add("sensor");
        set.add("sensorsData");
        option.setNotCollect(set);
        //设置组织 ID
        option.setOrganization("YOUR_SM_ORGANIZATION_ID");
        //设置数美为用户分配的应用ID
        option.setAppId("default");
        //设置数美公钥,由数美提供
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjMwOTA3MDkwMDA2WhcNNDMwOTAyMDkwMDA2WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCRgKH8w4HWx1AMziQegTj3Hxh43ohN7Gcs+IETqXx9Z/Z/Ux7AnP/DVjuJW5L8OQHvXmPtZNLPDKS8W5gyMM0hiLQ9V574Gu3dlV+mAgwqxr7eNt+PfQzY0ToJEO8qSaBKmyvwhcyrPOms90MAdqFDfQY1wH0vLWDKRhWMoFhaSdPv2BJnK6GDnoyIQ0WEEdgQhK8mWM9HbI3uVR4anKpqlfkiahccUcO5+8l25AzK2cFDrl3WgSL+vIorMR3aFoH4RRCewFwFCvfDjKoUuM9QTbZuC+bp8e5JWWdhRMcNV55R7tS0TuikXSp+4YX85m00TsqYd3PkKFiEDkt+sOMLAgMBAAGjUDBOMB0GA1UdDgQWBBS01mkuzd8oSHMEUXulJ/wcqXw/BzAfBgNVHSMEGDAWgBS01mkuzd8oSHMEUXulJ/wcqXw/BzAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQCIp/EnJ/sg3t3xlRfgfQ/RngvZHlGckgtD6xZq5H44R5uCi2as5+5PMa6Vo3/aSCs2MHStUrF83hQjotgfasHpywBsRuOK6fg4KaRap4jf+KqtD9vhFU2zQmxMB99wiSx2/ijKvS65iFHg+DzOMS1DUTYAnC1683SuGfr/jEndvYpzFYYsFzxxxza/a8z0k3K6PKqdQI5At0vXbnc4nG39dh9HXHdPU/5fQ0lqpKpq0Z4g3RLpqgtXZrnGHFEglqeh+A8BVklUguafw6YDfKvfvOj5nnh06xXyZo39B5a/UeSIVThEyhZR5ZY0VjUOaTpSYEF17Tf6Qyoti7X5WWf8");
        // The option must be fully filled in before create, since it is handed over at this call.
        SmAntiFraud.create(BaseLibApplication.getInstance(), option);
    }

    public final void initOneLogin() {
        // Main process only, guarded by an instanceof check. initOneLogin runs before preLogin.
        if(ProcessUtils.isMainProcess()) {
            // 初始化一键登录
            Object service = ARouter.newInstance().findServiceByName("userOneLogin");
            if (service instanceof UserLoginApi) {
                UserLoginApi userLogin = (UserLoginApi) service;
//            初始化用户一键登录
                userLogin.initOneLogin();
//            预登录
                userLogin.preLogin();
            }
        }

    }

    /**
     * 延迟初始化数据
     */
    public final void initDataDelayed() {
        if(ProcessUtils.isMainProcess()) {
            // Starts startup data loading, then calls stop on the main thread 2000 ms later
            // whether or not loading has finished.
            StartupDataManager.getInstance().start(BaseCommonLibApplication.getApp());
            ThreadPoolUtil.postMainDelayed(() -> {
                stopServices();
            }, 2000L);
        }
    }

    public static void stopServices() {
        StartupDataManager.getInstance().stop();
    }

    public final void copyExternalDb() {
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. The bundled asset is copied only when the external
                // database is absent, so an existing file is not replaced here.
                if (!DaoExternalDB.getInstance(BaseCommonLibApplication.getApp()).isExists()) {
                    DaoExternalDB.getInstance(BaseCommonLibApplication.getApp()).saveFileFromAsset(BaseCommonLibApplication.getApp());
                }
            }
        });
    }

    public final void initWebView() {
        try {
            // 获取进程名，并将其设置为目录后缀
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int p = android.os.Process.myPid();
                String processName = getProcessName(p);
                // 非主进程才设置WebView数据目录后缀
                if (!ProcessUtils.isMainProcess()) {
                    // Each secondary process gets its own WebView data directory, suffixed with
                    // its process name, instead of sharing the main process's.
                    WebView.setDataDirectorySuffix(processName);
                    LogUtil.e("webview", "init webview");
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or the setter is only logged, and startup carries on.
            LogUtil.e("error", "init webview error");
        }
    }

    /**
     * Scans the running app processes for pID. It returns that process's name on a match, "" when
     * the system list is null, and null when no entry matches.
     */
    public String getProcessName(int pID) {
        String processName = "";
        ActivityManager manager = (ActivityManager) BaseCommonLibApplication.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        if (processInfoList == null) {
            return processName;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            try {
                // The per-entry try/catch lets the scan continue past any entry that throws.
                if (processInfo.pid == pID) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 数据统计
     */
    public final void initAnalysys() {
        // 统计开启数据采集
        AnalysysAgent.setDataCollectEnable(true);

        // 首次初始化
        AnalysisHelper.init(BaseCommonLibApplication.getApp());

        // 二次配置初始化
        AnalysisHelper.configure(BaseCommonLibApplication.getApp(), PublicMethod.getAnalysysProperties());
    }
}
