/*
 * Drives the detail screen for a paid rental order that is waiting to be received. loadOrderDetail
 * fetches the order, builds a status model from its order, sub-order and refund fields, binds it
 * into the item builder, and fills three label lists and a status text from that builder. When the
 * sub-order status is 1, it shows location text and a countdown whose end routes to the general
 * order detail; otherwise it hides the bottom and detail containers. showPolicy opens the loaded
 * order's policy text in a dialog.
 */
package com.cysalix.mixc.rental.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.RentalOrderItemBuilder;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalRefreshEvent;
import com.cysalix.mixc.RentalPolicyDialog;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.SelfRentalExchaneStatusModel;
import com.cysalix.mixc.RentalOrderDetailContract;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderPresenter2;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.view.CountdownView;

public class RentalOrderDetailWaitReceivePresenter extends BaseMvpPresenter<RentalOrderDetailContract.RentalOrderDetailView> implements CountdownView.OnCountdownEndListener {

    /**
     * bind is called with each loaded order before its build methods and getStatusText are read.
     */
    public RentalOrderItemBuilder detailHelper = new RentalOrderItemBuilder();

    public RentalOrderPresenter2 orderApi = new RentalOrderPresenter2();
    /**
     * Null or empty makes loadOrderDetail return without a request.
     */
    public String orderNo;
    /**
     * Null until a load succeeds; showPolicy checks for that.
     */
    public RentalOrderDetailModel orderDetail;

    public RentalOrderDetailWaitReceivePresenter(RentalOrderDetailContract.RentalOrderDetailView baseView) {
        super(baseView);
    }

    /**
     * Exposes the item builder of the given presenter.
     */
    public static RentalOrderItemBuilder readItemBuilder(RentalOrderDetailWaitReceivePresenter presenter) {
        return presenter.detailHelper;
    }

    /**
     * Hides loading on every outcome; an error or a null response only shows a toast. On success
     * the order is stored before binding so that showPolicy can use it, and showOrderDetail runs
     * before the sub-order branch.
     */
    public void loadOrderDetail() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        getBaseView().showLoading();
        orderApi.loadOrderDetail(orderNo, new LoadCallback<RentalOrderDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String detailMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), detailMessage);
                getBaseView().hideLoading();
            }

            @Override
            public void loadDataSuccess(RentalOrderDetailModel data) {
                getBaseView().hideLoading();
                if (data == null) {
                    ToastUtils.toast(BaseLibApplication.getInstance(),
                            BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }
                orderDetail = data;
                // The builder gets order status, sub-order status, refund status and refund type
                // together, so all three label lists and the status text follow from these four
                // values.
                SelfRentalExchaneStatusModel exchaneStatusModel = new SelfRentalExchaneStatusModel(orderDetail.getOrderStatus(), orderDetail.getDetail().getSubOrderStatus(), orderDetail.getDetail().getRefundStatus(), orderDetail.getDetail().getRefundType());
                detailHelper.bind(data, exchaneStatusModel);
                getBaseView().getTypeLabel().setData(detailHelper.buildFeeItems(), false);
                getBaseView().getStatusLabel().setData(detailHelper.buildOrderItems(), false);
                getBaseView().getPromotionLabel().setData(detailHelper.buildUsageItems(), false);

                getBaseView().showOrderDetail(data);
                // The countdown and its end listener are set up only for sub-order status 1; any
                // other value hides both containers and leaves onEnd unwired by this load.
                if (orderDetail.getDetail().getSubOrderStatus() ==1){
                    getBaseView().getDurationText().setText(orderDetail.getDetail().getLocLabel());
                    getBaseView().getAmountText().setText(R.string.rental_detail_rental_detail_location);
                    // Multiplies by 1000L so start receives milliseconds computed in long; e.g.
                    // 3600 becomes 3600000.
                    getBaseView().getCountdownView().start(data.getDetail().getConsumeTimeCountDown() * 1000L);
                    getBaseView().getCountdownView().setOnCountdownEndListener(RentalOrderDetailWaitReceivePresenter.this);
                }else {
                    getBaseView().getBottomContainer().setVisibility(View.GONE);
                    getBaseView().getDetailContainer().setVisibility(View.GONE);
                }
                // Runs in both branches and uses the builder bound above.
                getBaseView().getPriceText().setText(detailHelper.getStatusText());
            }
        });
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void onEnd(CountdownView view) {
        jumpToOrderDetail();
    }

    /**
     * Posts RentalRefreshEvent, routes to /rental/orderDetail with the current order number, and
     * then finishes the view's activity.
     */
    public final void jumpToOrderDetail() {
        EventBus.getDefault().post(new RentalRefreshEvent());
        ARouter.newInstance()
                .build("/rental/orderDetail")
                .withString(RentalExtraKeys.ORDER_NO, orderNo)
                .navigation();
        getBaseView().getActivity().finish();
    }

    /**
     * Does nothing until an order with a non-empty policy description has loaded; otherwise it
     * shows RentalPolicyDialog on the given activity.
     */
    public void showPolicy(Activity context) {
        if (orderDetail == null || orderDetail.getDetail() == null || TextUtils.isEmpty(orderDetail.getDetail().getPolicyDesc())) {
            return;
        }
        new RentalPolicyDialog(context, orderDetail.getDetail().getPolicyDesc()).show();
    }

}
