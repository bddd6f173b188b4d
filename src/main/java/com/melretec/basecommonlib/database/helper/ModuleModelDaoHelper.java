/*
 * Serves category ("module") lists per module id from the local DAO, optionally with a leading,
 * preselected "all" entry whose label comes from a string resource chosen by module id. It also
 * maps a module id and type code to a display name. Reads run on the caller's worker thread.
 * Inserts and deletions are queued on the shared database thread, so they finish after these
 * methods return.
 */
package com.melretec.basecommonlib.database.helper;

import android.text.TextUtils;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.ResourceUtils;
import androidx.annotation.WorkerThread;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.database.DBStore;
import com.melretec.basecommonlib.database.dao2.ModuleModelDao;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 模块相关 外部库 helper 类
 */
public class ModuleModelDaoHelper {

    private static volatile ModuleModelDaoHelper sInstance;
    private ModuleModelDao mDao;

    private ModuleModelDaoHelper() {
        mDao = DBStore.newInstance().getModuleModelDao();
    }

    /**
     * Double-checked singleton; the volatile field keeps a partly constructed helper from being
     * seen by another thread.
     */
    public static ModuleModelDaoHelper newInstance() {
        if (sInstance == null) {
            synchronized (ModuleModelDaoHelper.class) {
                if (sInstance == null) {
                    sInstance = new ModuleModelDaoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通过id 获取模块列表
     *
     * @param paramId   区分模块  商铺 美食 礼品置换 礼品置换回收 找商铺
     * @param isNeedAll 是否需要增加 全部 选项 item
     */
    @WorkerThread
    public List<ModuleModel> getModuleListById(int paramId, boolean isNeedAll) {
        // Starts as an empty list so that, when no DAO exists, the caller still gets a list and
        // the "all" entry can be added to it.
        List<ModuleModel> arrayList = new ArrayList<>();
        if (mDao != null) {
            arrayList = mDao.getListByModuleId(paramId);
        }
        // Only ids 1 to 5 get an "all" entry; any other id returns the stored list unchanged even
        // when isNeedAll is true. For example, id 4 with three stored rows returns four items,
        // with the gift "all types" entry at index 0.
        if (isNeedAll) {
            ModuleModel moduleModelAll = null;
            if (paramId == 3) {
                // The "all" entry has an empty type code and is marked selected, so it is the
                // default choice and stands for no filter.
                moduleModelAll = new ModuleModel(paramId, "", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.shop_home_all_type));
                moduleModelAll.setIsSelect(true);
            } else if (paramId == 4) {
                moduleModelAll = new ModuleModel(paramId, "", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gift_all_type));
                moduleModelAll.setIsSelect(true);
            } else if (paramId == 1) {
                moduleModelAll = new ModuleModel(paramId, "", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gift_all));
                moduleModelAll.setIsSelect(true);
            } else if (paramId == 2) {
                moduleModelAll = new ModuleModel(paramId, "", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.find_shop_all_floor));
                moduleModelAll.setIsSelect(true);
            } else if (paramId == 5) {
                moduleModelAll = new ModuleModel(paramId, "", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.br_all_cuisines));
                moduleModelAll.setIsSelect(true);
            }

            if (moduleModelAll != null) {
                // Inserting at index 0 shifts the stored rows down by one, so callers indexing the
                // list must allow for the extra leading item.
                arrayList.add(0, moduleModelAll);
            }
        }
        return arrayList;
    }


    /**
     * 删除moduleModel list By Id
     */
    public void deleteMoubleListById(int paramId) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.deleteByModuleId(paramId);
            }
        });
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.deleteALL();
            }
        });
    }

    /**
     * 通过id和类型code  返回模块名称
     */
    @WorkerThread
    public String getTypeName(int paramId, String typeCode) {
        // Empty or null codes return "" without a query, which covers the empty code used by the
        // "all" entries above.
        if (TextUtils.isEmpty(typeCode)) {
            return "";
        }
        ModuleModel moduleModel = null;
        if (mDao != null) {
            List<ModuleModel> list = mDao.getListByModuleIdAndCode(paramId, typeCode);
            if (list != null && !list.isEmpty()) {
                // If several rows share the id and code, the name comes from the first one the DAO
                // returns.
                moduleModel = list.get(0);
            } else {
                return "";
            }
        }
        // Reached with null only when no DAO exists, and that case also gives "".
        if (moduleModel == null) {
            return "";
        }
        return moduleModel.getName();
    }

    public boolean insertOrUpdate(ModuleModel item) {
        if (mDao != null) {
            ThreadPoolUtil.runOnDBThread(() -> {
                if (mDao != null) {
                    mDao.insert(item);
                }
            });
        }
        // Returns false in every case; the insert is only queued for the database thread.
        return false;
    }

    public void insertList(List<ModuleModel> list) {
        ThreadPoolUtil.runOnDBThread(()->{
            if (mDao != null) {
                mDao.insertList(list);
            }
        });
    }

}
