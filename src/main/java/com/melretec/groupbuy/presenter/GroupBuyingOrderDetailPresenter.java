/*
 * Loads a multi-purchase order detail and the consume code of one of its sub-orders. Both requests
 * go through the shared BasePresenter callbacks, with TYPE_DETAIL or TYPE_CONSUME_CODE as the
 * request code. A successful detail load is kept in orderDetail. A consume-code result then marks
 * the matching sub-order as used in that cached detail and re-renders it. The sub-order number of
 * the latest consume-code request is held in orderSubNo, which the callbacks read, so
 * loadOrderDetail must have succeeded before a consume-code result can update the list.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadingDialog2;
import com.cysalix.mixc.MultiplePurchaseOrderView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultupleOrderConsumeCode;
import com.melretec.groupbuy.restful.GroupBuyingRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBuyingOrderDetailPresenter extends BasePresenter<MultiplePurchaseOrderView> {

    public LoadingDialog2 loadingView;

    /**拼团订单的子订单号*/
    public String orderSubNo;

    /**
     * 订单详情
     */
    public MultiplePurchaseOrderDetailModel orderDetail;

    public static final int TYPE_DETAIL = 100;
    public static final int TYPE_CONSUME_CODE = 101;

    public GroupBuyingOrderDetailPresenter(MultiplePurchaseOrderView view) {
        super(view);
    }

    @Override
    public void onEmpty(int requestCode) {
        // Any request code other than TYPE_DETAIL is treated as the consume-code request.
        if (requestCode == TYPE_DETAIL) {
            getBaseView().showMessage("");
        } else {
            getBaseView().showErrorMessage(orderSubNo);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int code, String error) {
        if (requestCode == TYPE_DETAIL) {
            getBaseView().showMessage(error);
        } else {
            getBaseView().showErrorMessage(orderSubNo);
            ToastUtils.toast(BaseCommonLibApplication.getAppContext(), error);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData model) {
        if (requestCode == TYPE_DETAIL) {
            orderDetail = (MultiplePurchaseOrderDetailModel) model;
            getBaseView().showOrderDetail(orderDetail);
        } else {
            MultupleOrderConsumeCode codeModel = (MultupleOrderConsumeCode) model;

            // Called with the sub-order number before the status is checked, for both used and
            // unused results.
            getBaseView().showErrorMessage(orderSubNo);

            // 消费码更新为已使用
            if (codeModel.getStatus() == 1) {
                // Status 1 marks the code as used in the cached detail; any other status shows the
                // server's error message as a toast.
                markConsumeCodeUsed(codeModel);
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getAppContext(), codeModel.getErrorMessage());
            }
        }
    }


    /**
     * 更新消码状态
     */
    public final void markConsumeCodeUsed(MultupleOrderConsumeCode model) {
        if (orderDetail != null) {
            List<MultiplePurchaseGoodsModel> goodsModels = orderDetail.getGoods();
            if (!goodsModels.isEmpty()) {
                for (MultiplePurchaseGoodsModel goods : goodsModels) {
                    // Only the first goods entry whose sub-order number matches is updated, and
                    // the detail is redrawn once; with no match, or no detail loaded yet, the view
                    // stays as it is.
                    if (goods.getOrderSubNo().equals(orderSubNo)) {
                        goods.setConsumeCodeStatus(1);
                        getBaseView().showOrderDetail(orderDetail);
                        return;
                    }
                }
            }
        }
    }


    /**
     * 加载消费码
     * @param orderSubNo 子订单号
     */
    public void loadConsumeCode(final String orderSubNo) {
        // Stored before the request so the callbacks can find the sub-order; a second call before
        // the first returns replaces it.
        this.orderSubNo = orderSubNo;
        Map<String,String> params = new HashMap<>();
        params.put("orderSubNo",orderSubNo);
        GroupBuyingRestful restful = createApi(GroupBuyingRestful.class);
        restful.getConsumeCodeByOrderDetail(getProtocolParams("v1/coupon/goods/order/getConsumeCode",params)).enqueue(new BaseCallback<>(TYPE_CONSUME_CODE, this));
    }

   public void loadOrderDetail(String orderNo) {
       Map<String,String> params = new HashMap<>();
       params.put("orderNo",orderNo);
       GroupBuyingRestful restful = createApi(GroupBuyingRestful.class);
       restful.getGroupBuyingOrderDetail(getProtocolParams("v5/coupon/goods/order/detail", params)).enqueue(new BaseCallback<>(TYPE_DETAIL, this));
   }

}
