/*
 * Keeps one lazily created instance that starts the statistics service and later stops it. start
 * stores the application context rather than the caller's. stop acts only after a start, then
 * clears the context, so a second stop does nothing.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.Intent;

import com.melretec.datastatistics.service.DataStatisticsService;

/**
 * 启动后的数据任务：启动统计服务上报缓存的统计数据，stop 时停止服务
 */
public class StartupDataManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile StartupDataManager instance;

    private Context context;

    public static StartupDataManager getInstance() {
        if (instance == null) {
            synchronized (StartupDataManager.class) {
                if (instance == null) {
                    instance = new StartupDataManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, DataStatisticsService.class));
    }

    public void stop() {
        if (context != null) {
            context.stopService(new Intent(context, DataStatisticsService.class));
            context = null;
        }
    }
}
