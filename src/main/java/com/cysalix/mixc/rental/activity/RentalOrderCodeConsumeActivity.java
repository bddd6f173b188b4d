/*
 * Shows the redemption code page for one rental order, keyed by an order number from the launching
 * intent. initView checks the number, creates a RentalOrderConsumePresenter, binds the code,
 * state, countdown, location and description views, and starts the detail load. The presenter
 * reaches those views through the getters of RentalOrderConsumeContract.RentalOrderConsumeView and
 * sets the page title through setTitle. The lifecycle methods switch the presenter's polling off
 * in onPause and back on in onResume, and mark the presenter released in onDestroy.
 */
package com.cysalix.mixc.rental.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderConsumeContract;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.presenter.RentalOrderConsumePresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.router.annotation.annotation.Router;

/**
 * 租售的兑换码详情
 */
@Router(path = "/rental/rentalResultQr")
public class RentalOrderCodeConsumeActivity extends RentalBaseActivity implements RentalOrderConsumeContract.RentalOrderConsumeView {

    public SimpleDraweeView codeImageView;

    public TextView codeStateView;

    public TextView redeemCodeView;

    public CountdownView countdownView;

    public TextView locationDescView;

    public TextView countDownNameView;

    public TextView locationNameView;

    public TextView descView;

    public TextView noNeedCountDownView;

    /**
     * Created in initView after the order number check; it stays null if the activity finishes
     * there.
     */
    public RentalOrderConsumePresenter consumePresenter;

    @Override
    public Activity getActivity() {
        return RentalOrderCodeConsumeActivity.this;
    }

    @Override
    public SimpleDraweeView getCodeImageView() {
        return codeImageView;
    }

    @Override
    public TextView getCodeStateView() {
        return codeStateView;
    }

    @Override
    public CountdownView getCountdownView() {
        return countdownView;
    }

    @Override
    public TextView getRedeemCodeView() {
        return redeemCodeView;
    }

    @Override
    public TextView getLocationDescView() {
        return locationDescView;
    }

    @Override
    public TextView getCountDownNameView() {
        return countDownNameView;
    }

    @Override
    public TextView getLocationNameView() {
        return locationNameView;
    }

    @Override
    public TextView getDescView() {
        return descView;
    }

    @Override
    public TextView getNoNeedCountDownView() {
        return noNeedCountDownView;
    }

    @Override
    public void setTitle(String title) {
        // The title text comes from the presenter rather than a fixed string resource, and uses
        // the same initTitleView flags as the other rental pages.
        initTitleView(title, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_consume_detail;
    }

    @Override
    public void initView() {
        String orderNo = getIntent().getStringExtra(RentalExtraKeys.EXTRA_ORDER_NO);
        // A missing or empty order number shows an error toast and finishes the activity before
        // the presenter is created or any view is bound.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.toast(RentalOrderCodeConsumeActivity.this, getString(R.string.rental_info_detail_order_no_empty_error));
            finish();
            return;
        }
        consumePresenter = new RentalOrderConsumePresenter(RentalOrderCodeConsumeActivity.this);
        // The order number must be set before loadOrderDetail is called at the end of this method.
        consumePresenter.setOrderNo(orderNo);
        codeImageView = (SimpleDraweeView) $(R.id.code_image);
        codeStateView = (TextView) $(R.id.code_state);
        redeemCodeView = (TextView) $(R.id.redeem_code);
        countdownView = (CountdownView) $(R.id.tv_rental_detail_consume_count_down_view);
        locationDescView = (TextView) $(R.id.tv_rental_detail_consume_location_desc);
        countDownNameView = (TextView) $(R.id.tv_rental_detail_consume_count_down_name);
        locationNameView = (TextView) $(R.id.tv_rental_detail_consume_location_name);
        descView = (TextView) $(R.id.tv_rental_detail_consume_desc);
        noNeedCountDownView = (TextView) $(R.id.tv_rental_detail_consume_no_need_count_down_show);
        // Runs last so that every getter already returns a bound view when the presenter responds.
        consumePresenter.loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The presenter is then flagged as released, and the null
        // check covers an initView that returned before creating it.
        super.onDestroy();
        if (consumePresenter != null) {
            consumePresenter.setReleased(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the page is not in the foreground.
        consumePresenter.setPollEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling is switched back on each time the page returns to the foreground.
        consumePresenter.setPollEnabled(true);
    }
}
