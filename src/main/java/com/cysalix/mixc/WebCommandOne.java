/*
 * Handles the page command "orderEvent". name() and getParamsClass() tell a caller which command
 * this is and how to parse its params. execute then reposts the order's event type and number on
 * the default EventBus, so any subscriber that is registered at that moment receives it.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.web.model.BaseCmdParamsModel;
import com.melretec.basecommonlib.web.model.OrderStatusCmdParamsModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Page command "orderEvent": the page changed an order; native order pages hear it as an OrderEvent.
 */
public class WebCommandOne implements WebCommand {

    @Override
    public String name() {
        return "orderEvent";
    }

    @Override
    public Class<? extends BaseCmdParamsModel> getParamsClass() {
        return OrderStatusCmdParamsModel.class;
    }

    @Override
    public void execute(Context context, BaseCmdParamsModel params, H5BridgeView callback) {
        // Params of any other type, or null, are dropped without posting anything.
        if (params instanceof OrderStatusCmdParamsModel) {
            OrderStatusCmdParamsModel order = (OrderStatusCmdParamsModel) params;
            EventBus.getDefault().post(new OrderEvent(order.getEventType(), order.getOrderNo()));
        }
    }
}
