/*
 * Sends actions on a purchase order and reports each result to the view. The actions cover receipt
 * confirmation, cross-sale refund and receipt, address changes and a repayment plan lookup. Each
 * action method records orderNo, and most also set an action code, in shared fields before
 * enqueuing, because the callbacks pass those fields to the view alongside the error message.
 * Request ids separate the address update and the refund plan from the rest, which share the
 * callback's default id and the same view calls.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.IPictureUploadView;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.WaterMelonRefundPlanModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * @decs: 套餐订单执行动作，包括确认收货、修改收货地址
 */
public class MultiplePurchaseOrderActionPresenter extends BasePresenter<IPictureUploadView> {

    /**
     * Order number of the latest request. A second call before the first reply overwrites it, so
     * the callbacks report the later order.
     */
    public String orderNo;
    /**
     * Action code of the latest request: 5 for confirmReceipt, 3 for applyCrossSaleRefund, 4 for
     * confirmCrossSaleReceipt, or the caller's value in performOrderAction. The address and plan
     * requests leave it unchanged.
     */
    public int action;
    public final int REQUEST_UPDATE_ADDRESS = 1001;
    public final int REQUEST_REFUND_PLAN = 1002;
    /**
     * Null until set by setRepaymentPlanUrl or filled from a REQUEST_REFUND_PLAN reply.
     */
    public String repaymentPlanUrl;

    public MultiplePurchaseOrderActionPresenter(IPictureUploadView baseView) {
        super(baseView);
    }

    public synchronized void confirmReceipt(String orderNo, String orderSubNo) {
        this.orderNo = orderNo;
        action = 5;

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("orderSubNo", orderSubNo);

        this.createApi(MultiplePurchaseRestful.class).shoppingCartConfirmGoodReceive(getProtocolParams("v1/coupon/goods/order/delivery/confirmReceipt", params)).enqueue(new NoDataCallBack<>(this));
    }

    public void setRepaymentPlanUrl(String repaymentPlanUrl) {
        this.repaymentPlanUrl = repaymentPlanUrl;
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        if (requestId == REQUEST_UPDATE_ADDRESS) {
            getBaseView().showUploadSuccess(errorMsg);
        } else {
            getBaseView().showUploadError(orderNo, action, errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        if (requestId == REQUEST_UPDATE_ADDRESS) {
            getBaseView().showUploadStart();
        } else if (requestId == REQUEST_REFUND_PLAN) {
            // A refund plan reply only stores its url for getRepaymentPlanUrl and calls no view
            // method, so callers read the url after the reply arrives.
            repaymentPlanUrl = ((WaterMelonRefundPlanModel) resultData).getUrl();
        } else {
            // Any other request id is one of the order actions, reported with the recorded orderNo
            // and action.
            getBaseView().showUploadProgress(orderNo, action);
        }
    }

    public synchronized void fetchRefundPlan(String orderNo) {
        this.orderNo = orderNo;
        HashMap<String, String> postMap = new HashMap<>();
        // The order number travels as a separate argument for the path, while the signed params
        // carry an empty map.
        this.createApi(MultiplePurchaseRestful.class).fetchWaterMelonRefundPlan(orderNo, getProtocolParams("v1/pay/repaymentPlan/{orderNo} ", postMap)).enqueue(new BaseCallback<>(REQUEST_REFUND_PLAN, this));
    }

    public String getRepaymentPlanUrl() {
        return repaymentPlanUrl;
    }

    public synchronized void updateReceiveAddress(String orderNo, H5AddressInfoModel addressInfo) {
        this.orderNo = orderNo;

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", this.orderNo);
        params.put("province", addressInfo.getProvinceName());
        params.put("city", addressInfo.getCityName());
        params.put("district", addressInfo.getAreaName());
        params.put("address", addressInfo.getAddress());
        params.put("name", addressInfo.getContact());
        params.put("mobile", addressInfo.getContactPhone());
        // Address fields are copied from the model under the server's names, for example
        // getAreaName as district and getContact as name.
        this.createApi(MultiplePurchaseRestful.class).modifyReceiveAddress(getProtocolParams("v1/order/sell/updateLogisticsAddress", params)).enqueue(new NoDataCallBack<>(REQUEST_UPDATE_ADDRESS, this));
    }

    /**
     * 套餐订单执行动作
     */
    public synchronized void performOrderAction(String orderNo, int action, String reasonType) {
        this.orderNo = orderNo;
        this.action = action;

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("action", String.valueOf(action));
        // reasonType is only sent when non-empty, so actions without a reason omit the key.
        if (!TextUtils.isEmpty(reasonType)) {
            params.put("reasonType", reasonType);
        }

        this.createApi(MultiplePurchaseRestful.class).orderAction(getProtocolParams("v1/coupon/goods/order/action", params)).enqueue(new NoDataCallBack<>(this));
    }

    /**
     * 申请退款
     */
    public synchronized void applyCrossSaleRefund(String orderNo) {
        this.orderNo = orderNo;
        action = 3;

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        this.createApi(MultiplePurchaseRestful.class).crossSaleApplyRefund(getProtocolParams("v1/order/sell/applyRefund", params)).enqueue(new NoDataCallBack<>(this));
    }

    /**
     * 确认收货
     */
    public synchronized void confirmCrossSaleReceipt(String orderNo) {
        this.orderNo = orderNo;
        action = 4;

        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        this.createApi(MultiplePurchaseRestful.class).crossSaleConfirmGoodReceive(getProtocolParams("v1/order/sell/confirmReceipt", params)).enqueue(new ListDataCallBack<>(this));
    }
}
