/*
 * Service that hands itself to binders through LocalBinder and posts a ServiceStartEvent on the
 * default EventBus each time it is started. scheduleAlarm sets a repeating alarm aimed back at
 * this service, so every firing reaches onStartCommand and posts the event again; uploadEvents
 * sends events taken from the shared DataStatisticsManager.
 */
package com.melretec.datastatistics.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.cysalix.mixc.DataStatisticsManager;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ServiceStartEvent;
import com.melretec.datastatistics.model.DataEventModel;

import org.greenrobot.eventbus.EventBus;

public class DataStatisticsService extends Service {
    public LocalBinder binder = new LocalBinder();
    public static int alarmRequestCode = 101;
    public static long alarmInterval = 2 * 60 * 1000; //2分钟
    public DataStatisticsManager dataManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public DataStatisticsService getService() {
            return DataStatisticsService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = DataStatisticsManager.getInstance();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.e("strat", "service start");
        EventBus.getDefault().post(new ServiceStartEvent());
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    public final void scheduleAlarm() {
        // 设置周期性执行的任务
        Intent intent = new Intent(this, DataStatisticsService.class);
        // The fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so calling scheduleAlarm again replaces the earlier alarm rather than adding one.
        PendingIntent pending = PendingIntent.getService(this, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(),
                alarmInterval, pending);
    }

    /**
     * Needs onCreate to have run, since dataManager is assigned there.
     */
    public void uploadEvents() {
        DataEventModel model = DataEventModel.createEventModel();
        model.setEvents(dataManager.getEvents(DataStatisticsManager.UPLOAD_COUNT));
        dataManager.upload(model);
    }
}
