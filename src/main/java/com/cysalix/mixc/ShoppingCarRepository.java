/*
 * Each method builds a parameter map and wraps it with its gateway method name through
 * ApiRequestParams. It then enqueues the call with a LoadCallbackAdapter that relays the outcome
 * to the given callback. The calls are asynchronous and do not depend on each other, and this
 * class keeps no fields of its own.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.restful.ShoppingCarRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart's changes through the gateway: add a good, change a good's count, remove goods.
 */
public class ShoppingCarRepository extends MallBaseHelper {

    public void addShoppingCar(String type, String gbId, String skuId, LoadCallback<ShoppingCarQuantityModel> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("gbId", gbId);
        params.put("skuId", skuId);
        createApi(ShoppingCarRestful.class).addShoppingCar(ApiRequestParams.buildRequestParams("mixc.app.cart.add", params)).enqueue(new LoadCallbackAdapter<>(callback));
    }

    public void updateQuantity(String itemId, int quantity, LoadCallback<BaseRestfulResultData> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // The quantity goes in as a number, while the ids go in as strings.
        params.put("quantity", quantity);
        createApi(ShoppingCarRestful.class).updateShoppingCarGoodQuantity(ApiRequestParams.buildRequestParams("mixc.app.cart.quantity.update", params)).enqueue(new LoadCallbackAdapter<>(callback));
    }

    public void removeGoods(List<String> itemIds, LoadCallback<BaseRestfulResultData> callback) {
        Map<String, Object> params = new HashMap<>();
        // The ids are sent as one comma-joined string: ["a1","b2"] becomes "a1,b2", and a single
        // id goes alone with no comma.
        params.put("itemIds", TextUtils.join(",", itemIds));
        createApi(ShoppingCarRestful.class).deleteShoppingCarGood(ApiRequestParams.buildRequestParams("mixc.app.cart.delete", params)).enqueue(new LoadCallbackAdapter<>(callback));
    }
}
