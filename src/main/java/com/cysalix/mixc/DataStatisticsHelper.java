/*
 * Collects analytics events into a shared DataStore on the event thread and sends them in batches.
 * init creates the store asynchronously. Every record and upload path first calls
 * ensureInitialized, so events that arrive before that task runs still find a store. Once the
 * store holds more than BATCH_SIZE events and no upload is in progress, the record methods move
 * BATCH_SIZE of them into a DataEventModel and send it.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.datastatistics.database.helper.EventModelDaoHelper;
import com.melretec.datastatistics.model.DataEventModel;
import com.melretec.datastatistics.model.EventModel;

import java.util.ArrayList;

public class DataStatisticsHelper {
    /**
     * Null until initDataStore or ensureInitialized creates it.
     */
    public static DataStore dataHelper;

    public static void init(Context context) {
        ThreadPoolUtil.runOnEventThread(() -> initDataStore());
    }

    public static void initDataStore() {
        EventModelDaoHelper.newInstance();
        dataHelper = DataStore.create();
    }

    public static void ensureInitialized() {
        if (dataHelper == null) {
            dataHelper = DataStore.create();
        }
    }

    /**
     * 添加事件
     */
    public static void onEvent(Context context, EventModel eventModel) {
        ThreadPoolUtil.runOnEventThread(() -> recordEvent(eventModel));
    }

    /**
     * 批量添加事件
     */
    public static void onEvent(Context context, ArrayList<EventModel> events) {
        ArrayList<EventModel> copy = new ArrayList<>(events); // the caller clears its list right after
        ThreadPoolUtil.runOnEventThread(() -> recordEvents(copy));
    }

    public static void recordEvent(EventModel eventModel) {
        ensureInitialized();
        LogUtil.e("DataStatisticsEvent", eventModel.toString());
        dataHelper.addEvent(eventModel);
        LogUtil.e("DataStatisticsEvent", "size:" + String.valueOf(dataHelper.size()));
        // The check is strictly greater, so with a batch size of 20 the 21st event triggers a send
        // of 20, leaving 1 queued.
        if (dataHelper.size() > DataStore.BATCH_SIZE && !dataHelper.isUploading()) {
            DataEventModel eventModels = DataEventModel.createEventModel();
            eventModels.setEvents(dataHelper.takeEvents(DataStore.BATCH_SIZE));
            dataHelper.send(eventModels);
        }
    }

    public static void recordEvents(ArrayList<EventModel> events) {
        ensureInitialized();
        LogUtil.e("DataStatisticsEvent", events.size() + "");
        dataHelper.addEvents(events);
        LogUtil.e("DataStatisticsEvent", "size:" + String.valueOf(dataHelper.size()));
        // The whole list is added first, but only one batch is taken per call. For example, 45
        // queued events with a batch size of 20 send 20 and leave 25.
        if (dataHelper.size() > DataStore.BATCH_SIZE && !dataHelper.isUploading()) {
            DataEventModel eventModels = DataEventModel.createEventModel();
            eventModels.setEvents(dataHelper.takeEvents(DataStore.BATCH_SIZE));
            dataHelper.send(eventModels);
        }
    }

    /**
     * 主动触发数据上传
     */
    public static void uploadData() {
        ensureInitialized();
        // Upload failures are only logged; callers never see the exception.
        try {
            dataHelper.upload();
        } catch (Exception e) {
            LogUtil.e(" uploadData Exception " + e.getMessage());
        }
    }

    public static void uploadDataAsync() {
        // Runs the same upload on the event thread, in order with queued record calls.
        ThreadPoolUtil.runOnEventThread(() -> uploadData());
    }
}
