/*
 * Supplies the two lists the shop map screen shows. getPublicAreaList builds fixed public facility
 * entries by pairing, by index, two string-array resources with six drawable selectors.
 * getModuleList reads module entries from the local database through the DAO helper.
 */
package com.melretec.shop.presenter;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺地图Presenter
 */
public class ShopMapPresenter extends BasePresenter<IBaseView> {

    public ShopMapPresenter(IBaseView baseView) {
        super(baseView);
    }

    //获取公共设施列表
    public List<ModuleModel> getPublicAreaList() {
        List<ModuleModel> list = new ArrayList<>();
        String[] name = BaseCommonLibApplication.getApp().getResources().getStringArray(R.array.shop_public_area);
        String[] code = BaseCommonLibApplication.getApp().getResources().getStringArray(R.array.shop_public_area_string);
        // The loop runs over name.length, so code and ids must each hold at least as many entries
        // as name. A seventh name would throw ArrayIndexOutOfBoundsException at ids[i].
        int[] ids = {R.drawable.selector_p_toilets, R.drawable.selector_p_stairs, R.drawable.selector_p_elevator, R.drawable.selector_p_escalator, R.drawable.selector_p_exit, R.drawable.selector_p_service};
        for (int i = 0; i < name.length; i++) {
            ModuleModel moduleModel = new ModuleModel();
            moduleModel.setName(name[i]);
            moduleModel.setCode(code[i]);
            moduleModel.setResourceId(ids[i]);
            list.add(moduleModel);
        }
        return list;
    }

    // 获取数据库模块列表
    public List<ModuleModel> getModuleList() {
        // Passes the literal arguments 2 and false to the helper, which decides what they select.
        return ModuleModelDaoHelper.newInstance().getModuleListById(2,false);
    }
}
