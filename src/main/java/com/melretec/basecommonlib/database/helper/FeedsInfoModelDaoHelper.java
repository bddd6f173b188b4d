/*
 * Caches waterfall feed lists as a single JSON string per pair of tab code and mall number.
 * insertList serializes the list with Gson on the shared database thread and hands one row to the
 * DAO. getFeedsInfoByType loads that row on the caller's worker thread and parses it back.
 * deleteByType queues removal of the row for the same pair. One Gson instance is shared by reads
 * and queued writes.
 */
package com.melretec.basecommonlib.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.bean.FeedsInfoModelDB;
import com.melretec.basecommonlib.database.dao2.FeedsInfoModelDao;
import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.List;

/**
 * @describe 瀑布流 helper
 */
public class FeedsInfoModelDaoHelper {

    private static volatile FeedsInfoModelDaoHelper sInstance;
    private FeedsInfoModelDao mDao;

    /**
     * Gson instances are thread-safe, so this one can serve the caller thread and the database
     * thread at the same time.
     */
    private Gson mGson = new Gson();

    private FeedsInfoModelDaoHelper() {
        mDao = DBStore.newInstance().getFeedsInfoModelDao();
    }

    public static FeedsInfoModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (FeedsInfoModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new FeedsInfoModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取瀑布流数据
     */
    @WorkerThread
    public List<FeedsInfoModel> getFeedsInfoByType(String tabCode, String mallNo) {
        List<FeedsInfoModel> list = null;
        if (mDao != null) {
            // The row is found by both tab code and mall number, so the same tab under two malls
            // is stored separately.
            FeedsInfoModelDB feedsInfoModelDB = mDao.getBeanByType(tabCode, mallNo);
            if (feedsInfoModelDB != null) {
                try {
                    // The anonymous TypeToken subclass records the full generic type, so each
                    // element is built as a FeedsInfoModel rather than a generic map.
                    list = mGson.fromJson(feedsInfoModelDB.feedListContent, new TypeToken<List<FeedsInfoModel>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    // Malformed stored JSON is only printed, and list stays null.
                    e.printStackTrace();
                }
            }
        }
        // Null means no DAO, no stored row, or unreadable JSON; callers cannot tell these apart.
        return list;
    }

    /**
     * 插入瀑布流数据
     */
    public void insertList(List<FeedsInfoModel> list, String tabCode, String mallNo) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                // Serialization happens inside the queued task, so the list is read when the task
                // runs, and changes the caller makes before then are stored.
                String feedLisStr = mGson.toJson(list);
                FeedsInfoModelDB feedsInfoModelDB = new FeedsInfoModelDB();
                feedsInfoModelDB.tabType = tabCode;
                feedsInfoModelDB.mallNo = mallNo;
                feedsInfoModelDB.feedListContent = feedLisStr;
                mDao.insert(feedsInfoModelDB);
            }
        });
    }

    /**
     * 删除byRecTabType信息
     */
    public void deleteByType(String tabCode, String mallNo) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.deleteByType(tabCode, mallNo);
            }
        });
    }

}
