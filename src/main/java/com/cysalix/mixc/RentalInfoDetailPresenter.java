/*
 * Loads rental category detail for an id by sending a request built from the id and a protocol
 * path, then forwards the parsed model or the error to the caller's LoadCallback.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.restful.RentalRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class RentalInfoDetailPresenter extends MallBaseHelper implements RentalInfoContracts.RentalInfoLoader {

    @Override
    public void loadRentalInfoDetail(String typeId, LoadCallback<RentalInfoDetailModel> callback) {
        // A null or empty id shows a toast and returns without touching the callback, so the
        // caller gets neither success nor error.
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.toast(BaseLibApplication.getInstance(), "id为空！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", typeId);
        // createApi and getProtocolParams come from the base helper; enqueue runs the request
        // asynchronously, and each outcome reaches the callback once through onSuccess or onFail.
        createApi(RentalRestful.class)
                .fetchRentalInfoDetailData(getProtocolParams("v2/rental/category/id", params))
                .enqueue(new MixcBaseCallback<RentalInfoDetailModel>() {
                    @Override
                    public void onSuccess(RentalInfoDetailModel result) {
                        callback.loadDataSuccess(result);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errCode, String errMsg) {
                        callback.onError(errorType, errCode, errMsg);
                    }
                });
    }
}
