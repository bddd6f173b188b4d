/*
 * Loads paged shop lists for the search screen, either by keyword or by optional floor and scope
 * filters, and reports the results to an IBaseListView. Both requests are queued with this
 * presenter as the BaseCallback target, so the reply arrives in onSuccess, onFail or onEmpty.
 * onSuccess stamps each shop with the current mall number, updates paging state and switches
 * load-more on or off. The remaining methods read and write cached shops in the local database by
 * mall number, fetch module lists, and read the mall name and picture from preferences.
 */
package com.cysalix.mixc.activity.search.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.database.helper.BaseShopModelDaoHelper;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.SearchRestful;
import com.cysalix.mixc.restful.ShopRestful;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SearchPresenter extends BasePresenter<IBaseListView<BaseShopModel>> {

    public SearchPresenter(IBaseListView<BaseShopModel> baseView) {
        super(baseView);
    }

    /**
     * pageNum is sent as text, and mallNo always comes from getMallNo, so the search is scoped to
     * the current mall.
     */
    public void keyWordSearch(String query, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("keyword", query);
        params.put("mallNo", getMallNo());
        Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> call = createApiInterface(SearchRestful.class).keyWordSearch(RequestParamsUtils.getRestfulBaseOption("v1/system/search", params));
        call.enqueue(new BaseCallback<ResultData<BaseRestfulListResultData<BaseShopModel>>>(this));
    }

    /**
     * A null or empty floolCode or scopeId is left out of the request rather than sent blank, so
     * with both empty the only parameters are pageNum and mallNo.
     */
    public void findShop(String floolCode, String scopeId, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        if (!TextUtils.isEmpty(floolCode)) {
            params.put("floolCode", floolCode);
        }
        if (!TextUtils.isEmpty(scopeId)) {
            params.put("scopeId", scopeId);
        }
        params.put("mallNo", getMallNo());
        Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> call = createApiInterface(ShopRestful.class).findShop(RequestParamsUtils.getRestfulBaseOption("v1/system/search", params));
        call.enqueue(new BaseCallback<ResultData<BaseRestfulListResultData<BaseShopModel>>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast relies on both request methods above expecting a BaseRestfulListResultData of
        // shops.
        BaseRestfulListResultData<BaseShopModel> resultData = (BaseRestfulListResultData<BaseShopModel>) baseResultData;
        // setPageInfo runs first so that getPageNum and getPages further down reflect this reply.
        setPageInfo(resultData);
        List<BaseShopModel> list = resultData.getList();
        if (list != null) {
            // Each model gets the mall number so that cached rows can later be found or removed
            // through getListByMallNo and deleteAllByMallNo.
            for (BaseShopModel model : list) {
                model.setMallNo(getMallNo());
            }
        }
        // A null list and an empty list both lead to loadDataEmpty.
        if (list != null && list.size() != 0) {
            getBaseView().loadDataComplete(list);
        } else {
            getBaseView().loadDataEmpty();
        }
        // Load-more stays on only while pages remain: on page 2 of 5 it is enabled, and on page 5
        // of 5 (or beyond) it is disabled.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // errorType and errorCode are dropped; the view receives only the message.
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }

    /**
     * 获取缓存数据
     */
    public List<BaseShopModel> getListFromDb() {
        // Only rows stored under the current mall number are returned.
        return getDaoHelper(BaseShopModelDaoHelper.class).getListByMallNo(getMallNo());
    }

    /**
     * 根据商场编号删除
     */
    public void deleteAllByMallNo() {
        getDaoHelper(BaseShopModelDaoHelper.class).deleteAllByMallNo(getMallNo());
    }

    /**
     * 存入缓存
     */
    public void insertToDb(BaseShopModel model) {
        getDaoHelper(BaseShopModelDaoHelper.class).insertOrUpdate(model);
    }

    public List<ModuleModel> getShopTypeList() {
        // Uses module id 3, the same id SearchHolder passes to getTypeName, so this list matches
        // the type labels shown in rows.
        return getDaoHelper(ModuleModelDaoHelper.class).getModuleListById(3);
    }

    public List<ModuleModel> getFloorTypeList() {
        return getDaoHelper(ModuleModelDaoHelper.class).getModuleListById(2);
    }

    public String getMallPictureUrl() {
        // Returns an empty string when no mall picture url has been saved.
        return Prefs.getString(MixcApplication.getInstance(), "mallPictureUrl", "");
    }

    public String getMallName() {
        // Returns an empty string when no mall name has been saved.
        return Prefs.getString(MixcApplication.getInstance(), "mallName", "");
    }

}
