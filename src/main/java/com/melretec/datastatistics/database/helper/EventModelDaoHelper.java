/*
 * Persists analytics events through one shared DAO: clear, delete, insertList and insertOrUpdate
 * queue their work on the event thread from ThreadPoolUtil, while getList and getCount query on
 * the caller's thread. insertOrUpdate gives each event an id from nextId before inserting it. Each
 * method checks the DAO for null, so without one the writes do nothing, getList returns an empty
 * list and getCount returns 0.
 */
package com.melretec.datastatistics.database.helper;

import android.util.Log;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.datastatistics.database.DataStatDBStore;
import com.melretec.datastatistics.database.dao2.EventModelDao;
import com.melretec.datastatistics.model.EventModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EventModelDaoHelper {

    private EventModelDao dao = DataStatDBStore.newInstance().getEventModelDao();

    private static volatile EventModelDaoHelper sInstance;

    /**
     * Last id handed out, shared by all callers and read or written only under the class lock in
     * nextId.
     */
    private static long sLastId;

    /**
     * Returns the current millisecond time unless it is not above the last id, and otherwise the
     * last id plus one; two calls within millisecond 1000 give 1000 and then 1001.
     */
    private static synchronized long nextId() {
        long now = System.currentTimeMillis();
        sLastId = now > sLastId ? now : sLastId + 1;
        return sLastId;
    }

    private EventModelDaoHelper() {

    }

    public static EventModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (EventModelDaoHelper.class) {
                // The second check inside the lock stops two threads from each building an
                // instance, and the volatile field lets the unlocked check see a finished one.
                if (sInstance == null) {
                    sInstance = new EventModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    public void clear() {
        ThreadPoolUtil.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (dao != null) {
                    dao.deleteALL();
                }
            }
        });
    }

    /**
     * The list is read only when the queued task runs, so changes made to it before then change
     * which ids are deleted.
     */
    @WorkerThread
    public void delete(final List<EventModel> needSendList) {
        //开线程异步删除
        ThreadPoolUtil.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (dao != null) {
                    Log.e("data", "delete");
                    LinkedList<Long> list = new LinkedList<>();
                    for (int i = 0; i < needSendList.size(); i++) {
                        list.add(needSendList.get(i).getId());
                    }
                    dao.deleteByIds(list);
                }
            }
        });
    }

    public void insertList(final List<EventModel> datas) {
        ThreadPoolUtil.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (dao != null) {
                    dao.insertList(datas);
                }
            }
        });
    }

    @WorkerThread
    public List<EventModel> getList(int limit) {
        List<EventModel> list = new ArrayList<>();
        if (dao != null) {
            // A limit above zero fetches through getListByLimit; zero or below fetches every row.
            if (limit > 0) {
                list = dao.getListByLimit(limit);
            } else {
                list = dao.getList();
            }
        }
        return list;
    }

    @WorkerThread
    public long getCount() {
        if (dao != null) {
            return dao.getCount();
        }
        return 0;
    }

    public boolean insertOrUpdate(final EventModel data) {
        // Returns false in every case, before the queued insert has run; a null event is skipped
        // inside the task.
        if (dao != null) {
            ThreadPoolUtil.runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    if (dao != null && data != null) {
                        // Any id already set, for example by EventModelBuilder.build, is replaced
                        // with the time in milliseconds at which the task runs, moved forward
                        // when needed so that no two events share an id.
                        data.setId(nextId());
                        dao.insert(data);
                    }
                }
            });
        }
        return false;
    }

}
