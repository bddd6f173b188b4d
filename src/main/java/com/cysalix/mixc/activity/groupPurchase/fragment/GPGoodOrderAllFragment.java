/*
 * Shows the order list for order type 0 and keeps it in step with OrderEventBus: an event of type
 * 3 removes that order's row, and every other event reloads from page 1. After a payment, it opens
 * the pay-success screen and reloads. onCountdown sets the matching order to status 5.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.content.Intent;

import com.cysalix.mixc.OrderEventBus;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.activity.groupPurchase.GPOrderPaySuccessfulActivity;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;

/**
 * 订单中心-全部订单
 */
public class GPGoodOrderAllFragment extends BaseGPGoodOrderCenterFragment {

    @Override
    public int getOrderType() {
        return 0;
    }

    private String selectedOrderNo;

    @Override
    protected void initView() {
        // Registers for order events before the parent setup sends the first request.
        OrderEventBus.getInstance().register(this);
        super.initView();
    }

    @Override
    public void orderStatusChange(OrderEvent event) {
        if (event.getType() == 3) {
            removeItem(event.getOrderNo());
        } else {
            initDialogAndPayTypes();
        }
    }

    @Override
    public void paySuccessful(VerifyPayResultData data) {
        super.paySuccessful(data);
        Intent intent = new Intent(getContext(), GPOrderPaySuccessfulActivity.class);
        intent.putExtra("consumeInfo", data.getConsumeInfo());
        // Uses selectedOrderNo from payOrder, since the parent's selected order is private.
        intent.putExtra("orderNo", selectedOrderNo);
        startActivity(intent);

        setPageNum(1);
        loadData();
    }

    /**
     * Unrelated to the parent's private method of the same name; it only resets to page 1 and
     * reloads.
     */
    private void initDialogAndPayTypes() {
        setPageNum(1);
        loadData();
    }

    @Override
    public void payOrder(GPOrderModel model) {
        super.payOrder(model);
        this.selectedOrderNo = model.getOrderNo();
    }

    @Override
    public void onCountdown(String orderNo) {
        for (GPOrderModel item : getList()) {
            if (item.getOrderNo().equals(orderNo)) {
                // Only the first matching order changes; the break ends the scan there.
                item.setStatus(5);
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected String getPageId() {
        return "104201";
    }
}
