/*
 * Lists group-purchase orders of type 2. It registers with OrderStatusManager before the base
 * setup runs. When an order event has status 1 or 4, it refetches from page 1. For status 5 it
 * removes that order's row. Null events and other statuses are ignored.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderStatusManager;

/**
 * @desc 拼购-待消费
 */
public class GPGoodOrderWaitConsumeFragment extends BaseGPGoodOrderCenterFragment {

    @Override
    public int getOrderType() {
        return 2;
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
                case 4:
                    setPageNum(1);
                    loadData();
                    break;
                case 5:
                    removeItem(orderEvent.getOrderNo());
                    break;
            }
        }
    }


    @Override
    protected String getPageId() {
        return "104203";
    }


}
