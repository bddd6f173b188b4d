/*
 * Loads this screen's module list from the local database through ModuleModelDaoHelper and shows
 * it on the ModuleListView, falling back to the empty state.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.mixc.ModuleListView;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.List;

public class GPGoodCategoryPresenter extends BasePresenter<ModuleListView> {

    public GPGoodCategoryPresenter(ModuleListView baseView) {
        super(baseView);
    }

    public void loadModules() {
        ModuleModelDaoHelper moduleModelDaoHelper = ModuleModelDaoHelper.newInstance();
        List<ModuleModel> modelList = moduleModelDaoHelper.getModuleListById(4,true);
        // A single module counts as empty too: showModules needs at least two.
        if (modelList != null && modelList.size() > 1) {
            getBaseView().showModules(modelList);
        } else {
            getBaseView().showEmptyState();
        }
    }
}
