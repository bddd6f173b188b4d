/*
 * Lists group-purchase orders of type 3, built on BaseGPGoodOrderCenterFragment. It registers with
 * OrderStatusManager before the base setup runs. On a status event it drops the affected row for
 * status 3 or 4 and refetches from page 1 for status 5 or 6. It also removes an order's row once
 * cancelling that order's refund succeeds.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderStatusManager;

/**
 * @desc 拼购-退款
 */
public class GPGoodOrderRefuendFragment extends BaseGPGoodOrderCenterFragment {


    @Override
    public int getOrderType() {
        return 3;
    }

    @Override
    protected void initView() {
        OrderStatusManager.getInstance().addListener(this);
        super.initView();
    }


    @Override
    public void orderStatusChange(OrderEvent orderEvent) {
        // Null events and statuses outside these cases change nothing.
        if (orderEvent != null) {
            int status = orderEvent.getStatus();
            switch (status) {
                case 3:
                case 4:
                    removeItem(orderEvent.getOrderNo());
                    break;
                case 5:
                case 6:
                    // The page number is reset before loadData so the list refetches from its
                    // first page.
                    setPageNum(1);
                    loadData();
                    break;
            }
        }
    }

    @Override
    public void cancelRefundSuccessful(String orderNo, String refundsNo) {
        super.cancelRefundSuccessful(orderNo, refundsNo);
        removeItem(orderNo);
    }


    @Override
    protected String getPageId() {
        return "104204";
    }


}
