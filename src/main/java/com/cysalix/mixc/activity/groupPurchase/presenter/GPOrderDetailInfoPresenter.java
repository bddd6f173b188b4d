/*
 * Loads the details of one group-purchase order and spreads them over an IOrderDetailInfoView.
 * getOrderDetailInfo posts the order number. On success the whole result goes to the view once,
 * then in turn to the goods, shop, status and order-info sections. Failure and empty replies each
 * have their own view call.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.groupPurchase.view.IOrderDetailInfoView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyOrderRestful;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 我的拼购订单详情
 * 
 */
public class GPOrderDetailInfoPresenter extends BasePresenter<IOrderDetailInfoView>{
    

    public GPOrderDetailInfoPresenter(IOrderDetailInfoView baseView) {
        super(baseView);
    }
    
    /** 获取某一订单详情
     * 
     * @param orderNo -订单号
     */
    public void getOrderDetailInfo(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        Call<ResultData<OrderDetailInfoResultData>> call = createApiInterface(GroupBuyOrderRestful.class)
                .orderDetailInfo(RequestParamsUtils.getRestfulBaseOption("v1/order/detail", params));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast assumes the response is the OrderDetailInfoResultData requested; the shop
        // section receives only getShopInfo(), the other sections the whole result.
        OrderDetailInfoResultData resultData = (OrderDetailInfoResultData) baseResultData;
        getBaseView().loadOrderInfoSuccessful(resultData);
        getBaseView().updateGoodsInfoView(resultData);
        getBaseView().updateShopInfoView(resultData.getShopInfo());
        getBaseView().updateOrderStatusView(resultData);
        getBaseView().updateOrderInfoView(resultData);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadInfoFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadInfoEmpty();
    }
    
}
