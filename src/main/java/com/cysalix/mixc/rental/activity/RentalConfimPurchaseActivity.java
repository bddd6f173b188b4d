/*
 * Rental payment confirmation screen. initView needs a rental ID and a selected stock item from
 * the intent and finishes with a toast when either is missing; otherwise it hands both to
 * RentalPurchasePresenter, binds the views, makes that presenter their listener and requests the
 * rental detail. showRentalDetail fills the goods, free-period, overdue-fee and total lines and
 * starts the pay type fetch. onFetchSuccess marks the fetched types payable and passes them to the
 * presenter. onResume reports a pending payment result once, when the presenter has flagged it for
 * verification.
 */
package com.cysalix.mixc.rental.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderContract;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.presenter.RentalPurchasePresenter;
import com.cysalix.mixc.rental.view.PayTypeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter;
import com.melretec.router.annotation.annotation.Router;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 租赁支付确认页
 */
@Router(path = "/rental/rentalPayConfirmDetail?couponId=%1$s&couponState=%2$s&tradeNo=%3$s")
public class RentalConfimPurchaseActivity extends RentalBaseActivity
    implements View.OnClickListener, RentalOrderContract.PurchaseView, PayTypeListFetchListener {

    /**
     * Bound in initView after both intent checks pass; if initView finishes early these stay null.
     */
    public SimpleDraweeView coverImage;
    public TextView nameText;
    public TextView locationText;
    public TextView feeText;
    public TextView totalAmountText;
    public TextView totalFeeText;
    public TextView cashPayText;
    public TextView scorePayText;
    public EditText phoneInput;
    public TextView timeLengthTitle;
    public TextView timeLengthText;
    public TextView policyText;
    public TextView stateText;
    public TextView totalNumText;
    public RelativeLayout policyContainer;
    public CheckBox policyCheckBox;
    public PayTypeView payTypeView;

    /**
     * Created at the top of initView, before the intent checks. The views bound later use
     * purchasePresenter as their click, checked-change and pay-type-select listener.
     */
    public RentalPurchasePresenter purchasePresenter;
    public PayTypeBasePresenter payTypePresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_purchase_confirm;
    }

    @Override
    public void initView() {
        purchasePresenter = new RentalPurchasePresenter(this);
        payTypePresenter = new PayTypeBasePresenter(this);
        // A null or empty rental ID shows a toast and finishes before any view is bound or any
        // detail is requested.
        String orderId = getIntent().getStringExtra(RentalExtraKeys.RENTAL_ID);
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.toast(BaseLibApplication.getInstance(),
                BaseLibApplication.getInstance().getString(R.string.rental_info_detail_id_empty_error));
            finish();
            return;
        }
        // getSerializableExtra gives null when the extra is absent, and that case takes the same
        // toast-and-finish path.
        LocStockItemModel selectedStock = (LocStockItemModel) getIntent().getSerializableExtra(RentalExtraKeys.LOC_STOCK_ITEM);
        if (selectedStock == null) {
            ToastUtils.toast(BaseLibApplication.getInstance(),
                BaseLibApplication.getInstance().getString(R.string.rental_info_detail_location_empty_error));
            finish();
            return;
        } else {
            // showRentalDetail later reads the order ID and stock back from the presenter, so both
            // are set before loadRentalDetail is called.
            purchasePresenter.setOrderId(orderId);
            purchasePresenter.setSelectedStock(selectedStock);
        }
        initTitleView(getString(R.string.rental_rental_confirm_title), true, false);
        setTitleDividerVisible(true);

        // Bind views
        coverImage = (SimpleDraweeView) $(R.id.rental_cnfirm_purchase_goods_info_image);
        timeLengthTitle = (TextView) $(R.id.rental_confirm_purchase_time_length_title);
        nameText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_name);
        locationText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_location);
        timeLengthText = (TextView) $(R.id.rental_confirm_purchase_time_length);
        cashPayText = (TextView) $(R.id.rental_confirm_purchase_over_due_cash_pay);
        scorePayText = (TextView) $(R.id.rental_confirm_purchase_over_due_score_pay);
        feeText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_fee);
        totalAmountText = (TextView) $(R.id.rental_confirm_purchase_total_amount);
        totalFeeText = (TextView) $(R.id.rental_confirm_purchase_total_fee);
        phoneInput = (EditText) $(R.id.rental_confirm_phone_input);
        policyText = (TextView) $(R.id.rental_confirm_policy);
        policyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        totalNumText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_total_num);
        // Clicks on the policy text, the state text and the policy row go to purchasePresenter,
        // not to this activity's onClick.
        policyText.setOnClickListener(purchasePresenter);
        stateText = (TextView) $(R.id.tv_rental_confirm_state);
        stateText.setOnClickListener(purchasePresenter);
        payTypeView = (PayTypeView) $(R.id.rental_confirm_purchase_pay_type_view);
        policyContainer = (RelativeLayout) $(R.id.rental_policy_container);
        policyContainer.setOnClickListener(purchasePresenter);
        policyCheckBox = (CheckBox) $(R.id.rental_policy_button_checkbox);
        policyCheckBox.setOnCheckedChangeListener(purchasePresenter);
        payTypeView.setOnPayTypeViewPaySelectListener(purchasePresenter);
        // Shows the loading view, then asks the presenter for the detail of the ID taken from the
        // intent.
        showLoadingView();
        purchasePresenter.loadRentalDetail(orderId);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These getters let the presenter reach the bound views through PurchaseView; each returns
     * null if initView never bound its view.
     */
    @Override
    public TextView getStateView() {
        return stateText;
    }

    @Override
    public EditText getPhoneInput() {
        return phoneInput;
    }

    @Override
    public CheckBox getPolicyCheckBox() {
        return policyCheckBox;
    }


    @Override
    public TextView getTotalFeeView() {
        return totalFeeText;
    }

    @Override
    public void onFetchFail() {

    }

    /**
     * The bound views use purchasePresenter as their listener, and this onClick has no body.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public void showRentalDetail(RentalInfoDetailModel detail) {
        // The pay type fetch runs for the presenter's order ID with the literal "08". This
        // activity is the listener, so the list arrives in onFetchSuccess.
        payTypePresenter.fetchPayTypeListSimple(this, purchasePresenter.getOrderId(),
            "08",this);
        coverImage.setImageURI(detail.getCoverImg());
        nameText.setText(detail.getName());
        locationText.setText(purchasePresenter.getSelectedStock().getLabel());
        // The fee line and the total line both get the deposit text first; the total line is
        // overwritten with the total rent string below.
        feeText.setText(purchasePresenter.buildDepositText());
        totalAmountText.setText(purchasePresenter.buildDepositText());
        // A freeType of 1 shows the free end date. Any other value shows the formatted free time,
        // and a free time of 0 or less leaves the time text as the layout set it.
        if (detail.getFreeType() == 1) {
            timeLengthTitle.setText(getString(R.string.rental_rental_order_detail_free_date_prefix));
            timeLengthText.setText(detail.getFreeEndDate());

        } else {
            timeLengthTitle.setText(getString(R.string.rental_rental_order_detail_free_time_prefix));
            if (detail.getFreeTime() > 0) {
                timeLengthText.setText(DateFormats.formatDuration((int) detail.getFreeTime()));
            }
        }
        // With no level info, both overdue lines keep their layout text and stay visible. With
        // level info, a cash or point amount of 0 or less hides that line, while an amount of 5
        // shows it through trimTrailingZeros.
        if (detail.getFirForUserLevelInfo() != null) {
            if (detail.getFirForUserLevelInfo().getCashRentAmt() > 0) {
                cashPayText.setText(getString(R.string.rental_rental_confirm_fee_overdue_fee,
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getFirForUserLevelInfo().getCashRentAmt()))));
            } else {
                cashPayText.setVisibility(View.GONE);
            }
            if (detail.getFirForUserLevelInfo().getPointRentAmt() > 0) {
                scorePayText.setText(getString(R.string.rental_rental_confirm_fee_overdue_score,
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getFirForUserLevelInfo().getPointRentAmt()))));
            } else {
                scorePayText.setVisibility(View.GONE);
            }
            totalAmountText.setText(getString(R.string.rental_rental_confirm_total_rent, String.valueOf(purchasePresenter.getAmount())));
        }

        // Set whether or not level info exists, so the total line always ends with the presenter's
        // amount rather than the deposit text.
        totalAmountText.setText(getString(R.string.rental_rental_confirm_total_rent, String.valueOf(purchasePresenter.getAmount())));
        // The left-amount label always gets the literal 1.
        totalNumText.setText(getString(R.string.rental_label_address_home_item_left_amount, "1"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (purchasePresenter != null) {
            // All three conditions must hold. needsVerify is cleared before onPayResult, so a
            // later resume cannot report the same order again; the chosen pay type is passed with
            // an empty string and 4.
            if (purchasePresenter.needsVerify && !TextUtils.isEmpty(purchasePresenter.getConfirmedOrderNo())
                    && purchasePresenter.getSelectedPayType() != null) {
                purchasePresenter.needsVerify = false;
                purchasePresenter.onPayResult(purchasePresenter.getConfirmedOrderNo(),
                        purchasePresenter.getSelectedPayType().getPayType(), "",4);
            }
        }
    }

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> payTypeList) {
        // Every returned pay type is marked payable before the presenter gets the list; an empty
        // list is passed on as it is.
        for (int i = 0; i < payTypeList.size(); i++) {
            PayTypeModel payTypeModel = payTypeList.get(i);
            payTypeModel.setEnableToPay(true);
        }
        purchasePresenter.onPayTypesReady(payTypeList);
    }

    @Override
    public PayTypeView getPayTypeView() {
        return payTypeView;
    }
}
