/*
 * Fetches the member's default delivery address through the gateway method
 * mixc.app.address.default, with an empty parameter map, and hands the outcome to the caller's
 * callback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.groupbuy.restful.ShoppingCarRestful;

import java.util.HashMap;

/**
 * The member's default delivery address from the gateway.
 */
public class AddressRepository extends MallBaseHelper {

    public void getDefaultAddress(final LoadCallback<H5AddressInfoModel> callback) {
        createApi(ShoppingCarRestful.class).getDefaultAddress(ApiRequestParams.buildRequestParams("mixc.app.address.default", new HashMap<String, Object>()))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
