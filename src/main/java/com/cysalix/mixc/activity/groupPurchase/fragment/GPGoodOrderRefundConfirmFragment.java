/*
 * Shows the refund confirmation for the order given by the "orderNo" argument. initView creates
 * OrderRefundPresenter, binds the views and at once requests the refund info behind a loading
 * view. The presenter answers through updateRefundInfoView, which fills the amounts, or through
 * getRefundInfoFail, which shows an error view whose reload repeats the request. Tapping confirm
 * submits the refund through the base class's confirmRefund, and the help text opens the refund
 * help page in a web view.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.OrderRefundPresenter;
import com.cysalix.mixc.OrderRefundView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.restful.resultdata.OrderRefundInfoResultData;

public class GPGoodOrderRefundConfirmFragment extends BaseOrderActionFragment implements View.OnClickListener, OrderRefundView {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpgood_order_refund_confirm;
    }

    private String orderNo;//订单号


    //view
    private RelativeLayout refundAmountLayout;
    private RelativeLayout couponMoneyLayout;
    private RelativeLayout returnCouponLayout;
    private TextView couponMoneyText;
    private TextView returnCouponMoneyText;
    private TextView returnMoneyText;
    private TextView payTypeText;
    private TextView refundPriceText;//订单退款金额
    private TextView confirmRefundText;
    private TextView confirmHelpText;


    private OrderRefundPresenter presenter;

    @Override
    protected void initView() {
        // The presenter and order number are set before the request in initDialogAndPayTypes,
        // which needs both.
        presenter = new OrderRefundPresenter(this);
        orderNo = getArguments().getString("orderNo");
        super.initView();
        initPresenters();
        initDialogAndPayTypes();
    }


    private void initDialogAndPayTypes() {
        showLoadingView();
        presenter.loadRefundInfo(orderNo);
    }


    private void initPresenters() {
        refundAmountLayout = (RelativeLayout) $(R.id.layout_refund_amount);
        couponMoneyLayout = (RelativeLayout) $(R.id.layout_coupon_money);
        returnCouponLayout = (RelativeLayout) $(R.id.layout_return_coupon_money);
        // The refund-amount block starts visible; bindRefundInfo later decides whether it stays
        // shown.
        refundAmountLayout.setVisibility(View.VISIBLE);
        couponMoneyText = (TextView) $(R.id.tv_coupon_money);
        returnCouponMoneyText = (TextView) $(R.id.tv_return_coupon_money);
        returnMoneyText = (TextView) $(R.id.tv_return_money);
        payTypeText = (TextView) $(R.id.tv_pay_type);
        refundPriceText = (TextView) $(R.id.tv_refund_price);
        confirmRefundText = (TextView) $(R.id.tv_confirm_refund);
        confirmHelpText = (TextView) $(R.id.tv_confirm_help);

        // Both texts share this fragment as listener, and onClick tells them apart by view id.
        confirmRefundText.setOnClickListener(this);
        confirmHelpText.setOnClickListener(this);
    }

    /**
     * 绑定退款详情（确认退款）
     *
     * @param refundInfo
     */
    private void bindRefundInfo(final OrderRefundInfoResultData refundInfo) {

        refundPriceText.setText(getString(R.string.gbgood_price, refundInfo.getRefundTotalMoney()));
        // An empty coupon amount hides the coupon row; any non-empty string is shown as a
        // reduction.
        if (TextUtils.isEmpty(refundInfo.getCouponMoney())) {
            couponMoneyLayout.setVisibility(View.GONE);
        } else {
            couponMoneyLayout.setVisibility(View.VISIBLE);
            couponMoneyText.setText(getString(R.string.gbgood_price_reduce, refundInfo.getCouponMoney()));
        }

        // The returned-coupon row is hidden when the value is empty or the exact string "0", since
        // the comparison is on text, not number.
        if (TextUtils.isEmpty(refundInfo.getReturnCouponMoney()) || refundInfo.getReturnCouponMoney().equals("0")) {
            returnCouponLayout.setVisibility(View.GONE);
        } else {
            returnCouponLayout.setVisibility(View.VISIBLE);
            returnCouponMoneyText.setText(getString(R.string.gbgood_coupon_price, refundInfo.getReturnCouponMoney()));
        }
        // The block is hidden only when both strings are empty. For example, an empty coupon
        // amount with a returned coupon of "0" keeps the block visible even though both of its
        // rows are hidden.
        if (TextUtils.isEmpty(refundInfo.getCouponMoney()) && TextUtils.isEmpty(refundInfo.getReturnCouponMoney())) {
            refundAmountLayout.setVisibility(View.GONE);
        } else {
            refundAmountLayout.setVisibility(View.VISIBLE);
        }
        payTypeText.setText(getString(R.string.gpgood_order_back_pay, refundInfo.getPayTypeName()));//退款方式
        returnMoneyText.setText(getString(R.string.gbgood_price, refundInfo.getReturnMoney()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_refund://提交退款申请
                // Submits through the base class's confirmRefund using the order number read in
                // initView.
                confirmRefund(orderNo);
                break;
            case R.id.tv_confirm_help:
                WebViewActivity.gotoWebViewActivity(getActivity(), UrlConstants.REFUND_HELP_URL);
                break;

        }
    }

    @Override
    public void updateRefundInfoView(OrderRefundInfoResultData orderRefundInfoResultData) {
        // The loading view is hidden before binding so that the filled amounts become visible.
        hideLoadingView();
        bindRefundInfo(orderRefundInfoResultData);
    }

    @Override
    public void getRefundInfoFail(String des) {
        showErrorView(des, -1);
    }

    @Override
    public void onReload() {
        initDialogAndPayTypes();
    }
}
