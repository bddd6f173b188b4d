/*
 * The waiting-to-consume tab, list type 2, which observes order events between initData and
 * onDestroyView. Only event types 4 and 5 trigger a reload from page 1; a null event or any other
 * type is ignored, and no order is removed locally.
 */
package com.melretec.groupbuy.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;

/**
 * 拼团-待消费
 *
 */
public class MultiplePurchaseOrderListWaitConsumeFragment extends BaseMultiplePurchaseOrderListFragment
        implements OrderObserverManager.OrderObserver {

    @Override
    public void showUploadStart() {

    }
    @Override
    public void onOrderEvent(OrderEvent orderEvent) {
        if(orderEvent!=null && (orderEvent.getType() == 5 ||orderEvent.getType()==4)){
            loadPage(1);
        }
    }
    @Override
    public void showUploadSuccess(String msg) {

    }

    @Override
    public String getPageId() {
        return "104208";
    }

    @Override
    public int getListType() {
        return 2;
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
