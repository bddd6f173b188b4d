/*
 * Places a rental order. It copies the category, stock, amount, pay way and contact mobile out of
 * PayInfoModel, adds the current mall number, and posts them to the order-creation path; the
 * confirmed order arrives in the callback.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.rental.model.PayInfoModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;
import com.cysalix.mixc.rental.restful.RentalRestful;

import java.util.HashMap;

/**
 * 租借下单
 */
public class RentalPurchaseRequest extends MallBaseHelper {

    public void requestPurchase(PayInfoModel payInfo, LoadCallback<RentalPurchaseConfirmedModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The mall comes from the helper's current mall and not from payInfo.
        params.put("mallNo", getMallNo());
        params.put("categoryId", payInfo.getCategoryId());
        params.put("stockId", payInfo.getStockId());
        params.put("orderAmt", payInfo.getOrderAmt());
        // The pay way is an int turned into text; the other fields are sent as the model returns
        // them.
        params.put("payWay", String.valueOf(payInfo.getPayWay()));
        params.put("contactMobile", payInfo.getContactMobile());
        createApi(RentalRestful.class).confirmToPurchase(getProtocolParams(RentalApiPaths.GENERATE_ORDER_PATH, params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
