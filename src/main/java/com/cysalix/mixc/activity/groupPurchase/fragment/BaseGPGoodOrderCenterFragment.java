/*
 * Shows a paged list of group-purchase orders for the order type that a subclass returns from
 * getOrderType, and inherits the order actions of BaseOrderActionFragment. initView builds the
 * OrderListPresenter, wires the recycler view to an adapter over orderList, and requests the first
 * page. The presenter answers through loadDataComplete, loadDataEmpty or loadDataFail. pageNum is
 * shared by every request and callback: refresh and reload reset it to 1, and each completed page
 * sets it to the next page to ask for. removeItem drops an order from the list locally without a
 * new request.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.GPOrderAdapter;
import com.cysalix.mixc.ListDataView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.OrderEventBus;
import com.cysalix.mixc.OrderListPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.GPGoodOrderDetailActivity;
import com.cysalix.mixc.model.GPOrderModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGPGoodOrderCenterFragment extends BaseOrderActionFragment implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, ListDataView<GPOrderModel> , OrderEventBus.OrderEventListener{
    private CustomRecyclerView recyclerView;
    private GPOrderAdapter adapter;
    private OrderListPresenter presenter;
    private List<GPOrderModel> orderList = new ArrayList<>();
    private int pageNum = 1;
    private Context context;
    public static String GP_ORDER_MODEL = "GPOrderModel";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gpgood_order_list;
    }

    @Override
    protected void initView() {
        // Runs the parent setup first so its action presenters and dialogs exist. The presenter
        // and the recycler view must then both be in place before loadData, since the request uses
        // the presenter and the list callbacks use the recycler view.
        super.initView();
        context = getActivity();
        initDialogAndPayTypes();
        initPresenters();
        showLoadingView();
        loadData();
    }


    private void initDialogAndPayTypes() {
        presenter = new OrderListPresenter(this);
    }


    private void initPresenters() {

        recyclerView = (CustomRecyclerView) $(R.id.recycler_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(context)
                .createDividerByColorId(R.color.backgroud_color, 30, false));
        adapter = new GPOrderAdapter(context, orderList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
    }

    public abstract int getOrderType();

    protected void setPageNum(int mPageNum){
        this.pageNum = mPageNum;
    }

    protected void loadData() {
        // Always requests the page held in pageNum, so onLoadMore relies on loadDataComplete
        // having advanced it.
        presenter.requestOrderList(getOrderType(), pageNum);

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes orderList directly, the same list the adapter was built over.
        GPGoodOrderDetailActivity.gotoOrderDetailActvitiy(getContext(), orderList.get(position).getOrderNo());
    }

    @Override
    public void loadDataFail(String failString) {
        if (!isFinish) {
            // pageNum is 1 only before the first page arrives or after a refresh or reload, so a
            // failure there replaces the list with the error view. A failed later page keeps the
            // rows, stops both spinners and shows the message as a toast.
            if (pageNum == 1) {
                showErrorView(failString, -1);
            } else {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                ToastUtils.toast(getContext(), failString);
            }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        recyclerView.setLoadingMoreEnabled(isEnable, false);
        if (!isEnable) {
            recyclerView.setNoMore(false);
        }
    }

    @Override
    public void loadDataComplete(List<GPOrderModel> list) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Takes the page number from the presenter rather than from pageNum, then appends and
        // advances. If the presenter reports page 1, the list is replaced and pageNum becomes 2,
        // so the next onLoadMore asks for page 2.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            orderList.clear();
        }
        orderList.addAll(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataEmpty() {
        if (pageNum == 1) {
            showEmptyView(ResourceUtils.getString(MixcApplication.getInstance(), R.string.gplist_order_list_null),R.mipmap.icon_no_order);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(MixcApplication.getInstance(), R.string.gplist_order_list_null);
        }
    }

    @Override
    public void onReload() {
        showLoadingView();
        pageNum = 1;
        loadData();
    }

    @Override
    protected void removeItem(String orderNo) {
        // Stops at the first matching order number. The break also ends the for-each loop right
        // after the removal, which would otherwise throw ConcurrentModificationException on the
        // next step.
        for (GPOrderModel item : orderList) {
            if (item.getOrderNo().equals(orderNo)) {
                orderList.remove(item);
                break;
            }
        }
        // Refreshes even when no order matched; once the list is empty, the empty view replaces
        // it.
        adapter.notifyDataSetChanged();
        if (orderList.isEmpty()) {
            showEmptyView(ResourceUtils.getString(context, R.string.gplist_order_list_null),R.mipmap.icon_no_order);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public List<GPOrderModel> getList() {
        return orderList;
    }

    public GPOrderAdapter getAdapter() {
        return adapter;
    }
}
