package com.cysalix.mixc;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cysalix.lib.utils.BasePrefs;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.SpaceFloorModel;
import com.melretec.basecommonlib.model.WrapSpaceFloorModel;
import com.melretec.shop.model.ShopFilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The find-a-shop page's data, shared by the page, its filter bar and each shop list: the current
 * mall, its shop types (one list page each, "all" first), its operating categories, its areas
 * with their floors (or plain floors when the mall has no areas), all from what the mall
 * information stored, and the filter that the bar sets and the lists follow.
 */
public class ShopFilterDataSource extends ViewModel {

    public final MutableLiveData<ShopFilterModel> filterData = new MutableLiveData<>();
    public MallModel mallModel;
    public List<ModuleModel> moduleList;
    public List<ModuleModel> categoryList;
    public List<SpaceFloorModel> spaceList;
    public List<SpaceFloorModel> floorList;

    public void loadData() {
        Context context = BaseCommonLibApplication.getContext();
        String mallNo = BasePrefs.getString(context, "mallNo", "");
        mallModel = BasePrefs.readObject(context, "currentMallInfo", MallModel.class);
        moduleList = ModuleModelDaoHelper.newInstance().getModuleListById(3, true);
        categoryList = ModuleModelDaoHelper.newInstance().getModuleListById(4, false);
        WrapSpaceFloorModel spaceFloor = BasePrefs.readObject(context, "space_floor_" + mallNo, WrapSpaceFloorModel.class);
        if (spaceFloor != null && spaceFloor.hasShopSpace == 1 && spaceFloor.shopSpaceList != null) {
            spaceList = spaceFloor.shopSpaceList;
        } else {
            floorList = new ArrayList<>();
            for (ModuleModel floor : ModuleModelDaoHelper.newInstance().getModuleListById(2, false)) {
                SpaceFloorModel floorModel = new SpaceFloorModel();
                floorModel.setCode(floor.getCode());
                floorModel.setName(floor.getName());
                floorList.add(floorModel);
            }
        }
    }

    public MutableLiveData<ShopFilterModel> getFilterData() {
        return filterData;
    }

    public MallModel getMallModel() {
        return mallModel;
    }

    public List<ModuleModel> getModuleList() {
        return moduleList;
    }

    public List<ModuleModel> getCategoryList() {
        return categoryList;
    }

    /**
     * Areas, each with its floors; null when the mall has no areas.
     */
    public List<SpaceFloorModel> getSpaceList() {
        return spaceList;
    }

    /**
     * Floors of a mall without areas; null when it has areas.
     */
    public List<SpaceFloorModel> getFloorList() {
        return floorList;
    }

    /**
     * Whether the mall has a map: the mall service finds a navigation for it.
     */
    public boolean hasMallMap(String mallNo) {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        return mallService != null && mallService.getShopMapNavigateModel(mallNo) != null;
    }
}
