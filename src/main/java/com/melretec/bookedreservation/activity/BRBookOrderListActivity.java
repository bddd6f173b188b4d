/*
 * Lists the user's booked orders in a pull-to-refresh list. Loads go through
 * BRBookOrderPresent.loadOrderList on every resume, on pull-to-refresh and on reload. The
 * presenter answers through showOrderList, showNoOrders or showLoadFailed, and each one hides the
 * loading view and ends the refresh. Tapping a row opens that order's detail screen using its
 * order and serial numbers.
 */
package com.melretec.bookedreservation.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BookOrderAdapter;
import com.cysalix.mixc.BookedOrderView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.presenter.BRBookOrderPresent;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the router path "/myBooked".
 */
@Router(path = "/myBooked")
public class BRBookOrderListActivity extends BaseActivity implements BookedOrderView, CustomRecyclerView.LoadingListener {

    public BookOrderAdapter orderAdapter;
    /**
     * The adapter holds this same instance; showOrderList copies new data into it rather than
     * replacing it.
     */
    public List<BRBookOrderModel> orderList = new ArrayList<>();

    public CustomRecyclerView recyclerView;
    public BRBookOrderPresent presenter;
    @Override
    public void loadDataSuccess(Object obj){
        ViewHelper.showData(this,obj);
    }

    @Override
    public void loadDataFail(String extra){
        ViewHelper.showMessage(this,extra);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.setBackgroundResource(R.color.color_f4f4f4);
        recyclerView.setLoadingMoreEnabled(false,false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        setTitleDividerVisible(true);
        initTitleView(ResourceUtils.getString(this,R.string.br_assign_num),true,false);
        orderAdapter = new BookOrderAdapter(this,orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);

        // The presenter is created here, but the first request is sent from onResume, which also
        // runs each time the user returns from a detail screen.
        initPresent();
        showLoadingView();
        recyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position is used as an index into orderList as it stands, so it
                // depends on the list matching what the adapter shows.
                RouterNavigator.openBookAssignDetail(orderList.get(position).getOrderNo(),orderList.get(position).getSerialNo());
            }
        });
    }

    public final void initPresent(){
        presenter = new BRBookOrderPresent(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows the current list after the user returns, for example
        // after cancelling an order on the detail screen.
        loadOrders();
    }
    public final void loadOrders(){
        presenter.loadOrderList();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadOrders();
    }

    @Override
    public void showNoOrders() {
        hideLoadingView();
        recyclerView.refreshComplete();
        showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(),R.string.gplist_order_list_null),R.mipmap.icon_no_order);
    }

    @Override
    public void showOrderList(List<BRBookOrderModel> orderList) {
        hideLoadingView();
        recyclerView.refreshComplete();
        // A null incoming list keeps the old rows; only the loading view and refresh spinner are
        // cleared.
        if (this.orderList != null && orderList != null) {
            this.orderList.clear();
            this.orderList.addAll(orderList);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadFailed() {
        hideLoadingView();
        recyclerView.refreshComplete();
        showErrorView("",-1);
    }

    @Override
    public void onRefresh() {
        loadOrders();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public String getPageId() {
        return "102206";
    }
}
