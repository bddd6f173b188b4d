/*
 * Shows a cart group-buy order detail and its consume code. loadOrderDetail fetches the detail,
 * which is stored in orderDetail and bound to detailHelper before the view shows it.
 * loadConsumeCode stores orderSubNo first, since the consume-code callbacks pass it to the view
 * and markConsumeCodeUsed matches goods by it. A code is marked used in the display only when the
 * detail has already loaded.
 */
package com.melretec.groupbuy.presenter;

import android.widget.LinearLayout;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MultiplePurchaseOrderView;
import com.cysalix.mixc.OrderDetailHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.model.MultupleOrderConsumeCode;
import com.melretec.groupbuy.restful.GroupBuyingRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车 拼购订单详情逻辑
 */

public class ShoppingCartOrderDetailPresenter extends BasePresenter<MultiplePurchaseOrderView> {

    /**
     * Request tags; the callbacks test only for ORDER_DETAIL_REQUEST, so any other tag is handled
     * as a consume-code reply.
     */
    public static final int ORDER_DETAIL_REQUEST = 100;
    public static final int CONSUME_CODE_REQUEST = 101;

    public MultiplePurchaseOrderDetailModel orderDetail;
    public OrderDetailHelper detailHelper;
    public int purchaseState;
    public String orderSubNo;

    public ShoppingCartOrderDetailPresenter(MultiplePurchaseOrderView baseView) {
        super(baseView);
        // The helper is built from the view's host activity, so the view must supply it when the
        // presenter is constructed.
        detailHelper = new OrderDetailHelper(baseView.getHostActivity());
    }

    @Override
    public void onFail(int type, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        if (type == ORDER_DETAIL_REQUEST) {
            getBaseView().showMessage(errorMsg);
        } else {
            // For the consume-code request the view gets the stored orderSubNo, and the server
            // message is toasted through the application context.
            getBaseView().showErrorMessage(orderSubNo);
            ToastUtils.toast(BaseCommonLibApplication.getApp(), errorMsg);
        }
    }

    @Override
    public void onEmpty(int type) {
        if (type == ORDER_DETAIL_REQUEST) {
            // An empty reply is handled like a failure, with an empty message for the detail and
            // no toast for the consume code.
            getBaseView().showMessage("");
        } else {
            getBaseView().showErrorMessage(orderSubNo);
        }
    }

    @Override
    public void onSuccess(int type, BaseRestfulResultData result) {
        if (type == ORDER_DETAIL_REQUEST) {
            // 订单详情
            orderDetail = (MultiplePurchaseOrderDetailModel) result;
            // 数据绑定至Detail组件
            detailHelper.bindDetail(orderDetail);
            // 订单信息加载完成
            getBaseView().showOrderDetail(orderDetail);
        } else {
            MultupleOrderConsumeCode consumeCode = (MultupleOrderConsumeCode) result;
            getBaseView().showErrorMessage(orderSubNo);
            // showErrorMessage runs for every consume-code reply; status 1 then marks the code
            // used, and any other status toasts the server's error message.
            if (consumeCode.getStatus() == 1) {
                markConsumeCodeUsed(consumeCode);
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), consumeCode.getErrorMessage());
            }
        }
    }

    /**
     * 二维码状态变为已使用
     *
     * @param consumeCode
     */
    public final void markConsumeCodeUsed(MultupleOrderConsumeCode consumeCode) {
        // orderDetail is read through its MultiplePurchaseOrderModel type; if no detail has
        // loaded, nothing changes.
        MultiplePurchaseOrderModel orderModel = orderDetail;
        if (null != orderModel) {
            List<MultiplePurchaseGoodsModel> goodsModels = orderModel.getGoods();
            if (!goodsModels.isEmpty()) {
                for (MultiplePurchaseGoodsModel goodsModel : goodsModels) {
                    // Only the first goods entry whose orderSubNo matches the stored one is set to
                    // status 1, and the detail is shown again so the change appears.
                    if (goodsModel.getOrderSubNo().equals(orderSubNo)) {
                        goodsModel.setConsumeCodeStatus(1);
                        getBaseView().showOrderDetail(orderDetail);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 展示二维码
     *
     * @param container
     */
    public void showQrCode(LinearLayout container) {
        // 展示二维码
        detailHelper.bindQrCode(container);
    }

    /**
     * 加载二维码
     */
    public void loadConsumeCode(String orderSubNo) {

        this.orderSubNo = orderSubNo;

        Map<String, String> params = new HashMap<>();
        params.put("orderSubNo", orderSubNo);

        createApi(GroupBuyingRestful.class)
                .getConsumeCodeByOrderDetail(getProtocolParams("v1/coupon/goods/order/getConsumeCode", params))
                .enqueue(new BaseCallback<>(CONSUME_CODE_REQUEST, this));
    }

    /**
     * The order number is the only parameter; the reply comes back as ORDER_DETAIL_REQUEST.
     */
    public void loadOrderDetail(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        createApi(GroupBuyingRestful.class)
                .getGroupBuyingOrderDetail(getProtocolParams("v5/coupon/goods/order/detail", params))
                .enqueue(new BaseCallback<>(ORDER_DETAIL_REQUEST, this));

    }
}
