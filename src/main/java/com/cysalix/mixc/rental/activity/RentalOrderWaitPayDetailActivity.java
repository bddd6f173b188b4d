/*
 * Shows an unpaid rental order and lets the user pay for it or cancel it. initView checks the
 * order number, creates a RentalOrderDetailWaitPayPresenter for the order and a
 * PayTypeBasePresenter, binds the views and starts the order load. When the order presenter calls
 * showOrderDetail, the activity fetches the pay types for the order's category, marks each one as
 * payable and hands the list back to the order presenter; updateOrderDetail fills the header. Pay,
 * cancel and policy taps reach the order presenter through onClick and the cancel dialog.
 * refreshOrder moves on to the wait-receive page, a consume event closes the page, and onResume
 * re-checks a pending payment.
 */
package com.cysalix.mixc.rental.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CancelOrderDialog;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderContract2;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalConsumeEvent;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.presenter.RentalOrderDetailWaitPayPresenter;
import com.cysalix.mixc.rental.view.PayTypeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.router.annotation.annotation.Router;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 租售订单详情 待支付
 */
@Router(path = "/rental/orderDetail/waitPay")
public class RentalOrderWaitPayDetailActivity extends RentalBaseActivity implements RentalOrderContract2.RentalOrderView, View.OnClickListener, PayTypeListFetchListener, CancelOrderDialog.CancelListener {

    /**
     * Holds the order number and the selected pay type, both read back in refreshOrder and
     * onResume.
     */
    public RentalOrderDetailWaitPayPresenter waitPayPresenter;

    /**
     * Used only to fetch the available pay types once the order detail arrives.
     */
    public PayTypeBasePresenter payTypePresenter;

    public SimpleDraweeView categoryImageView;

    public TextView categoryNameView;

    public TextView payAmountView;

    public TextView categoryDescView;

    public LabelCustomView preListView;

    public TextView amountView;

    public TextView cancelButton;

    public TextView policyButton;

    public TextView payButton;

    public TextView locationDescView;

    public LabelCustomView phoneCallView;

    public CountdownView countdownView;

    public PayTypeView payTypeView;

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> payTypeModels) {
        // Each fetched model is marked payable in place before the same list is passed on; an
        // empty list is passed on unchanged.
        for (int index = 0; index < payTypeModels.size(); index++) {
            PayTypeModel payTypeModel = payTypeModels.get(index);
            payTypeModel.setEnableToPay(true);
        }
        waitPayPresenter.refreshPayTypes(payTypeModels);
    }

    @Override
    public void onConfirmCancel() {
        // No row has to be remembered here because the page holds a single order, so confirming
        // cancels that order.
        waitPayPresenter.cancelOrder();
    }

    @Override
    public Activity getHostActivity() {
        return RentalOrderWaitPayDetailActivity.this;
    }

    @Override
    public PayTypeView getPayTypeView() {
        return payTypeView;
    }

    /**
     * A failed pay-type fetch does nothing here, and the pay-type view keeps whatever it showed.
     */
    @Override
    public void onFetchFail() {

    }

    @Override
    public void refreshOrder() {
        // Once the order is no longer unpaid, the page opens the wait-receive page for the same
        // order number and then finishes itself, so going back skips this page.
        ARouter.newInstance().build("/rental/orderDetail/waitReceive").withString(RentalExtraKeys.EXTRA_ORDER_NO, waitPayPresenter.getOrderNo2()).navigation();
        finish();
    }

    @Override
    public LabelCustomView getFirstLabel() {
        // The first label, the second label and the status text map the contract's generic names
        // onto the phone-call view, the pre list and the location description view.
        return phoneCallView;
    }

    @Override
    public LabelCustomView getSecondLabel() {
        return preListView;
    }

    @Override
    public TextView getStatusText() {
        return locationDescView;
    }

    @Override
    public void showOrderDetail(RentalOrderDetailModel detail) {
        // Fills no views itself: it starts the pay-type fetch for the order's category with the
        // fixed code "08" and this activity as listener, and the result comes back through
        // onFetchSuccess or onFetchFail.
        payTypePresenter.fetchPayTypeListSimple(RentalOrderWaitPayDetailActivity.this,
                detail.getDetail().getCategoryId(), "08", this);
    }

    @Override
    public void updateOrderDetail(RentalOrderDetailModel detail) {
        categoryImageView.setImageURI(detail.getDetail().getCategoryCoverImg());
        categoryNameView.setText(detail.getDetail().getCategoryName());
        // Points when isPayByScore is true, cash otherwise, each trimmed by TextHelper and
        // formatted into its own string resource.
        if (detail.isPayByScore()) {
            payAmountView.setText(getString(R.string.rental_rental_confirm_score_aftfix, TextHelper.trimTrailingZeros(String.valueOf(detail.getPayPointAmt()))));
        } else {
            payAmountView.setText(getString(R.string.rental_rental_order_detail_top_cash_prefix, TextHelper.trimTrailingZeros(String.valueOf(detail.getPayCashAmt()))));
        }
        categoryDescView.setText(detail.getDetail().getCategoryDesc());
        amountView.setText(getString(R.string.rental_label_address_home_item_left_amount, detail.getDetail().getOrderAmt()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_wait_pay;
    }

    @Override
    public void initView() {
        String orderNo = getIntent().getStringExtra(RentalExtraKeys.EXTRA_ORDER_NO);
        // A missing or empty order number shows a toast and finishes the activity before either
        // presenter exists.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.toast(RentalOrderWaitPayDetailActivity.this, getString(R.string.rental_info_detail_order_no_empty_error));
            finish();
            return;
        }

        initTitleView(getString(R.string.rental_order_list_title), true, false);
        setTitleDividerVisible(true);

        waitPayPresenter = new RentalOrderDetailWaitPayPresenter(RentalOrderWaitPayDetailActivity.this);
        payTypePresenter = new PayTypeBasePresenter(RentalOrderWaitPayDetailActivity.this);
        // Both presenters exist and the order number is set before any view listener is wired to
        // them.
        waitPayPresenter.setOrderNo(orderNo);
        categoryImageView = (SimpleDraweeView) $(R.id.rental_cnfirm_purchase_goods_info_image);
        categoryNameView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_name);
        categoryDescView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_location);
        payAmountView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_fee);
        preListView = (LabelCustomView) $(R.id.rental_order_detail_pre_list);
        amountView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_amount);
        cancelButton = (TextView) $(R.id.rental_order_detail_bottom_button_cancel);
        payButton = (TextView) $(R.id.rental_order_detail_bottom_button_pay);
        countdownView = (CountdownView) $(R.id.tv_rental_detail_consume_count_down_view);
        locationDescView = (TextView) $(R.id.tv_rental_detail_consume_location_desc);
        phoneCallView = (LabelCustomView) $(R.id.rental_order_detail_phone_call);
        payTypeView = (PayTypeView) $(R.id.rental_confirm_purchase_pay_type_view);
        policyButton = (TextView) $(R.id.rental_rental_order_detail_policy_button);
        policyButton.setOnClickListener(RentalOrderWaitPayDetailActivity.this);
        policyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Pay-type selections in the view go straight to the order presenter.
        payTypeView.setOnPayTypeViewPaySelectListener(waitPayPresenter);
        cancelButton.setOnClickListener(RentalOrderWaitPayDetailActivity.this);
        payButton.setOnClickListener(RentalOrderWaitPayDetailActivity.this);
        // Runs only after every view and listener is bound.
        waitPayPresenter.loadOrderDetail();

    }

    @Override
    public CountdownView getCountdownView() {
        return countdownView;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Cancel only opens a confirmation dialog, and the real cancel happens in onConfirmCancel;
        // pay and policy taps go straight to the presenter.
        if (view == cancelButton) {
            CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(this, this);
            cancelOrderDialog.show();
        } else if (view == payButton) {
            waitPayPresenter.confirmPay();
        } else if (view == policyButton) {
            waitPayPresenter.showPolicy(RentalOrderWaitPayDetailActivity.this);
        }
    }

    @Subscribe
    public void onEventMainThread(RentalConsumeEvent event) {
        // A consume event closes this page.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从支付页返回时，用所选支付方式再次确认支付结果
        if (waitPayPresenter != null && waitPayPresenter.scorePayPending
                && !TextUtils.isEmpty(waitPayPresenter.getOrderNo2()) && waitPayPresenter.getSelectedPayType() != null) {
            // The flag is cleared before onPayResult runs, so a later onResume does not check the
            // same payment again. The check needs the flag, a non-empty order number and a
            // selected pay type.
            waitPayPresenter.scorePayPending = false;
            // Passes the order number, the selected model's pay type, an empty string and 4; the
            // presenter decides what the last two arguments mean.
            waitPayPresenter.onPayResult(waitPayPresenter.getOrderNo2(), waitPayPresenter.getSelectedPayType().getPayType(), "", 4);
        }
    }
}
