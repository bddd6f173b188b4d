/*
 * Builds one page request for the shops that accept a coupon. It turns the page number and seven
 * positional arguments into a query map, signs the map against the v1/coupon/applyshop path, and
 * returns the Retrofit call from SuitShopRestful without enqueuing it.
 */
package com.melretec.shop.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.shop.restful.SuitShopRestful;

import java.util.HashMap;
import java.util.Map;

public class GoodShopListPresenter extends BaseRvPresenter<BaseShopModel, BaseRestfulListResultData<BaseShopModel>, PagedListView2<BaseShopModel>> {


    public GoodShopListPresenter(PagedListView2<BaseShopModel> listView) {
        super(listView);
    }

    /**
     * params must hold at least seven entries in the order bizId, bizType, floorCode, scopeId,
     * keyword, couponId, consumeCode, each a String or null; fewer throws
     * ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> createRequest(int pageNum, Object... params) {
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 16 whatever the caller passes.
        pageParams.put("pageSize", String.valueOf(16));
        // TextUtils.isEmpty treats null and empty alike, so a blank filter is left out of the
        // query instead of being sent empty.
        if (!TextUtils.isEmpty((String) params[0])) {
            pageParams.put("bizId", (String) params[0]);
        }
        if (!TextUtils.isEmpty((String) params[1])) {
            pageParams.put("bizType", (String) params[1]);
        }
        if (!TextUtils.isEmpty(((String) params[2]))) {
            pageParams.put("floorCode", (String) params[2]);
        }

        if (!TextUtils.isEmpty((String) params[3])) {
            pageParams.put("scopeId", (String) params[3]);
        }

        if (!TextUtils.isEmpty((String) params[4])) {
            pageParams.put("keyword", (String) params[4]);
        }
        if (params[5] != null && !TextUtils.isEmpty((String) params[5])) {
            pageParams.put("couponId", (String) params[5]);
        }
        if (params[6] != null && !TextUtils.isEmpty((String) params[6])) {
            pageParams.put("consumeCode", (String) params[6]);
        }
        Map<String, String> finalPageParams = ApiRequestParams.buildSignedStringParams("v1/coupon/applyshop", pageParams);
        return createApi(SuitShopRestful.class).getTicketSuitShopList(finalPageParams);
    }

}
