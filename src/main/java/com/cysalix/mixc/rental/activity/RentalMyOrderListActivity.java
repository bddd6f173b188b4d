/*
 * Lists the user's rental orders on a recycler-view screen built on BaseRvActivity, which gets its
 * presenter and adapter from the two factory methods. Tapping a row opens one of three order
 * pages, chosen from the order status and sub-status, and passes the order number as an extra.
 * Cancelling takes two steps: onBackButtonClick remembers the row and opens a CancelOrderDialog,
 * and onConfirmCancel later sends that row's order number to the presenter. A countdown end, a
 * list-refresh request and four event-bus events each call onRefresh to reload the list.
 */
package com.cysalix.mixc.rental.activity;

import android.text.TextUtils;

import com.cysalix.mixc.CancelOrderDialog;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalMyOrderListAdapter;
import com.cysalix.mixc.RentalMyOrderListContract;
import com.cysalix.mixc.RentalOrderViewHolder;
import com.cysalix.mixc.RentalRefreshEvent;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalCanceledEvent;
import com.cysalix.mixc.rental.model.RentalConsumeEvent;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;
import com.cysalix.mixc.rental.model.RentalPaiedEvent;
import com.cysalix.mixc.rental.presenter.RentalMyOrderListPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * 我的订单列表
 */
@Router(path = "/myRental")
public class RentalMyOrderListActivity extends BaseRvActivity<RentalMyOrderListItemModel, RentalMyOrderListAdapter, RentalMyOrderListPresenter> implements RentalOrderViewHolder.OrderActionListener, RentalMyOrderListContract.RentalMyOrderListView, CancelOrderDialog.CancelListener {


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public RentalMyOrderListPresenter createPresenter() {
        // The activity is passed twice: once as the host activity and once as the list view the
        // presenter reports back to.
        return new RentalMyOrderListPresenter(RentalMyOrderListActivity.this, this);
    }

    @Override
    public RentalMyOrderListAdapter createAdapter() {
        // The adapter shares the base class's list and receives this activity as the listener for
        // row actions.
        return new RentalMyOrderListAdapter(RentalMyOrderListActivity.this, list, this);
    }

    @Override
    public void loadData() {
        // Only the title bar is set up here; this override starts no request of its own.
        initTitleView(getString(R.string.rental_order_list_title), true, false);
        setTitleDividerVisible(true);
    }

    @Override
    public void onItemSelected(int position, RentalMyOrderListItemModel item) {
        // Status 1 goes to the wait-pay page. Status 4 goes to the wait-receive page when its
        // sub-status is 1 or 2, and to the general detail page otherwise. Every other status,
        // including 2, 3 and 5, goes to the general detail page. For example, status 4 with
        // sub-status 3 opens "/rental/orderDetail".
        switch (item.getOrderStatus()) {
            case 1://待支付
                navigateToWaitPay(item);
                break;
            case 4:
                switch (item.getSubOrderStatus()) {
                    case 1:  //待领取
                    case 2:
                        navigateToWaitReceive(item);
                        break;
                    default:
                        navigateToOrderDetail(item);
                }
                break;
            case 2:
            case 3:
            case 5:
            default:
                navigateToOrderDetail(item);
                break;
        }
    }


    @Override
    public void showProgressDialogWithText(String text) {

        // A null or empty text falls back to the generic loading-wait string.
        if (!TextUtils.isEmpty(text)) {
            showProgressDialog(text);
        } else {
            showProgressDialog(getString(R.string.loading_wait));
        }
    }

    @Override
    public void onLoadFinished() {
        hideLoadingView();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onLoadingStart() {
        showLoadingView();
    }

    @Override
    public void onCountdownEnd(RentalMyOrderListItemModel item) {
        // A finished countdown on one row reloads the whole list instead of updating that row.
        onRefresh();
    }

    @Override
    public void onListRefresh() {
        onRefresh();
    }

    public final void navigateToWaitPay(RentalMyOrderListItemModel item) {
        // Each of the three navigate methods passes only the order number, under EXTRA_ORDER_NO,
        // which the target page reads back.
        ARouter.newInstance().build("/rental/orderDetail/waitPay").withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo()).navigation();
    }

    public final void navigateToWaitReceive(RentalMyOrderListItemModel item) {
        ARouter.newInstance().build("/rental/orderDetail/waitReceive").withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo()).navigation();
    }

    public final void navigateToOrderDetail(RentalMyOrderListItemModel item) {
        ARouter.newInstance().build("/rental/orderDetail").withString(RentalExtraKeys.EXTRA_ORDER_NO, item.getOrderNo()).navigation();
    }

    //取消订单弹框需要记录最后一次点击
    public RentalMyOrderListItemModel pendingCancelItem;

    @Override
    public void onBackButtonClick(RentalMyOrderListItemModel item) {
        // The row is stored before the dialog opens because the confirm callback carries no row. A
        // second tap before confirming replaces the stored row.
        pendingCancelItem = item;

        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(this, this);
        cancelOrderDialog.show();
    }

    @Override
    public void onConfirmCancel() {
        // Does nothing when no row is pending. Clearing the row after use means a repeated confirm
        // cannot cancel the same order twice.
        if (pendingCancelItem != null) {
            presenter.cancelOrder(pendingCancelItem.getOrderNo());
            pendingCancelItem = null;
        }
    }

    @Subscribe
    public void onEventMainThread(RentalConsumeEvent event) {
        // Consume, payment, cancel and generic refresh events each reload the list so the statuses
        // shown stay current.
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(RentalPaiedEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(RentalCanceledEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(RentalRefreshEvent event) {
        onRefresh();
    }
}
