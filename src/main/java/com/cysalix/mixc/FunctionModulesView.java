/*
 * A view contract extending IBaseView that receives a list of function module models to display.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

public interface FunctionModulesView extends IBaseView {
    void showFunctionModules(List<FunctionModuleModel> functionModuleModelList);
}
