/*
 * Records scanned URLs and answers whether a URL has been stored. existUrl queries synchronously
 * on a worker thread, while inserts are queued on the shared database thread. An existUrl call
 * made right after insertOrUpdate may therefore still return false.
 */
package com.melretec.basecommonlib.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.dao2.ScanUrlModelDao;
import com.melretec.basecommonlib.model.ScanUrlModel;

import java.util.List;

public class ScanUrlModelDaoHelper {

    private static volatile ScanUrlModelDaoHelper sInstance;
    private ScanUrlModelDao mDao;

    private ScanUrlModelDaoHelper() {
        mDao = DBStore.newInstance().getScanUrlModelDao();
    }

    public static ScanUrlModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (ScanUrlModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new ScanUrlModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    @WorkerThread
    public boolean existUrl(String url) {
        // True only when a DAO exists and it returns a row for this exact URL; a missing DAO
        // counts as not found.
        if (mDao != null && mDao.getBeanByUrl(url) != null) {
            return true;
        }
        return false;
    }

    /**
     * The item is handed to the DAO later on the database thread, and the false result does not
     * reflect whether that insert works.
     */
    public boolean insertOrUpdate(ScanUrlModel item) {
        if (mDao != null) {
            ThreadPoolUtil.runOnDBThread(() -> {
                if (mDao != null) {
                    mDao.insert(item);
                }
            });
        }
        return false;
    }

    /**
     * The whole list goes to the DAO in one call once the task runs.
     */
    public void insertList(List<ScanUrlModel> list) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.insertList(list);
            }
        });
    }
}
