/*
 * Process-wide singleton that sends batches of statistics events to the server. It deletes a batch
 * from the event store only after a successful response. A volatile flag, set under the instance
 * lock, keeps a second upload from starting until the running call's callback clears it. Empty or
 * null batches return without touching the flag.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.LogUtil;
import com.google.gson.Gson;
import com.melretec.datastatistics.database.helper.EventModelDaoHelper;
import com.melretec.datastatistics.model.DataEventModel;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.restful.DataStatisticsRestful;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads stored statistics events and posts them to the server (datastatistics/upload under HOST); events the server accepted are
 * deleted from the store. One upload runs at a time.
 */
public class DataStatisticsManager {

    /** Most events read from the store for one upload. */
    public static final int UPLOAD_COUNT = 100;

    /**
     * Media type of the request body, which is the model serialized with Gson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DataStatisticsManager sInstance;

    /**
     * True from the moment an upload is accepted until its response or failure callback runs. Read
     * by DataStore to skip starting another batch.
     */
    private volatile boolean uploading;

    public static DataStatisticsManager getInstance() {
        if (sInstance == null) {
            synchronized (DataStatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new DataStatisticsManager();
                }
            }
        }
        return sInstance;
    }

    /** Up to count stored events, oldest first. */
    public List<EventModel> getEvents(int count) {
        return EventModelDaoHelper.newInstance().getList(count);
    }

    public boolean isUploading() {
        return uploading;
    }

    /** Posts the model as JSON; on success its events are deleted from the store. */
    public void upload(DataEventModel model) {
        // A null model, null events or an empty list returns before the flag is set, so nothing is
        // left blocked.
        final List<EventModel> events = model == null ? null : model.getEvents();
        if (events == null || events.isEmpty()) {
            return;
        }
        // The check and the set happen under one lock, so two concurrent callers cannot both start
        // an upload.
        synchronized (this) {
            if (uploading) {
                return;
            }
            uploading = true;
        }
        // The whole model is serialized, not just the event list.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(model));
        Call<ResponseBody> call = RestApiInterfaceFactory.newInstance()
                .createRetrofitInterface(DataStatisticsRestful.class)
                .uploadData(RestApiInterfaceFactory.getEnvironmentBaseUrl() + "datastatistics/upload", body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the events captured for this call are deleted. On a non-success code they
                // stay in the store and are read again by a later upload.
                if (response.isSuccessful()) {
                    EventModelDaoHelper.newInstance().delete(events);
                } else {
                    LogUtil.e("DataStatistics", "upload failed: " + response.code());
                }
                // The body is closed so the response does not keep its connection open.
                if (response.body() != null) {
                    response.body().close();
                }
                // Cleared on both the success and error paths, so the next upload can start.
                uploading = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("DataStatistics", "upload failed: " + t.getMessage());
                // On a network failure nothing is deleted; the events remain stored.
                uploading = false;
            }
        });
    }
}
