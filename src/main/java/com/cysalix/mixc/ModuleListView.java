/*
 * View contract for screens that render a list of modules, or an empty state instead.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

public interface ModuleListView extends IBaseView {
    /**
     * 展示模块
     */
    void showModules(List<ModuleModel> moduleModels);

    void showEmptyState();
}
