/*
 * View callbacks for the top tabs: rebuilding them from the loaded function modules, and placing
 * or showing the 荟时光 tab by its index.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

/**
 * 顶部标签页：功能模块加载后重建标签，荟时光标签的位置和图标
 */
public interface TopTabView extends IBaseView {

    void onFunctionModulesLoaded(List<FunctionModuleModel> list);

    void onMixcTimeIndexChanged(int mixcTimeIndex);

    void showMixcTimeTab(int mixcTimePosition);
}
