/*
 * Follows the same pattern for home special models: a lazily created singleton around the DAO from
 * MainDBStore. Insertion and full deletion are handed to ThreadPoolUtil.runOnDBThread, while the
 * unfiltered read runs on the caller's thread. When the DAO is null, writes are skipped and the
 * read returns an empty list.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.dao2.HomeSpecialModelDao;
import com.melretec.main.model.HomeSpecialModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialModelHelper {

    private HomeSpecialModelDao dao;
    private static volatile SpecialModelHelper sInstance;

    private SpecialModelHelper() {
        dao = MainDBStore.newInstance().getHomeSpecialModelDao();
    }

    /**
     * Checks twice, outside and then inside the class lock, so later callers skip synchronization
     * and racing first callers cannot each build an instance.
     */
    public static SpecialModelHelper newInstance() {
        if (sInstance == null) {
            synchronized (SpecialModelHelper.class) {
                if (sInstance == null) {
                    sInstance = new SpecialModelHelper();
                }
            }
        }
        return sInstance;
    }

    public void insertList(final List<HomeSpecialModel> dbMixcTimeModels) {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (dao != null) {
                dao.insertList(dbMixcTimeModels);
            }
        });
    }

    public boolean insertOrUpdate(HomeSpecialModel configDBModel) {
        return false;
    }

    @WorkerThread
    public List<HomeSpecialModel> getSpecialList() {
        List<HomeSpecialModel> ret = new ArrayList<>();
        if (dao != null) {
            ret = dao.getList();
        }
        return ret;
    }

    public void deleteSpecialList() {
        ThreadPoolUtil.runOnDBThread(() -> {
            if (dao != null) {
                dao.deleteALL();
            }
        });
    }

}
