/*
 * Starts app setup and the launch-done report, each at most once per process, from a lazily
 * created singleton whose synchronized methods guard both flags.
 */
package com.cysalix.mixc;

/**
 * 用户同意隐私协议后初始化各 SDK，每个进程只执行一次
 */
public class SdkInitializer {
    private static volatile SdkInitializer instance;
    private boolean initialized = false;
    private boolean delayedInitialized = false;

    public static SdkInitializer getInstance() {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // instance.
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 启动应用的初始化（AppInitializer 自己会再检查隐私协议是否已同意）
     */
    public synchronized void init() {
        // Before the privacy dialog is shown it returns without setting the flag, so a later call
        // can still start setup.
        if (initialized || !AppInitializer.getInstance().isPrivacyDialogShown()) {
            return;
        }
        initialized = true;
        AppInitializer.getInstance().startInit();
    }

    /**
     * 启动页空闲后执行：上报启动完成
     */
    public synchronized void initDelayed() {
        if (delayedInitialized) {
            return;
        }
        delayedInitialized = true;
        AppInitializer.getInstance().onLaunchDone();
    }
}
