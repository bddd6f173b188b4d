/*
 * The all-orders tab, list type 0, which follows order events while its view exists: it registers
 * as an observer in initData before the base loads and unregisters after the base view is
 * destroyed. An event of type 3 removes that order from the list. Any type other than 3 or 8
 * reloads from page 1. When an order's countdown ends, its status is updated in place rather than
 * the order being removed.
 */
package com.melretec.groupbuy.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;

/**
 * 拼团-全部页面
 *
 */
public class MultiplePurchaseOrderListAllFragment extends BaseMultiplePurchaseOrderListFragment
        implements OrderObserverManager.OrderObserver {
    @Override
    public void showUploadStart() {

    }

    @Override
    public void showUploadSuccess(String msg) {

    }
    @Override
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getType() == 3) {
            removeOrder(orderEvent.getOrderNo());

        } else if (8 != orderEvent.getType()) {
            loadPage(1);
        }
    }

    @Override
    public String getPageId() {
        return "104206";
    }

    @Override
    public int getListType() {
        return 0;
    }
    @Override
    public void onCountdownEnd(String orderNo) {
        updateOrderStatus(orderNo);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderObserverManager.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        OrderObserverManager.getInstance().addObserver(this);
        super.initData();
    }
}
