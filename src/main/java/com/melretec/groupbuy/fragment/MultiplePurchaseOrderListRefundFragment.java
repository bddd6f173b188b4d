/*
 * The refund tab, list type 3, which registers as an order observer in initData and unregisters in
 * onDestroyView. Event type 3 removes the named order and stops there. Types 4 and 5 reload from
 * page 1, while null and every other type are ignored.
 */
package com.melretec.groupbuy.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;

/**
 * 拼团-退款中
 *
 */
public class MultiplePurchaseOrderListRefundFragment extends BaseMultiplePurchaseOrderListFragment
        implements OrderObserverManager.OrderObserver {

    @Override
    public void showUploadStart() {

    }

    @Override
    public void onOrderEvent(OrderEvent orderEvent) {
        if(orderEvent !=null && orderEvent.getType() == 3){
            removeOrder(orderEvent.getOrderNo());
            return;
        }
        if(orderEvent!=null && (orderEvent.getType() == 5 ||orderEvent.getType()==4)){
            loadPage(1);
        }
    }

    @Override
    public void showUploadSuccess(String msg) {

    }

    @Override
    public String getPageId() {
        return "104209";
    }

    @Override
    public int getListType() {
        return 3;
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
