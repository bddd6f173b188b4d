/*
 * Singleton helper for ModuleModel rows, held in a static ModuleModelDao and grouped by the
 * ModuldeId property. Besides storing and deleting rows, it can append an in-memory, preselected
 * "all" entry to a module's list. It can also resolve a type code within a module to a display
 * name, returning "" whenever no name can be found.
 */
package com.cysalix.mixc.database.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.database.dao.ModuleModelDao;
import com.cysalix.mixc.model.ModuleModel;

import java.util.ArrayList;
import java.util.List;

public class ModuleModelDaoHelper extends BaseDaoHelper<ModuleModel> {

    private static ModuleModelDaoHelper mModuleModelDaoHelper;
    private static ModuleModelDao mModuleModelDao;

    private ModuleModelDaoHelper(Context context) {
        super(context);
        if (mModuleModelDao == null) {
            mModuleModelDao = (ModuleModelDao) getDao(ModuleModelDao.class);
        }
    }

    public static synchronized ModuleModelDaoHelper newInstance(Context context) {
        if (mModuleModelDaoHelper == null) {
            mModuleModelDaoHelper = new ModuleModelDaoHelper(context);
        }
        return mModuleModelDaoHelper;
    }

    @Override
    public boolean insertOrUpdate(ModuleModel moduleModel) {
        return false;
    }

    @Override
    public void insertList(List<ModuleModel> list) {
        if (mModuleModelDao != null) {
            mModuleModelDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * isNeedAll appends one extra entry that is never stored; for example, moduleId 3 with two
     * stored rows returns three items, the last one built with the gift_all_type label.
     */
    public List<ModuleModel> getModuleListById(int moduleId, boolean isNeedAll) {
        List<ModuleModel> list = new ArrayList<>();
        // Left as the empty list when the DAO is missing, so the "all" entry can still be
        // appended.
        if (mModuleModelDao != null) {
            list = mModuleModelDao.queryBuilder()
                    .a(ModuleModelDao.Properties.ModuldeId.a(moduleId)).g();
        }
        if (isNeedAll) {
            ModuleModel modelModel;
            // Modules 1, 3 and 4 get the gift_all_type label; any other id, for example 2, gets
            // find_shop_all_floor.
            if (moduleId == 3 || moduleId == 1 || moduleId == 4) {
                modelModel = new ModuleModel(moduleId, "", ResourceUtils.getString(MixcApplication.getInstance(),
                        R.string.gift_all_type));
                modelModel.setIsSelect(true);
            }else {
                modelModel= new ModuleModel(moduleId, "", ResourceUtils.getString(MixcApplication.getInstance(),
                        R.string.find_shop_all_floor));
                modelModel.setIsSelect(true);

            }
            // Added after the stored rows, so it is always the last item.
            list.add(modelModel);
        }
        return list;
    }

    public void deleteMoubleListById(int moduleId) {
        // No null check on the DAO here, unlike deleteAll below.
        mModuleModelDao.queryBuilder().a(ModuleModelDao.Properties.ModuldeId.a(moduleId)).e()
                .c();
    }

    public void deleteAll() {
        if (mModuleModelDao != null) {
            mModuleModelDao.deleteAll();
        }
    }

    public String getTypeName(int modelId, String typeId) {
        // An empty or null typeId returns "" before any query runs.
        if (TextUtils.isEmpty(typeId)) {
            return "";
        }
        ModuleModel moduleModel = null;
        if (mModuleModelDao != null) {
            // The builder receives both the module id and the typeId code; the first row of the
            // result supplies the name.
            List<ModuleModel> list = mModuleModelDao.queryBuilder()
                    .a(ModuleModelDao.Properties.ModuldeId.a(modelId)).a(ModuleModelDao.Properties.Code.a(typeId)).j();
            if (list != null && !list.isEmpty()) {
                moduleModel = list.get(0);
            } else {
                // No match gives ""; a null DAO also ends with "" through the null check below.
                return "";
            }
        }
        if (moduleModel == null) {
            return "";
        } else {
            return moduleModel.getName();
        }
    }
}
