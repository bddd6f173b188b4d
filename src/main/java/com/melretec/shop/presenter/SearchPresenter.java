/*
 * Drives shop search for a paged list view, both by keyword and by floor, scope and category
 * filters, and reads the local cache and the module lists for the filter menus. searchByKeyword
 * and findShops both enqueue through BaseCallback with this presenter, so both end in the same
 * onSuccess, onEmpty or onFail. onSuccess stamps each shop with the current mall number, the key
 * the cache methods read and clear by, and records a tracking event.
 */
package com.melretec.shop.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.database.helper.BaseShopModelDaoHelper;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.R;
import com.melretec.shop.restful.SearchRestful;
import com.melretec.shop.restful.ShopRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<PagedListView2<BaseShopModel>> {
    /**
     * Holds the last keyword given to searchByKeyword, which trackSearchResult reads; findShops
     * leaves it unchanged, so filter results are tracked under the previous keyword.
     */
    public String keyword = "";

    public SearchPresenter(PagedListView2<BaseShopModel> pagedListView2) {
        super(pagedListView2);
    }

    public void insertOrUpdateShop(BaseShopModel shopModel) {
        BaseShopModelDaoHelper.newInstance().insertOrUpdate(shopModel);
    }

    public void searchByKeyword(String keyWord, int pageNum) {
        Map<String, String> pageParams = new HashMap<>();
        this.keyword = keyWord;
        pageParams.put("pageNum", String.valueOf(pageNum));
        pageParams.put("keyword", keyWord);
        Map<String, String> finalPageParams = ApiRequestParams.buildSignedStringParams("v4/system/search", pageParams);
        createApi(SearchRestful.class).keyWordSearch(finalPageParams).enqueue(new BaseCallback<>(this));
    }

    /**
     * The key_word entry is left out when no keyword is set, while has_result and the page title
     * from resources are always sent with the shop_search event.
     */
    public void trackSearchResult(boolean isSearchSuccess) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("key_word", keyword);
        }
        hashMap.put("has_result", isSearchSuccess);
        hashMap.put("$title",BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        EventTracker.trackEventMap("shop_search" , hashMap);
    }

    /**
     * Selects exactly the models whose name equals name and clears every other one, so a name that
     * matches none leaves all unselected and duplicate names are all selected.
     */
    public void selectModuleByName(List<ModuleModel> moduleModels, String name) {
        for (ModuleModel model : moduleModels) {
            if (model.getName().equals(name)) {
                model.setIsSelect(true);
            } else {
                model.setIsSelect(false);
            }
        }
    }

    /**
     * An empty reply only shows the empty state; unlike onFail and onSuccess, it records no
     * tracking event.
     */
    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int status, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
        trackSearchResult(false);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData t) {
        BaseRestfulListResultData data = (BaseRestfulListResultData) t;
        setPageInfo(data);
        List<BaseShopModel> shops = data.getList();
        // Each shop gets the current mall number before reaching the view, so a shop later saved
        // through insertOrUpdateShop is found by getCachedShops and removed by clearShops for that
        // mall.
        for (BaseShopModel shopModel : shops) {
            shopModel.setMallNo(getMallNo());
        }
        if (shops.size() == 0) {
            trackSearchResult(false);
            getBaseView().loadDataEmpty();
        } else {
            trackSearchResult(true);
            getBaseView().loadDataComplete(shops);
        }

        // Load-more is on while the recorded page is below the page count: page 1 of 4 turns it
        // on, and page 4 of 4 turns it off.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    public void clearShops() {
        BaseShopModelDaoHelper.newInstance().deleteAllByMallNo(getMallNo());
    }

    public List<ModuleModel> getCategoryModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(2, true);
    }

    public List<BaseShopModel> getCachedShops() {
        return BaseShopModelDaoHelper.newInstance().getListByMallNo(getMallNo());
    }

    public List<ModuleModel> getBrandModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(6, true);
    }

    /**
     * Empty floor, scope or category arguments are left out of the query; cateCodes is sent as one
     * string under shopCategoryCodes, so any joining of several codes is up to the caller.
     */
    public void findShops(String floorNo, String scopeId, String cateCodes, int pageNum) {
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("pageNum", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(floorNo))
            pageParams.put("floolCode", floorNo);
        if (!TextUtils.isEmpty(cateCodes))
            pageParams.put("shopCategoryCodes", cateCodes);
        if (!TextUtils.isEmpty(scopeId)) {
            pageParams.put("scopeId", scopeId);
        }

        Map<String, String> finalPageParams = ApiRequestParams.buildSignedStringParams("v3/merchant/shops", pageParams);
        createApi(ShopRestful.class).findShop(finalPageParams).enqueue(new BaseCallback<>(this));
    }

    public List<ModuleModel> getFloorModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(3, true);
    }
}
