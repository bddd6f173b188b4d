/*
 * Carries out the actions a user can take on a group-purchase order: cancel, delete, pay, apply
 * for, cancel or confirm a refund, and view the order or refund detail. Each server action goes
 * through a presenter while a progress dialog shows, and the result callback hides the dialog.
 * Successful cancel, delete, refund-cancel, payment and refund confirmation each post an
 * OrderEvent on OrderEventBus. Presenters and dialogs are created in initView, so overrides need
 * to call it before any action runs. selectedOrder links payOrder to the result in
 * onActivityResult; removeItem and onCountdown are empty hooks.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ActionSheetDialog;
import com.cysalix.mixc.OrderEventBus;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.OrderActionPresenter;
import com.cysalix.mixc.OrderActionView;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.CountdownProvider;
import com.cysalix.mixc.PayPresenter;
import com.cysalix.mixc.PayView;
import com.cysalix.mixc.RefundConfirmPresenter;
import com.cysalix.mixc.RefundConfirmView;
import com.cysalix.mixc.RefundPresenter;
import com.cysalix.mixc.RefundView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.groupPurchase.GPGoodApplyRefundActivity;
import com.cysalix.mixc.activity.groupPurchase.GPGoodOrderDetailActivity;
import com.cysalix.mixc.activity.groupPurchase.GPGoodOrderRefundConfirmActivity;
import com.cysalix.mixc.activity.pay.PayTypeSelectActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.view.CountdownView;

/**
 * 处理订单的各种操作
 */
public abstract class BaseOrderActionFragment extends BaseFragment implements CountdownView.CountdownEndListener2, PayView, OrderActionView, RefundView, RefundConfirmView, CountdownProvider {
    /**
     * Loaded from R.array.pay in initView; setPayTypeStrings replaces it.
     */
    private String[] payTypeNames; //支付方式
    private OrderActionPresenter orderPresenter;
    public static String GP_ORDER_MODEL = "GPOrderModel";
    private RefundPresenter refundPresenter;
    private PayPresenter payPresenter;
    private ActionSheetDialog loadingDialog;
    /**
     * Set by payOrder and read in onActivityResult to send that order's number with the chosen pay
     * type. It keeps the last order the user chose to pay.
     */
    private GPOrderModel selectedOrder; //当前选择的订单
    private RefundConfirmPresenter refundConfirmPresenter;

    @Override
    protected void initView() {
        initPresenters();
        initDialogAndPayTypes();
    }

    private void initDialogAndPayTypes() {
        loadingDialog = new ActionSheetDialog(getActivity());
        payTypeNames = getResources().getStringArray(R.array.pay);
    }

    public void setPayTypeStrings(String[] payTypeStrings) {
        payTypeNames = payTypeStrings;
    }

    private void initPresenters() {
        orderPresenter = new OrderActionPresenter(this);
        refundPresenter = new RefundPresenter(this);
        payPresenter = new PayPresenter(getActivity(), this);
        refundConfirmPresenter = new RefundConfirmPresenter(this);
    }

    @Override
    public void cancelOrder(final GPOrderModel mode) {
        final PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.gpgood_cancel_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(R.string.gpgood_cancel_order_ing);
                // Action code 1 is the one actionSuccessful reports as a cancelled order.
                orderPresenter.doOrderAction(mode.getOrderNo(), 1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void payOrder(GPOrderModel model) {
        selectedOrder = model;
        // Only remembers the order here; the pay-type screen returns its choice through
        // onActivityResult.
        PayTypeSelectActivity.gotoPaySelectActivity(this, model.getPayTypeList(), model.getSumTotalAmount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 100 with RESULT_OK. A pay type id of 0, which is also the
        // default when the extra is absent, starts no payment.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            int payId = data.getIntExtra(PayTypeSelectActivity.PYA_TYPE, 0);
            if (payId != 0) {
                showProgressDialog(R.string.gpgood_get_order_info);
                payPresenter.requestPayInfo(selectedOrder.getOrderNo(), payId);
            }
        }
    }

    @Override
    public void applyRefund(GPOrderModel model) {
        Intent intent = new Intent(getContext(), GPGoodApplyRefundActivity.class);
        intent.putExtra(GP_ORDER_MODEL, model);
        startActivity(intent);

    }

    @Override
    public void consumeCode(GPOrderModel model) {
        GPGoodOrderDetailActivity.gotoOrderDetailActvitiy(getContext(), model.getOrderNo());
    }

    @Override
    public void deleteOrder(final GPOrderModel model) {
        final PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                // Action code 2 maps to the delete branch of actionSuccessful, which posts event
                // type 3.
                orderPresenter.doOrderAction(model.getOrderNo(), 2);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void refundDetail(GPOrderModel model) {

        openRefundDetail(model.getRefundsNo());
    }

    private void openRefundDetail(String refundsNo) {
        // Builds the refund-detail page address as query parameters appended to REFUND_DETAIL_URL.
        // The parameters are token, mallNo from preferences with a fallback value, refundsNo, and
        // the current time in milliseconds, joined by & with none after the last.
        StringBuffer mUrlStr = new StringBuffer();
        mUrlStr.append(UrlConstants.REFUND_DETAIL_URL);
        mUrlStr.append("token").append("=").append(PreferenceUtils.getToken(getContext())).append("&");
        mUrlStr.append("mallNo").append("=").append(PreferenceUtils.getString(getContext(), "mallNo", "1102A001")).append("&");
        mUrlStr.append("refundsNo").append("=").append(refundsNo).append("&");
        mUrlStr.append("timestamp").append("=").append(System.currentTimeMillis());
        WebViewActivity.gotoWebViewActivity(getContext(), mUrlStr.toString());
    }

    @Override
    public void cancelRefund(final GPOrderModel model) {
        // A refund can only be cancelled with a refund number; without one, the user gets a toast
        // and no request is sent.
        if (!TextUtils.isEmpty(model.getRefundsNo())) {
            final PromptDialog dialog = new PromptDialog(getContext());
            dialog.setContent(R.string.gpgood_cancel_refund_tip);
            dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog(R.string.gpgood_cancel_order_ing);
                    refundPresenter.cancelRefund(model.getOrderNo(), model.getRefundsNo());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ToastUtils.toast(getContext(),"退款单号为空");
        }
    }

    @Override
    public void actionSuccessful(String orderNo, int action) {
        hideProgressDialog();
        // Cancel (action 1) posts event type 2 and delete (action 2) posts type 3; any other
        // action code only hides the progress dialog.
        if (action == 1) {//取消订单成功
            ToastUtils.toast(getContext(), R.string.gpgood_cancel_order_success);
            OrderEventBus.getInstance().post(new OrderEvent(2, orderNo));
        } else if (action == 2) {//删除订单成功
            ToastUtils.toast(getContext(), R.string.gpgood_delete_order_success);
            OrderEventBus.getInstance().post(new OrderEvent(3, orderNo));
        }
    }

    @Override
    public void actionFail(String orderNo, int action, String failString) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), failString);
    }

    @Override
    public void cancelRefundSuccessful(String orederNo, String refundNo) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), R.string.gpgood_cancel_refund_success);
        // Posts event type 4 carrying the order number, not the refund number.
        OrderEventBus.getInstance().post(new OrderEvent(4, orederNo));
    }

    @Override
    public void cancelRefundFail(String orederNo, String refundNo, String failMsg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), failMsg);
    }


    /**
     * Empty hook; BaseGPGoodOrderCenterFragment overrides it to drop the order from its list.
     */
    protected void removeItem(String orderNo) {

    }

    @Override
    public void getPayDataSuccess() {
        hideProgressDialog();
    }

    @Override
    public void paySuccessful(VerifyPayResultData resultData) {
        hideProgressDialog();
        // Event type 1 carries the order number as payPresenter reports it.
        OrderEventBus.getInstance().post(new OrderEvent(1, payPresenter.getOrderNo()));
        ToastUtils.toast(getContext(), R.string.gbgood_pay_success);
    }

    @Override
    public void payFail(String failString) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), failString);
    }

    @Override
    public void getPayInfoFail(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), errorMsg);
    }


    @Override
    public void verifyPayResult() {
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);

    }

    @Override
    public CountdownView.CountdownEndListener2 getOrderCountdownEndListener() {
        // Hands this fragment out as the countdown-end listener. Its onCountdown does nothing
        // here, and GPGoodOrderAllFragment overrides it.
        return this;
    }

    @Override
    public void onCountdown(String orderNo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onBack() {
        super.onBack();
        // loadingDialog is created in initView, so this assumes initView has run.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void confirmRefund(String refundNo) {
        showProgressDialog(R.string.gbgood_confirm_refund);
        refundConfirmPresenter.confirmRefund(refundNo);
    }

    /**
     * 去退款确认
     */
    @Override
    public void gotoConfirmRefund(GPOrderModel model) {
        GPGoodOrderRefundConfirmActivity.gotoOrderDetailActvitiy(getContext(), model);
    }

    /**
     * 退款发起成功
     */
    @Override
    public void confirmRefundSuccess(String refundNo) {
        hideProgressDialog();
        // Posts event type 6 with an empty order number, then opens the refund detail page for the
        // new refund number.
        OrderEventBus.getInstance().post(new OrderEvent(6, ""));
        openRefundDetail(refundNo);


    }

    /**
     * 退款发起失败
     */
    @Override
    public void confirmRefundFail(String failMsg) {
        hideProgressDialog();
        // Uses the application context for the toast rather than the fragment's.
        ToastUtils.toast(MixcApplication.getInstance(), failMsg);
    }
}
