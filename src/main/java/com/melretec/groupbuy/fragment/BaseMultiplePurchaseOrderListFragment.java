/*
 * Concrete base for purchase-order list pages over MultiplePurchaseOrderModel, where a subclass
 * supplies getListType and that value is passed to the list presenter. It builds and keeps the
 * adapter, routes a tapped order to its detail page by type, and shows an empty view when there
 * are no orders. removeOrder and updateOrderStatus edit the shared items list in place and refresh
 * through the kept adapter, so they need createAdapter to have run.
 */
package com.melretec.groupbuy.fragment;

import android.text.TextUtils;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MultiplePurchaseOrderAdapter;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.presenter.MultiplePurchaseListPresenter;

/**
 * 拼购订单基类
 *
 */
public abstract class BaseMultiplePurchaseOrderListFragment extends BaseMultiplePurchaseOrderListActionFragment<MultiplePurchaseOrderModel, MultiplePurchaseOrderAdapter, MultiplePurchaseListPresenter> {

    /**
     * Kept so removeOrder and updateOrderStatus can refresh the list after changing items.
     */
    public MultiplePurchaseOrderAdapter orderAdapter;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public MultiplePurchaseListPresenter createPresenter() {
        // getListType is called here, so a subclass must be able to answer it as soon as the
        // presenter is created.
        return new MultiplePurchaseListPresenter(this, getListType());
    }

    @Override
    public MultiplePurchaseOrderAdapter createAdapter() {
        orderAdapter = new MultiplePurchaseOrderAdapter(getContext(), items, this);
        return orderAdapter;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public void onItemSelected(int position, MultiplePurchaseOrderModel model) {
        // Type 12 opens the sell detail, type 19 the eco detail, type 2 with a delivery way other
        // than 5 the delivery detail, and all others MixtureOrderDetailActivity.
        if (model.getType() == 12) {
            ARouter.newInstance().build("/orderSellDetail?orderNo=%1$s").withString("orderNo", model.getOrderNo()).navigation();
        } else if(model.getType() == 19){
            RouterNavigator.openEcoOrderDetail(model.getOrderNo());
        }else if(model.getType() == 2 && model.getDeliveryWay() != 5){
            ARouter.newInstance().build("/deliveryOrderDetail?orderNo=%1$s").withString("orderNo", model.getOrderNo()).navigation();
        }else {
            MixtureOrderDetailActivity.start(getContext(), model.getOrderNo());
        }
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // Skipped while the fragment has no context.
        if (getContext() != null) {
            String emptyView = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gplist_order_list_null);
            showEmptyView(emptyView, R.mipmap.flash_sale_empty);
        }

    }

    /**
     * 订单列表类型
     *
     * @return 列表类型
     */
    public abstract int getListType();


    public void removeOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // Only the first match is removed. The break right after remove is needed, because
        // continuing the for-each loop after changing the list would throw
        // ConcurrentModificationException. Each model needs a non-null order number, or equals is
        // called on null.
        for (MultiplePurchaseOrderModel model : items) {
            if (model.getOrderNo().equals(orderNo)) {
                items.remove(model);
                break;
            }
        }
        // The adapter is refreshed even when no order matched; a list emptied here shows the same
        // empty view as loadDataEmpty.
        orderAdapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            String emptyView = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gplist_order_list_null);
            showEmptyView(emptyView, R.mipmap.flash_sale_empty);
        }
    }

    @Override
    public void onCountdownEnd(String orderNo) {

    }

    public void updateOrderStatus(String orderNo) {
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        // Only list type 0 is updated and other lists ignore the call; the first matching order
        // gets status 3 and the whole adapter is refreshed.
        if(items != null && items.size() > 0 && getListType() == 0){
            for (int i = 0;i < items.size();i++){
                MultiplePurchaseOrderModel model = items.get(i);
                if(model != null && orderNo.equals(model.getOrderNo())){
                    model.setOrderStatus(3);
                    orderAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }
}
