/*
 * Shows one rental order that is past the unpaid stage, given an order number in the launching
 * intent. initView checks the number, sets the title, creates a RentalOrderDetailPresenter, binds
 * the views and asks the presenter to load. The presenter reads the three label lists, the warning
 * views and the state text through the getters of RentalContract.RentalOrderDetailView, and calls
 * showOrderDetail to fill the header. Taps on the underlined policy text are forwarded to the
 * presenter's policy dialog.
 */
package com.cysalix.mixc.rental.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.RentalContract;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.presenter.RentalOrderDetailPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.router.annotation.annotation.Router;

/**
 * 租售订单详情
 */
@Router(path = "/rental/orderDetail")
public class RentalOrderDetailActivity extends RentalBaseActivity implements RentalContract.RentalOrderDetailView, View.OnClickListener {

    /**
     * Created only after the order number check passes, and used by onClick.
     */
    public RentalOrderDetailPresenter presenter;

    public SimpleDraweeView categoryImageView;

    public TextView categoryNameView;

    public TextView payAmountView;

    public TextView categoryDescView;

    public RelativeLayout warningLayout;

    public TextView warningDescView;

    public LabelCustomView preListView;

    public LabelCustomView orderListView;

    public LabelCustomView afterListView;

    public TextView amountView;

    public TextView policyButton;

    public TextView stateView;

    @Override
    public LabelCustomView getPreListView() {
        return preListView;
    }

    @Override
    public LabelCustomView getOrderListView() {
        return orderListView;
    }

    @Override
    public TextView getWarningDescView() {
        return warningDescView;
    }

    @Override
    public RelativeLayout getWarningLayout() {
        return warningLayout;
    }

    @Override
    public LabelCustomView getAfterListView() {
        return afterListView;
    }

    @Override
    public void showOrderDetail(RentalOrderDetailModel detail) {
        // All header fields come from the nested detail object returned by getDetail.
        categoryImageView.setImageURI(detail.getDetail().getCategoryCoverImg());
        categoryNameView.setText(detail.getDetail().getCategoryName());
        // The price line shows the point amount when isPayByScore is true and the cash amount
        // otherwise. Each amount is turned into a string, passed through
        // TextHelper.trimTrailingZeros, and then formatted into the matching string resource.
        if (detail.isPayByScore()) {
            payAmountView.setText(getString(R.string.rental_rental_confirm_score_aftfix, TextHelper.trimTrailingZeros(String.valueOf(detail.getPayPointAmt()))));
        } else {
            payAmountView.setText(getString(R.string.rental_rental_order_detail_top_cash_prefix, TextHelper.trimTrailingZeros(String.valueOf(detail.getPayCashAmt()))));
        }
        categoryDescView.setText(detail.getDetail().getCategoryDesc());
        // The order amount is the format argument of the left-amount string resource.
        amountView.setText(getString(R.string.rental_label_address_home_item_left_amount, detail.getDetail().getOrderAmt()));
    }

    @Override
    public TextView getStateView() {
        return stateView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_order_detail;
    }

    @Override
    public void initView() {
        String orderNo = getIntent().getStringExtra(RentalExtraKeys.EXTRA_ORDER_NO);
        // A missing or empty order number shows an error toast and finishes the activity before
        // the presenter is created or any view is bound.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.toast(RentalOrderDetailActivity.this, getString(R.string.rental_info_detail_order_no_empty_error));
            finish();
            return;
        }

        // The title reuses the order list screen's string.
        initTitleView(getString(R.string.rental_order_list_title), true, false);
        setTitleDividerVisible(true);

        presenter = new RentalOrderDetailPresenter(RentalOrderDetailActivity.this);
        presenter.setOrderNo(orderNo);

        categoryImageView = (SimpleDraweeView) $(R.id.rental_cnfirm_purchase_goods_info_image);
        categoryNameView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_name);
        categoryDescView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_location);
        payAmountView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_fee);
        preListView = (LabelCustomView) $(R.id.rental_order_detail_pre_list);
        orderListView = (LabelCustomView) $(R.id.rental_order_detail_order_list);
        afterListView = (LabelCustomView) $(R.id.rental_order_detail_afterlist);
        // Only the order list gets its own container background; the pre and after lists keep
        // their defaults.
        orderListView.setContainerBackground(getResources().getDrawable(R.drawable.bg_order_detail_order_list));
        amountView = (TextView) $(R.id.rental_cnfirm_purchase_goods_info_amount);
        stateView = (TextView) $(R.id.tv_rental_detail_state);
        policyButton = (TextView) $(R.id.rental_rental_order_detail_policy_button);
        // This activity is the click listener, and onClick tells the buttons apart by comparing
        // view references.
        policyButton.setOnClickListener(RentalOrderDetailActivity.this);
        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding underline to the existing flags.
        policyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        warningDescView = (TextView) $(R.id.rental_order_detail_warning_desc);
        warningLayout = (RelativeLayout) $(R.id.rental_order_detail_warning);
        // Called after every view is bound so that the presenter's callbacks find them.
        presenter.loadOrderDetail();
    }

    @Override
    public void onClick(View view) {
        // The policy button is the only view this file registers with this listener.
        if (view == policyButton) {
            presenter.showPolicyDialog(RentalOrderDetailActivity.this);
        }
    }
}
