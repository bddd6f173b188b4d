/*
 * Reads function modules of one load type from the local database helper and hands the list
 * straight to the view. The helper instance is created once in the constructor and reused by every
 * load.
 */
package com.melretec.main.activity.usercenter.presenter;

import com.cysalix.mixc.FunctionModulesView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.database.helper.FunctionModuleModelDaoHelper;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

public class GetMineModulePresenter extends BasePresenter<FunctionModulesView> {
    public final FunctionModuleModelDaoHelper moduleDaoHelper;

    public GetMineModulePresenter(FunctionModulesView baseView) {
        super(baseView);
        moduleDaoHelper = FunctionModuleModelDaoHelper.newInstance();

    }

    //加载数据库功能模块数据！
    public void loadModules(int loadType) {
        // The list goes to the view unchanged and is not checked for null or emptiness here.
        List<FunctionModuleModel> modules = moduleDaoHelper.getModules(loadType);
        getBaseView().showFunctionModules(modules);
    }

}
