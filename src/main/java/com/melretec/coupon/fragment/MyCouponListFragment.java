/*
 * Recycler-view list of coupons for one ticket state. createAdapter reads the state from the
 * TICKET_STATE_KEY argument and passes it to the adapter and to every page request. Tapping an
 * item opens CouponConsumeDetailActivity for a result, and a RESULT_OK return reloads the list.
 * Both showEmptyView overloads replace the icon with the coupon empty image.
 */
package com.melretec.coupon.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cysalix.mixc.MyCouponAdapter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.coupon.R;
import com.melretec.coupon.activity.CouponConsumeDetailActivity;
import com.melretec.coupon.model.MallTicketModel;
import com.melretec.coupon.presenter.MyCouponListItemPresenter;

public class MyCouponListFragment extends BaseRvFragment<MallTicketModel, MyCouponAdapter, MyCouponListItemPresenter> {
    public static final String TICKET_STATE_KEY = "ticket_state";
    /**
     * Stays "1" until createAdapter reads the argument. loadPage sends whatever value this holds
     * when it is called.
     */
    public String ticketState = "1";

    @Override
    public MyCouponListItemPresenter createPresenter() {
        MyCouponListItemPresenter presenter = new MyCouponListItemPresenter(this);
        addPresenter(presenter);
        return presenter;
    }

    @Override
    public void loadPage(int pageIndex) {
        // While presenter is null the request is dropped without notice.
        if (presenter != null) {
            presenter.requestPage(pageIndex, ticketState);
        }
    }

    @Override
    public void onItemSelected(int position, MallTicketModel itemData) {
        // The request code is passed through unchanged. onActivityResult does not check it.
        openConsumeDetail(itemData.getCouponId(), itemData.getCouponState(), itemData.getTradeNo(), 0x3E9);
    }

    public final void openConsumeDetail(String couponId, int couponState, String tradeNo, int code) {
        Intent intent = new Intent(getContext(), CouponConsumeDetailActivity.class);
        intent.putExtra("couponId", couponId);
        // couponState is sent as a String extra, so the receiver must read it as a string, not an
        // int.
        intent.putExtra("couponState", String.valueOf(couponState));
        intent.putExtra("tradeNo", tradeNo);
        startActivityForResult(intent, code);
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Skips the base refresh entirely while presenter is null.
        if (presenter != null) {
            super.onRefresh();
        }

    }

    @Override
    public void showEmptyView(String message, int icResId) {
        // Keeps the caller's message but always uses the coupon icon, ignoring icResId.
        super.showEmptyView(message, R.mipmap.icon_coupon_no_result);
    }

    @Override
    public void initData() {
        getLoadingView().setBackgroundResource(R.color.transparent);
    }

    @Override
    public MyCouponAdapter createAdapter() {
        if (getArguments() != null) {
            ticketState = getArguments().getString(TICKET_STATE_KEY, "1");
        }
        // items is the list held by the base class, passed so the adapter and the fragment share
        // it.
        return new MyCouponAdapter(getContext(), items, ticketState);
    }

    @Override
    public void showEmptyView(String message, int icResId, boolean showOptionBtn) {
        // Ignores both message and icResId and always shows the coupon empty string and icon. Only
        // showOptionBtn is passed through.
        super.showEmptyView(getString(R.string.coupon_my_empty), R.mipmap.icon_coupon_no_result, showOptionBtn);
    }
}
