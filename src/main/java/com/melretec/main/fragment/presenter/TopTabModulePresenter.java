/*
 * Reads function modules of a given type from the local database, hands them to a top-tab view and
 * finds tab positions by their jump URL. showTimeGuide tells the view where the mixcTime tab sits.
 * It shows that tab's guide only while a stored preference flag asks for it.
 */
package com.melretec.main.fragment.presenter;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.TopTabView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.database.helper.FunctionModuleModelDaoHelper;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

public class TopTabModulePresenter extends BasePresenter<TopTabView> {
    public static String mixcTimeUrl = "mixc://app/mixcTime";
    public static String onSaleListUrl = "mixc://app/onsalelist";
    public FunctionModuleModelDaoHelper moduleHelper = FunctionModuleModelDaoHelper.newInstance();


    public TopTabModulePresenter(TopTabView topTabModuleView) {
        super(topTabModuleView);
    }

    public void loadModules(int moduleType) {
        // The modules are read synchronously on the calling thread.
        List<FunctionModuleModel> modules = moduleHelper.getModules(moduleType);
        getBaseView().onFunctionModulesLoaded(modules);
    }

    public final void showTimeGuide(List<FunctionModuleModel> list) {
        int index = -1;
        boolean found = false;
        // The loop does not stop at a match, so when the URL appears more than once the last index
        // wins.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionUrl().equals(mixcTimeUrl)) {
                found = true;
                index = i;
            }
        }
        if (found) {
            getBaseView().onMixcTimeIndexChanged(index);
            if (BasePrefs.isNeedGuide(BaseCommonLibApplication.getApp(), "mixcTime")) {
                // The flag is cleared before the guide shows, so the guide appears once.
                BasePrefs.setNeedGuide(BaseCommonLibApplication.getApp(), "mixcTime", false);
                getBaseView().showMixcTimeTab(index);
            }
        }
    }


    /**
     * Returns the first match, or -1 when no module has that URL; for example, URLs [a, b, b] give
     * 1 for b.
     */
    public int indexOfUrl(List<FunctionModuleModel> modules, String url) {  //通过跳转链接判断TAB位置
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getFunctionUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }
}
