/*
 * Runs as a started-only service; each start command asks the shared StatisticsManager to upload
 * statistics to the URL from UrlUtils.
 */
package com.cysalix.mixc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cysalix.mixc.StatisticsManager;
import com.cysalix.mixc.utils.UrlUtils;

public class DataStatisticsService extends Service {

    private StatisticsManager statisticsManager;
    private static int statisticsCode = 101;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here, so each later start command reuses the same manager.
        statisticsManager = StatisticsManager.getInstance();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.e("strat", "service start");
        uploadStatistics();
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private void uploadStatistics() {

        statisticsManager.upload(UrlUtils.getStatisticsUrl());
    }
}
