/*
 * Builds the request for one page of the offline store order list; the rest of the list handling
 * is inherited from BaseRvPresenter.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.groupbuy.model.StoreOrderItemModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.HashMap;

/**
 * 线下订单列表
 */

public class StoreOrderListPresenter extends BaseRvPresenter<StoreOrderItemModel, BaseRestfulListResultData<StoreOrderItemModel>, PagedListView2<StoreOrderItemModel>> {

    public StoreOrderListPresenter(PagedListView2<StoreOrderItemModel> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<StoreOrderItemModel>>> createRequest(
            int pageNum, Object... args) {

        // Only the page number is sent, as a string, and the extra args are ignored. The request
        // is addressed by a method name passed to buildRequestParams rather than by a path.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));

        return createApi(MultiplePurchaseRestful.class).getStoreOrderList(
                ApiRequestParams.buildRequestParams("mixc.order.offline.list", params));
    }
}
