/*
 * Handles the page command "orderStatusEvent". It takes the same params class as "orderEvent" and
 * differs only in the event it posts. execute reads the event type and order number and sends them
 * on the default EventBus as an OrderStatusEvent.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.web.model.BaseCmdParamsModel;
import com.melretec.basecommonlib.web.model.OrderStatusCmdParamsModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Page command "orderStatusEvent": an order's status changed on the page; native pages hear it as an OrderStatusEvent.
 */
public class WebCommandTwo implements WebCommand {

    @Override
    public String name() {
        return "orderStatusEvent";
    }

    @Override
    public Class<? extends BaseCmdParamsModel> getParamsClass() {
        return OrderStatusCmdParamsModel.class;
    }

    @Override
    public void execute(Context context, BaseCmdParamsModel params, H5BridgeView callback) {
        // Params that are null or not OrderStatusCmdParamsModel are ignored silently.
        if (params instanceof OrderStatusCmdParamsModel) {
            OrderStatusCmdParamsModel order = (OrderStatusCmdParamsModel) params;
            EventBus.getDefault().post(new OrderStatusEvent(order.getEventType(), order.getOrderNo()));
        }
    }
}
