/*
 * Lists group-purchase orders of type 1. It registers with OrderStatusManager before the base
 * setup runs, and removes an order's row when that order's status event is 1 or 2.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderStatusManager;

/**
 * @desc 拼购-待付款
 */
public class GPGoodOrderWaitPayFragment extends BaseGPGoodOrderCenterFragment {

    @Override
    public int getOrderType() {
        return 1;
    }

    @Override
    protected void initView() {
        OrderStatusManager.getInstance().addListener(this);
        super.initView();
    }


    @Override
    public void orderStatusChange(OrderEvent orderEvent) {
        if(orderEvent != null){
            int status = orderEvent.getStatus();
            switch (status){
                case 1:
                case 2:
                    removeItem(orderEvent.getOrderNo());
                    break;
            }
        }
    }


    /**
     * When an order's countdown ends, its row is removed directly, whereas the detail page instead
     * marks the order as status 5.
     */
    @Override
    public void onCountdown(String orderNo) {
        removeItem(orderNo);
    }

    @Override
    protected String getPageId() {
        return "104202";
    }


}
