package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.groupbuy.restful.ShoppingCarRestful;

import java.util.HashMap;

/**
 * The member's default delivery address from the gateway.
 */
public class AddressRepository extends MallBaseHelper {

    public void getDefaultAddress(final LoadCallback<H5AddressInfoModel> callback) {
        createApi(ShoppingCarRestful.class).getDefaultAddress(ApiRequestParams.buildRequestParams("mixc.app.address.default", new HashMap<String, Object>()))
                .enqueue(new MixcBaseCallback<H5AddressInfoModel>() {
                    @Override
                    public void onSuccess(H5AddressInfoModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String content) {
                        callback.onError(type, code, content);
                    }
                });
    }
}
