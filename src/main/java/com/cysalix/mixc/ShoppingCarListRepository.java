/*
 * Fetches the member's cart by sending gateway method "mixc.app.cart.list" with an empty parameter
 * map. The per-mall list goes to the callback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.restful.ShoppingCarRestful;

import java.util.HashMap;
import java.util.List;

/**
 * The member's cart, one model a mall, from the gateway.
 */
public class ShoppingCarListRepository extends MallBaseHelper {

    public void loadCartList(LoadCallback<List<ShoppingCarGoodModel>> callback) {
        createApi(ShoppingCarRestful.class).getShoppingCarList(ApiRequestParams.buildRequestParams("mixc.app.cart.list", new HashMap<String, Object>()))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
