/*
 * Shows the detail of one reservation order, identified by the orderNo that launch passes, with
 * pull-to-refresh and a cancel action. initView reads orderNo, stops early if it is empty, and
 * otherwise sets up a refreshable list with load-more turned off. It then shows the loading view
 * and asks the presenter for the detail. The presenter responds through callbacks: showOrderDetail
 * replaces the list with the single order, showOrderNo shows the error view, and hideLoading shows
 * the empty view. showLoading toasts that the cancellation succeeded and reloads the detail.
 */
package com.melretec.bookedreservation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BRReservationOrderDetailAdapter;
import com.cysalix.mixc.BRReservationOrderView;
import com.cysalix.mixc.ReservationActionListener;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;
import com.melretec.bookedreservation.model.BRShopInfoModel;
import com.melretec.bookedreservation.presenter.BRReservationSeatsDetailPresent;

import java.util.ArrayList;
import java.util.List;

public class BRReservationSeatsDetailActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, ReservationActionListener, BRReservationOrderView {
    public CustomRecyclerView orderRecycler;
    public BRReservationOrderDetailAdapter orderAdapter;
    public List<BRReservationOrderDeailModel> orderList = new ArrayList<>();
    public BRReservationSeatsDetailPresent presenter;
    public String orderNo;

    /**
     * The extra key "orderNo" must match the key that readOrderNo reads.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, BRReservationSeatsDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.br_reservation), true,true);
        setTitleDividerVisible(true);
        readOrderNo();
        // Returning here skips creating the presenter and the list, so no request is made without
        // an order number.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        createPresenter();
        orderRecycler = $(R.id.recycle_mixc_home);
        // The page holds a single order, so load-more and its footer are turned off and only
        // pull-to-refresh stays.
        orderRecycler.setLoadingMoreEnabled(false);
        orderRecycler.setFootViewVisible(false);
        orderRecycler.setPullRefreshEnabled(true);
        orderRecycler.setLoadingListener(this);
        orderAdapter = new BRReservationOrderDetailAdapter(this, orderList, this);
        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
        orderRecycler.setAdapter(orderAdapter);
        // The loading view covers the first request; later refreshes rely on the list's own
        // refresh indicator.
        showLoadingView();
        loadOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    public final void createPresenter() {
        presenter = new BRReservationSeatsDetailPresent(this);
    }

    public final void loadOrders() {
        presenter.loadReservationDetail(orderNo);
    }

    public final void readOrderNo() {
        orderNo = getIntent().getStringExtra("orderNo");
        if(TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }

    public final void addSampleOrder() {
        BRReservationOrderDeailModel orderModel = new BRReservationOrderDeailModel();
        orderModel.setStatus(1);
        orderModel.setDinnerTime("09月30日 19:58");
        orderModel.setPeopleNumber("8");
        orderModel.setReservationPlace("包房");
        orderModel.setName("张三");
        orderModel.setShopInfo(new BRShopInfoModel("0123", "示例小馆", "12"));
        orderList.add(orderModel);
    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        //never run in this page
    }

    @Override
    public void onCancelReservationClick() {
        // Sends the cancel request for the same orderNo, and the outcome comes back through the
        // presenter callbacks.
        presenter.cancelReservation(orderNo);
    }

    @Override
    public void showOrderDetail(BRReservationOrderDeailModel dataModel) {
        orderRecycler.refreshComplete();
        hideLoadingView();
        // the detail is reloaded on refresh and after cancelling, so replace the old entry
        orderList.clear();
        orderList.add(dataModel);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Reloads after the toast so the shown order reflects the cancellation.
        ToastUtils.toast(this, R.string.br_cancel_book_success);
        loadOrders();
    }

    @Override
    public void onOrderItemClick() {
    }

    @Override
    public void showFailToast(String message) {
        ToastUtils.toast(this, message);
    }

    @Override
    public void showOrderNo(String errorMsg) {
        // Stops both the refresh indicator and the loading view before showing the error view, so
        // neither stays visible over it.
        orderRecycler.refreshComplete();
        hideLoadingView();
        showErrorView("",-1);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this,message);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this,obj);
    }

    @Override
    public void hideLoading() {
        orderRecycler.refreshComplete();
        hideLoadingView();
        // Shows the empty view after stopping both load indicators.
        showEmptyView("",-1);
    }

    @Override
    public String getPageId() {
        return "102205";
    }
}
