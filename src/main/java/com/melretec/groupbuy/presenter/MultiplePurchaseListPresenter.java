/*
 * Supplies paged requests for a list of multiple-use purchase orders of one type. The base
 * recycler presenter calls createRequest and runs the returned call. The order type is fixed when
 * the presenter is constructed.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.HashMap;

/**
 * @decs: 团购套餐列表页面
 */
public class MultiplePurchaseListPresenter extends BaseRvPresenter<MultiplePurchaseOrderModel, BaseRestfulListResultData<MultiplePurchaseOrderModel>, PagedListView2<MultiplePurchaseOrderModel>> {

    public int orderType;

    public MultiplePurchaseListPresenter(PagedListView2<MultiplePurchaseOrderModel> extView, int orderType) {
        super(extView);
        this.orderType = orderType;
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MultiplePurchaseOrderModel>>> createRequest(int action, Object... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderType", String.valueOf(orderType));
        map.put("pageNum", String.valueOf(action));
        return this.createApi(MultiplePurchaseRestful.class).getMultipleOrderList(getProtocolParams("v7/coupon/goods/order/list", map));
    }
}
