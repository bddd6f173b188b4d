package com.cysalix.mixc;

import com.melretec.datastatistics.database.helper.EventModelDaoHelper;
import com.melretec.datastatistics.model.DataEventModel;
import com.melretec.datastatistics.model.EventModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Statistics events of this run not yet sent. Every event is also written to the event table, so
 * events that were not sent are uploaded later from there.
 */
public class DataStore {

    /** Events sent in one batch. */
    public static final int BATCH_SIZE = 20;

    private final List<EventModel> events = new ArrayList<>();

    public static DataStore create() {
        return new DataStore();
    }

    public synchronized void addEvent(EventModel eventModel) {
        if (eventModel == null) {
            return;
        }
        events.add(eventModel);
        EventModelDaoHelper.newInstance().insertOrUpdate(eventModel);
    }

    public synchronized void addEvents(List<EventModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        events.addAll(list);
        EventModelDaoHelper.newInstance().insertList(new ArrayList<>(list));
    }

    public synchronized int size() {
        return events.size();
    }

    public boolean isUploading() {
        return DataStatisticsManager.getInstance().isUploading();
    }

    /** Removes and returns up to count of the oldest events. */
    public synchronized List<EventModel> takeEvents(int count) {
        int n = Math.min(count, events.size());
        List<EventModel> taken = new ArrayList<>(events.subList(0, n));
        events.subList(0, n).clear();
        return taken;
    }

    public void send(DataEventModel model) {
        DataStatisticsManager.getInstance().upload(model);
    }

    /** Uploads the stored events; those are no longer kept here for a batch. */
    public void upload() {
        DataStatisticsManager manager = DataStatisticsManager.getInstance();
        if (manager.isUploading()) {
            return;
        }
        List<EventModel> stored = manager.getEvents(DataStatisticsManager.UPLOAD_COUNT);
        if (stored == null || stored.isEmpty()) {
            return;
        }
        Set<Long> ids = new HashSet<>();
        for (EventModel e : stored) {
            ids.add(e.getId());
        }
        synchronized (this) {
            for (Iterator<EventModel> it = events.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getId())) {
                    it.remove();
                }
            }
        }
        DataEventModel model = DataEventModel.createEventModel();
        model.setEvents(stored);
        send(model);
    }
}
