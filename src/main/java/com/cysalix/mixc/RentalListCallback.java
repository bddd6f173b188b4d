/*
 * Adapts a network result callback to a LoadCallback: success hands over the parsed
 * RentalHomeListModel, and failure forwards error type, code and message unchanged.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.rental.model.RentalHomeListModel;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

public class RentalListCallback extends MixcBaseCallback<RentalHomeListModel> {

    private LoadCallback<RentalHomeListModel> callback;
    private RentalListPresenter presenter;

    public RentalListCallback(RentalListPresenter presenter, LoadCallback<RentalHomeListModel> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RentalHomeListModel response) {
        // callback must be non-null, since the constructor does not check it.
        callback.loadDataSuccess(response);
    }

    @Override
    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        callback.onError(errorType, errorCode, errorMsg);
    }
}
