/*
 * Caches home-page card lists as JSON. insertList turns a whole list into one HomeCardModelDB row,
 * keyed by the mall number and home type of its first element. The getters look a row up by mall,
 * or by mall and type, and parse the JSON back with Gson. The DAO and the Gson instance are
 * created once in the private constructor of a lazily built singleton. Writes and deletes are
 * handed to ThreadPoolUtil.runOnDBThread, while reads run on the calling worker thread.
 */
package com.melretec.main.database.helper;

import com.cysalix.lib.thread.ThreadPoolUtil;
import androidx.annotation.WorkerThread;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melretec.main.database.MainDBStore;
import com.melretec.main.database.bean.HomeCardModelDB;
import com.melretec.main.database.dao2.HomeCardModelDao;
import com.melretec.main.mixchome.model.HomeCardModel;

import java.util.List;

/**
 * 首页卡片模型存储助手
 */
public class HomeCardModelDaoHelper {

    /**
     * Marked volatile so the double-checked locking in newInstance publishes a fully built helper.
     */
    private static volatile HomeCardModelDaoHelper sInstance;

    private HomeCardModelDao mDao;
    /**
     * One Gson instance, shared by every serialization and parse in this helper.
     */
    private Gson mGson;

    private HomeCardModelDaoHelper() {
        mGson = new Gson();
        mDao = MainDBStore.newInstance().getHomeCardModelDao();
    }

    /**
     * Takes the class lock only while the instance is null, and checks again inside it so only one
     * helper is built.
     */
    public static HomeCardModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (HomeCardModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeCardModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 整个列表序列化为 JSON，按第一个元素的商圈和首页类型保存为一条记录
     */
    public void insertList(final List<HomeCardModel> list) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list writes nothing. Only the first element's keys are used:
                // three cards from mall A with type X become one row with mallNo A, homeType X,
                // and all three cards in listContent.
                if (mDao != null && list != null && list.size() > 0) {
                    HomeCardModel homeCardModel = list.get(0);
                    HomeCardModelDB bean = new HomeCardModelDB();
                    bean.mallNo = homeCardModel.getMallNo();
                    bean.homeType = homeCardModel.getHomeType();
                    bean.listContent = mGson.toJson(list);
                    mDao.insert(bean);
                }
            }
        });
    }

    @WorkerThread
    public List<HomeCardModel> getHomeCardByMallNo(final String mallNo) {
        // Stays null, not empty, when there is no DAO, no stored row, or JSON that fails to parse,
        // so callers must handle null.
        List<HomeCardModel> uiModels = null;
        if (mDao != null) {
            HomeCardModelDB db = mDao.getBeanByMall(mallNo);
            if (db != null) {
                try {
                    // The anonymous TypeToken subclass carries the generic type
                    // List<HomeCardModel>, so Gson builds HomeCardModel elements. A
                    // JsonSyntaxException is printed and leaves the result null.
                    uiModels = mGson.fromJson(db.listContent, new TypeToken<List<HomeCardModel>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return uiModels;
    }


    @WorkerThread
    public List<HomeCardModel> getHomeCardByMallAndType(final String mallNo, final String homeType) {
        // Follows the same null rules as getHomeCardByMallNo, but selects the row by both mall
        // number and home type.
        List<HomeCardModel> uiModels = null;
        if (mDao != null) {
            HomeCardModelDB db = mDao.getBeanByMallAndType(mallNo, homeType);
            if (db != null) {
                try {
                    uiModels = mGson.fromJson(db.listContent, new TypeToken<List<HomeCardModel>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return uiModels;
    }

    /**
     * 通过商圈和首页业务类型删除缓存
     */
    public void deleteByBizType(final String mallNo, final String homeType) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteByMallAndType(mallNo, homeType);
                }
            }
        });
    }

    /**
     * Removes the cached rows for one mall, matched by mall number alone.
     */
    public void deleteByMallNo(final String mallNo) {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteByMall(mallNo);
                }
            }
        });
    }

    /**
     * Removes every cached home-card row, for all malls and types.
     */
    public void deleteHomeCard() {
        ThreadPoolUtil.runOnDBThread(new Runnable() {
            @Override
            public void run() {
                if (mDao != null) {
                    mDao.deleteALL();
                }
            }
        });
    }

}
