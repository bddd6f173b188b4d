/*
 * One page of a paged coupon list for a single state, read from the "ticket_state" argument in
 * createAdapter, which also shows a warning tip only for state "1". loadPage sends each page
 * number with that state to the presenter, and tapping an item opens the consume detail route with
 * a serialized model built from the item. Empty results always show this page's own text and icon.
 */
package com.melretec.coupon.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.mixc.MallTicketAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.coupon.R;
import com.melretec.coupon.model.OldMallTicketModel;
import com.melretec.coupon.presenter.MallTicketListPresenter;

public class MallTicketListFragment extends BaseRvFragment<OldMallTicketModel, MallTicketAdapter, MallTicketListPresenter> {
    /**
     * Key under which MallCouponHomeFragment passes the state string.
     */
    public static final String STATE_ARG_KEY = "ticket_state";
    public String ticketState = "0"; // 优惠券状态：0 未使用（默认）
    public LinearLayout warningTipContainer;

    @Override
    public MallTicketListPresenter createPresenter() {
        // Registered with the base page before being returned.
        MallTicketListPresenter presenter = new MallTicketListPresenter(this);
        addPresenter(presenter);
        return presenter;
    }


    @Override
    public void onItemSelected(int position, OldMallTicketModel itemData) {
        // The detail data travels in the serializable extra created from the tapped item.
        ARouter.newInstance().build("/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s")
                .withSerializable("CouponConsumeDetailModelData", itemData.createCouponConsumeDetailModel())
                .navigation();
    }

    @Override
    public void loadPage(int currentPage) {
        // Every page request carries the current ticketState.
        presenter.requestPage(currentPage, ticketState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_coupon_list;
    }

    @Override
    public void initView() {
        super.initView();
        warningTipContainer = (LinearLayout) $(R.id.title_warning_tip_container);
    }

    @Override
    public void onRefresh() {
        // Refresh is passed on only once the presenter exists.
        if (presenter != null) {
            super.onRefresh();
        }
    }

    @Override
    public void showEmptyView(String message, int icon, boolean showRetry) {
        // Pull to refresh is turned off while empty; the caller's message and icon are replaced by
        // the fixed empty-list text and icon, with retry.
        recyclerView.setPullRefreshEnabled(false);
        super.showEmptyView(getContext().getResources().getString(R.string.mall_ticket_mall_my_coupon_list_empty), R.mipmap.icon_coupon_no_result, true);
    }

    @Override
    public void initData() {
        getLoadingView().setBackgroundResource(R.color.transparent);
    }

    @Override
    public MallTicketAdapter createAdapter() {
        // Reads warningTipContainer, so initView must have found it before the adapter is created.
        if (null != getArguments()) {
            ticketState = getArguments().getString(MallTicketListFragment.STATE_ARG_KEY, "0");
        }
        // Example: state "1" shows the warning tip; "0", "2" or any other value hides it.
        if ("1".equals(ticketState)) {
            warningTipContainer.setVisibility(View.VISIBLE);
        } else {
            warningTipContainer.setVisibility(View.GONE);
        }
        return new MallTicketAdapter(getContext(), items, ticketState);
    }

    @Override
    public void showEmptyView(String emptyMsg, int resId) {
        super.showEmptyView(emptyMsg, R.mipmap.icon_coupon_no_result);
    }
}
