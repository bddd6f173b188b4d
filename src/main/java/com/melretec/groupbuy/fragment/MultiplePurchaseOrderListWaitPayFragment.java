/*
 * The awaiting-payment tab, list type 1, which observes order events between initData and
 * onDestroyView. Event types 1 and 2 reload from page 1, and null or other types are ignored.
 */
package com.melretec.groupbuy.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;

/**
 * 待付款
 *
 */
public class MultiplePurchaseOrderListWaitPayFragment extends BaseMultiplePurchaseOrderListFragment
implements OrderObserverManager.OrderObserver {

    @Override
    public void showUploadStart() {

    }


    @Override
    public void showUploadSuccess(String msg) {

    }
  @Override
    public void onCountdownEnd(String orderNo) {
        removeOrder(orderNo);
    }

    @Override
    public String getPageId() {
        return "104207";
    }

    @Override
    public int getListType() {
        return 1;
    }

    @Override
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent != null){
           if (orderEvent.getType() == 1 ||orderEvent.getType() ==2) {
               loadPage(1);
            }

        }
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
