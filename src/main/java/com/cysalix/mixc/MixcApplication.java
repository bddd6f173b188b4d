/*
 * Application class that sets up the app process. attachBaseContext runs first, attaching the
 * context initializer and then registering router modules. onCreate calls configure before
 * super.onCreate, so build settings are in place before the base class initializes, then stores
 * the static instance and runs the screen and startup initializers and the StrictMode policy.
 * initExtras opens the three database stores on a CPU thread.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.StrictMode;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.CurrentActivityManager;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.datastatistics.database.DataStatDBStore;
import com.melretec.main.database.MainDBStore;

public class MixcApplication extends BaseCommonLibApplication {
    /**
     * Set in onCreate, so it is still null during attachBaseContext.
     */
    public static MixcApplication instance;

    public static CurrentActivityManager getCurrentActivityManager(MixcApplication mixcApplication){
        return mixcApplication.currentActivityManager;
    }

    public final void installCrashHandler(){
        // Captured before it is replaced, so crashes while an activity is in the foreground still
        // reach the previous handler.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // With no foreground activity, the crash is only logged and the process is killed
                // directly, bypassing the previous handler.
                if(getCurrentActivityManager(MixcApplication.this).getForegroundActivityCount() > 0){
                    defaultHandler.uncaughtException(t, e);
                }else{
                    LogUtil.e(" crash background " + e.getMessage());
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * 注册模块
     */
    public final void registerModules(){
        ARouter.newInstance().registerModule("user");
        ARouter.newInstance().registerModule("main");
        ARouter.newInstance().registerModule("comment");
        ARouter.newInstance().registerModule("mixcFlutter");
        ARouter.newInstance().registerModule("shop");
        ARouter.newInstance().registerModule("eco");
    }

    /**
     * 配置debug和release
     */
    public final void configure(){
        BaseLibApplication.IS_DEBUG = false;
        // The release build type and mini-program type 0 are set here, before super.onCreate runs.
        setBuildType("release");
        setMiniProgramType(0);

        if(BaseLibApplication.IS_DEBUG){
            //作用：捕获未知异常
            installCrashHandler();
        }
    }

    /**
     * 配置严格模式检测
     */
    public final void configureStrictMode(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before registerModules, right after the base context is attached.
        AppContextInitializer.attach(this);

        //注册模块
        registerModules();
    }

    @Override
    public void onCreate() {
        //初始化环境配置（debug or release）
        configure();
        // Runs after configure, so the base class sees the debug flag and build type already set.
        super.onCreate();
        instance = this;
        LogUtil.e("mixcApplication oncreate");

        //作用：屏幕适配
        ScreenUtils.initScreen(this);

        AppStartupInitializer.init(this);

        configureStrictMode();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void initExtras() {
        // The database stores open off the main thread, one after another in the order Main, DB,
        // then DataStat.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                //初始化数据库
                MainDBStore.newInstance();
                DBStore.newInstance();
                DataStatDBStore.newInstance();
            }
        });
    }
}
