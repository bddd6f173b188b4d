/*
 * Drives the shop home screen by filling its view with data from three sources. From the local
 * module table it loads category (id 3), floor (id 2) and top (id 6) module lists, and from
 * preferences it reads the current mall. From the server it fetches a paged shop list and a
 * shop-ad flag. loadShops sends a request whose callback is bound to this presenter, so results
 * come back through onSuccess, onEmpty and onFail. These record the page info, stamp each shop
 * with the mall number and switch load-more on or off. The selected floor, category and module are
 * plain fields; their code getters return an empty string when nothing is selected, and loadShops
 * drops empty filters.
 */
package com.melretec.shop.shopHome.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.ShopHomeView;
import com.cysalix.mixc.UrlUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.restful.MixcCommonRestful;
import com.melretec.shop.restful.ShopRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopHomePresenter extends BasePresenter<ShopHomeView> {
    public ModuleModel selectedModule;
    public List<ModuleModel> floorModuleList;
    public ModuleModel selectedFloorModule;
    public List<ModuleModel> categoryModuleList;
    public ModuleModel selectedCategoryModule;
    public List<ModuleModel> topModuleList;

    public List<BaseShopModel> shopList = new ArrayList<>();
    public String keyword="";

    public ShopHomePresenter(ShopHomeView baseView) {
        super(baseView);
    }

    public List<ModuleModel> getFloorModuleList() {
        return floorModuleList;
    }

    public ModuleModel getSelectedModule() {
        return selectedModule;
    }

    /**
     * Not cached here; loadHomeData stores the result in topModuleList, which getTopModuleList
     * then returns.
     */
    public List<ModuleModel> loadTopModuleList() {
        List<ModuleModel> webModules = ModuleModelDaoHelper.newInstance().getModuleListById(6,true);
        return webModules;
    }

    public List<ModuleModel> getTopModuleList() {
        return topModuleList;
    }

    public List<BaseShopModel> getShopList() {
        return shopList;
    }

    //加载商家列表
    public void loadShops(String floor,String scopeCode,String shopCategoryCode, int pageNum) {
        // pageNum is always sent, and each filter is added only when non-empty, so null or ""
        // leaves it out. For example, loadShops("", null, "food", 2) sends only pageNum=2 and
        // shopCategoryCode=food.
        HashMap<String,String> param = new HashMap<>();
        param.put("pageNum",String.valueOf(pageNum));
        if(!TextUtils.isEmpty(floor)){
            param.put("floolCode",floor);
        }
        if(!TextUtils.isEmpty(shopCategoryCode)){
            param.put("shopCategoryCode",shopCategoryCode);
        }
        if(!TextUtils.isEmpty(scopeCode)){
            param.put("scopeId",scopeCode);
        }
        String url = UrlUtils.buildUrl("v3/merchant/shops", param);
        MixcCommonRestful r = createRestful(MixcCommonRestful.class);
        // Passes this presenter to BaseCallback, so the response is handled by the onSuccess,
        // onEmpty and onFail overrides below.
        r.findShop(url).enqueue(new BaseCallback<BaseRestfulListResultData<BaseShopModel>>(this));
    }

    public List<ModuleModel> loadCategoryModuleList() {
        List<ModuleModel> webModules = ModuleModelDaoHelper.newInstance().getModuleListById(3, true);

        return webModules;
    }

    public List<ModuleModel> getCategoryModuleList() {
        return categoryModuleList;
    }

    /**
     * Returns an empty string when no module is selected, the same convention the floor and
     * category code getters use.
     */
    public String getSelectedModuleCode() {
        return selectedModule == null ? "" : selectedModule.getCode();
    }

    /**
     * The three lists are assigned before refreshModuleViews runs, so the view reads filled
     * fields. getCurrentMall is called first because it fills the currentMall field that
     * updateCurrentMall then reads directly.
     */
    public void loadHomeData() {
        categoryModuleList = loadCategoryModuleList();
        floorModuleList = loadFloorModuleList();
        topModuleList = loadTopModuleList();
        getCurrentMall();

        getBaseView().updateCurrentMall(currentMall);
        getBaseView().refreshModuleViews();
    }

    public boolean isExternalShop(String shopCode) {
        // Returns false when no navigate model exists for the code, and true only for a shop whose
        // type is something other than TYPE_MIXC.
        ShopMapNavigateModel shop = ((MallService) ARouter.newInstance().findServiceByName("mallService")).getShopNavigateModel(shopCode);
        return shop != null && shop.getType() != ShopMapNavigateModel.TYPE_MIXC;
    }

    public MallModel currentMall;

    public boolean hasShopAd() {
        return hasShopAd;
    }

    /**
     * Stays false until loadShopAdInfo gets a successful response.
     */
    public boolean hasShopAd = false;


    public void setSelectedFloorModule(ModuleModel module) {
        selectedFloorModule = module;
    }

    public void setSelectedCategoryModule(ModuleModel module) {
        selectedCategoryModule = module;
    }

    public void setSelectedModule(ModuleModel module) {
        selectedModule = module;
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType type, int errorCode, String msg) {
        getBaseView().loadDataFail(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The cast assumes a list result, which is what loadShops requests with this presenter as
        // the callback.
        BaseRestfulListResultData result = (BaseRestfulListResultData) data;
        // Must run before getPageNum and getPages are read below, so the load-more decision uses
        // this response's paging.
        setPageInfo(result);
        List list = result.getList();
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            List<BaseShopModel> shops = list;
            for (BaseShopModel shop : shops) {
                // Each shop gets the mall number from getMallNo before it reaches the view.
                shop.setMallNo(getMallNo());
            }
            getBaseView().loadDataComplete(list);
        }
        // Runs whether the page was empty or not. For example, page 3 of 3 turns load-more off,
        // while page 2 of 3 turns it on.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        }else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    //加载商家广告信息
    public void loadShopAdInfo() {
        HashMap<String, String> params = new HashMap<>();
        String url = buildRequestUrl("v1/merchant/shows", params);
        createRestful(ShopRestful.class).fetchShopAdInfo(url).enqueue(new MixcBaseCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                // A null list and an empty list both count as no ad, and the view is told the
                // result in either case.
                if (data != null && !data.isEmpty()) {
                    hasShopAd = true;
                } else {
                    hasShopAd = false;
                }
                getBaseView().showShopAdEntry(hasShopAd);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String errorMessage) {

            }
        });
    }

    public String getSelectedCategoryModuleCode() {
        return selectedCategoryModule == null ? "" : selectedCategoryModule.getCode();
    }

    /**
     * Reads the "currentMallInfo" preference only while the field is null. After a successful
     * read, later calls return the same object. A missing entry leaves the field null, and the
     * read is tried again on the next call.
     */
    public MallModel getCurrentMall() {
        if (currentMall == null) {
            currentMall = (MallModel) BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo");
        }
        return currentMall;
    }

    public String getSelectedFloorModuleCode() {
        return selectedFloorModule == null ? "" : selectedFloorModule.getCode();
    }

    /**
     * Id 2 is the same type ShopDetailResultData.getShopFloor uses to turn a floor code into its
     * name.
     */
    public List<ModuleModel> loadFloorModuleList() {
        List<ModuleModel> webModules = ModuleModelDaoHelper.newInstance().getModuleListById(2, true);

        return webModules;
    }
}
