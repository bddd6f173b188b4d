/*
 * Shows one rental order's details for an order number taken from the launching intent. initView
 * checks that number, binds every view and hands the number to a presenter, whose loadOrderDetail
 * leads to the showOrderDetail callback. The contract getters pass those same bound views to the
 * base activity and presenter. Clicks either open the result QR page for the order or let the
 * presenter show the policy. Event bus delivery is turned on so that a RentalConsumeEvent closes
 * the screen.
 */
package com.cysalix.mixc.rental.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderDetailContract;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalConsumeEvent;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.presenter.RentalOrderDetailWaitReceivePresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/rental/orderDetail/waitReceive")
public class RentalOrderWaitReceiveDetailActivity extends RentalBaseActivity implements RentalOrderDetailContract.RentalOrderDetailView, View.OnClickListener {

    /**
     * Created in initView and holds the order number, which onClick reads back when it opens the
     * QR page.
     */
    public RentalOrderDetailWaitReceivePresenter presenter;
    public SimpleDraweeView coverImage;
    public TextView descText;
    public TextView nameText;
    public TextView feeText;
    public LabelCustomView preListLabel;
    public LabelCustomView orderListLabel;
    public LabelCustomView afterListLabel;
    public TextView amountText;
    public TextView cancelButton;
    public CountdownView countdownView;
    public TextView locationDescText;
    public ConstraintLayout countdownContainer;
    public ConstraintLayout backLocationContainer;
    public TextView locationNameText;
    public TextView policyButton;

    /**
     * Each contract getter below returns a view bound in initView, so it is null if called before
     * initView or after initView stopped early on an empty order number.
     */
    @Override
    public ConstraintLayout getDetailContainer() {
        return backLocationContainer;
    }

    @Override
    public ConstraintLayout getBottomContainer() {
        return countdownContainer;
    }

    @Override
    public TextView getPriceText() {
        return cancelButton;
    }

    @Override
    public LabelCustomView getStatusLabel() {
        return orderListLabel;
    }

    @Override
    public LabelCustomView getPromotionLabel() {
        return afterListLabel;
    }

    @Override
    public CountdownView getCountdownView() {
        return countdownView;
    }

    @Override
    public TextView getDurationText() {
        return locationDescText;
    }

    @Override
    public TextView getAmountText() {
        return locationNameText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_wait_receive;
    }

    @Override
    public LabelCustomView getTypeLabel() {
        return preListLabel;
    }

    /**
     * Returning true tells the base activity to register for event bus delivery, which
     * onEventMainThread needs in order to close this screen.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra and a blank extra
        // both end in the toast and finish.
        String orderNo = getIntent().getStringExtra(RentalExtraKeys.ORDER_NO);
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.toast(this, getString(R.string.rental_info_detail_order_no_empty_error));
            finish();
            // Returning here leaves the presenter and every view field null, so no code below may
            // assume they were set.
            return;
        }
        initTitleView(getString(R.string.rental_order_list_title), true, false);
        setTitleDividerVisible(true);
        // The presenter must hold the order number before loadOrderDetail runs at the end of this
        // method.
        presenter = new RentalOrderDetailWaitReceivePresenter(this);
        presenter.setOrderNo(orderNo);
        coverImage = (SimpleDraweeView) $(R.id.rental_cnfirm_purchase_goods_info_image);
        nameText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_name);
        descText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_location);
        feeText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_fee);
        preListLabel = (LabelCustomView) $(R.id.rental_order_detail_pre_list);
        orderListLabel = (LabelCustomView) $(R.id.rental_order_detail_order_list);
        // Swaps in this screen's own drawable as the container background of the order list label.
        orderListLabel.setContainerBackground(getResources().getDrawable(R.drawable.bg_order_detail_order_list));
        amountText = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_amount);
        cancelButton = (TextView) $(R.id.rental_order_detail_bottom_button_to_cancel);
        // The same listener handles both buttons and tells them apart by reference in onClick.
        cancelButton.setOnClickListener(this);
        countdownView = (CountdownView) $(R.id.tv_rental_detail_consume_count_down_view);
        locationDescText = (TextView) $(R.id.tv_rental_detail_consume_location_desc);
        locationNameText = (TextView) $(R.id.tv_rental_detail_consume_location_name);
        afterListLabel = (LabelCustomView) $(R.id.rental_order_detail_afterlist);
        countdownContainer = (ConstraintLayout) $(R.id.tv_rental_detail_consume_count_down_name_container);
        backLocationContainer = (ConstraintLayout) $(R.id.tv_rental_detail_back_location_container);
        policyButton = (TextView) $(R.id.rental_rental_order_detail_policy_button);
        policyButton.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with only the underline flag.
        policyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Runs last, after every view is bound, because showOrderDetail writes into those views.
        presenter.loadOrderDetail();
    }

    @Override
    public void showOrderDetail(RentalOrderDetailModel orderDetail) {
        // Assumes getDetail() is non-null, since every text below reads from it.
        coverImage.setImageURI(orderDetail.getDetail().getCategoryCoverImg());
        nameText.setText(orderDetail.getDetail().getCategoryName());
        // Score payment shows the point amount and cash payment shows the cash amount;
        // String.valueOf turns a double such as 12.0 into "12.0" before TextHelper processes it.
        if (orderDetail.isPayByScore()) {
            feeText.setText(getString(R.string.rental_rental_confirm_score_aftfix, TextHelper.trimTrailingZeros(String.valueOf(orderDetail.getPayPointAmt()))));
        } else {
            feeText.setText(getString(R.string.rental_rental_order_detail_top_cash_prefix, TextHelper.trimTrailingZeros(String.valueOf(orderDetail.getPayCashAmt()))));
        }
        descText.setText(orderDetail.getDetail().getCategoryDesc());
        // The order amount fills the placeholder in the string resource.
        amountText.setText(getString(R.string.rental_label_address_home_item_left_amount, orderDetail.getDetail().getOrderAmt()));

    }

    @Override
    public void onClick(View v) {
        // Opens the QR result page for the presenter's order number and does not finish this
        // screen.
        if (v == cancelButton) {
            ARouter.newInstance().build("/rental/rentalResultQr")
                    .withString(RentalExtraKeys.ORDER_NO, presenter.getOrderNo())
                    .navigation();
        } else if (v == policyButton) {
            presenter.showPolicy(this);
        }
    }

    /**
     * Closes the screen for any consume event, whatever status it carries.
     */
    @Subscribe
    public void onEventMainThread(RentalConsumeEvent rentalConsumeEvent) {
        finish();
    }
}
