/*
 * Loads one rental order and fills its detail screen. loadOrderDetail fetches it and builds an
 * exchange status from the order and sub-order fields. It binds the item builder, pushes the
 * usage, order and fee lists to the view, then colours the status text and sets the warning
 * banner. orderDetail and exchangeStatus are set only on a successful load, and the later methods
 * read them. showPolicyDialog opens only when a policy text has been loaded.
 */
package com.cysalix.mixc.rental.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalContract;
import com.cysalix.mixc.RentalOrderItemBuilder;
import com.cysalix.mixc.RentalOrderPresenter2;
import com.cysalix.mixc.RentalPolicyDialog;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.SelfRentalExchaneStatusModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;

public class RentalOrderDetailPresenter extends BaseMvpPresenter<RentalContract.RentalOrderDetailView> {

    public String orderNo;
    public RentalOrderItemBuilder dataHelper = new RentalOrderItemBuilder();
    public RentalOrderPresenter2 orderService = new RentalOrderPresenter2();
    public RentalOrderDetailModel orderDetail;
    public SelfRentalExchaneStatusModel exchangeStatus;

    public RentalOrderDetailPresenter(RentalContract.RentalOrderDetailView baseView) {
        super(baseView);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void loadOrderDetail() {
        // Null and empty order numbers both skip the request.
        if (TextUtils.isEmpty(orderNo)) return;
        orderService.loadOrderDetail(orderNo, new LoadCallback<RentalOrderDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int responseCode, String error) {
                ToastUtils.toast(BaseLibApplication.getInstance(), error);
            }

            @Override
            public void loadDataSuccess(RentalOrderDetailModel obj) {
                if (obj == null) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }
                orderDetail = obj;
                // The order status, sub-order status, refund status and refund type together drive
                // the status text and the banner.
                exchangeStatus = new SelfRentalExchaneStatusModel(orderDetail.getOrderStatus(), orderDetail.getDetail().getSubOrderStatus(),
                        orderDetail.getDetail().getRefundStatus(), orderDetail.getDetail().getRefundType());
                // The builder is bound to this order before its lists and status text are read.
                dataHelper.bind(obj, exchangeStatus);
                getBaseView().getPreListView().setData(dataHelper.buildUsageItems(), false);
                getBaseView().getOrderListView().setData(dataHelper.buildOrderItems(), false);
                getBaseView().getAfterListView().setData(dataHelper.buildFeeItems(), false);
                getBaseView().showOrderDetail(orderDetail);
                // Runs after the lists and the detail are shown, and sets the status colour and
                // banner from the fresh exchangeStatus.
                refreshStatusViews();
            }
        });
    }

    public final void refreshStatusViews() {
        // Both fields are filled together only on a successful load, so before one nothing is
        // changed.
        if (orderDetail == null) return;
        if (exchangeStatus == null) return;

        if (exchangeStatus.adminOrderStatus == 7) {
            getBaseView().getStateView().setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_fe694b));
        } else {
            getBaseView().getStateView().setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_333333));
        }


        getBaseView().getStateView().setText(dataHelper.getStatusText());
        // The final colour is the highlight for sub-order status 5, or for admin status 7 with any
        // sub-order status but 3. For example, admin 7 with sub 3 stays dark, and admin 6 with sub
        // 5 is highlighted.
        if (orderDetail.getDetail().getSubOrderStatus() == 5
                || (exchangeStatus.adminOrderStatus == 7 && orderDetail.getDetail().getSubOrderStatus() != 3)) {
            getBaseView().getStateView().setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_fe694b));
        } else {
            getBaseView().getStateView().setTextColor(BaseLibApplication.getInstance().getResources().getColor(R.color.color_333333));
        }
        updateStatusButton();
    }

    public void updateStatusButton() {
        // Reads exchangeStatus and orderDetail without checks, so it must run only after a
        // successful load, as refreshStatusViews ensures.
        switch (exchangeStatus.adminOrderStatus) {
            case 8:
            case 9:
                // For 8 and 9 the banner is shown only with sub-order status 3; otherwise its
                // visibility stays as it was.
                if (orderDetail.getDetail().getSubOrderStatus() == 3) {
                    getBaseView().getWarningLayout().setVisibility(View.VISIBLE);
                    getBaseView().getWarningDescView().setText(R.string.rental_rental_order_detail_back_rent_finish);
                }
                break;
            case 6:
                getBaseView().getWarningLayout().setVisibility(View.GONE);
                break;
            case 7:
                getBaseView().getWarningLayout().setVisibility(View.VISIBLE);
                // For admin status 7 the banner is always shown, with overdue text for sub-order
                // status 3 and normal failure text otherwise.
                if (orderDetail.getDetail().getSubOrderStatus() == 3) {
                    getBaseView().getWarningDescView().setText(R.string.rental_rental_order_detail_back_fail_overdue);
                } else {
                    getBaseView().getWarningDescView().setText(R.string.rental_rental_order_detail_back_fail_normal);
                }
                break;
            case 10:
                getBaseView().getWarningLayout().setVisibility(View.VISIBLE);
                getBaseView().getWarningDescView().setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_rent_overdue));
                break;
            default:
                getBaseView().getWarningLayout().setVisibility(View.GONE);
                break;
        }
    }

    public void showPolicyDialog(Activity activity) {
        // Does nothing until a detail with a non-empty policy text has been loaded.
        if (orderDetail == null || orderDetail.getDetail() == null
                || TextUtils.isEmpty(orderDetail.getDetail().getPolicyDesc())) return;
        RentalPolicyDialog dialog = new RentalPolicyDialog(activity, orderDetail.getDetail().getPolicyDesc());
        dialog.show();
    }
}
