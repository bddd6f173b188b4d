/*
 * Supplies the paged shop list for booking, plus the cuisine and floor filter options read from
 * the local module store. createRequest, an override of BaseRvPresenter, builds the signed call
 * for one page with optional filters. The two getters return module lists for the filter choices,
 * and selectModuleByName marks the chosen entry in such a list.
 */
package com.melretec.bookedreservation.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.bookedreservation.model.BRShopModel;
import com.melretec.bookedreservation.restful.BRAssignAndReservationRestful;

import java.util.HashMap;
import java.util.List;

/**
 * 订位下的商家列表Present
 */
public class BRShopListPresenter extends BaseRvPresenter<BRShopModel, BaseRestfulListResultData<BRShopModel>, PagedListView2<BRShopModel>> {

    public BRShopListPresenter(PagedListView2<BRShopModel> view) {
        super(view);
    }

    /**
     * Marks every module whose name equals name exactly and clears all others, so only the
     * matching entries end up selected; a module with a null name throws, and an empty list does
     * nothing.
     */
    public void selectModuleByName(List<ModuleModel> list, String name) {
        for (ModuleModel moduleModel : list) {
            if (moduleModel.getName().equals(name)) {
                moduleModel.setIsSelect(true);
            } else {
                moduleModel.setIsSelect(false);
            }
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<BRShopModel>>> createRequest(int page, Object... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        // params must hold at least two elements, and an empty string at either index leaves that
        // filter out; for example, (3, "", "F1") sends pageNum 3 and floorCode F1 only.
        if (!TextUtils.isEmpty(String.valueOf(params[0]))) {
            map.put("cuisinesCode", String.valueOf(params[0]));
        }
        if (!TextUtils.isEmpty(String.valueOf(params[1]))) {
            map.put("floorCode", String.valueOf(params[1]));
        }
        return ((BRAssignAndReservationRestful) createApi(BRAssignAndReservationRestful.class)).getBRShopList(ApiRequestParams.buildSignedStringParams("v1/appointment/shops", map));
    }

    public List<ModuleModel> getCuisineModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(5, true);
    }

    public List<ModuleModel> getFloorModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(2, true);
    }
}
