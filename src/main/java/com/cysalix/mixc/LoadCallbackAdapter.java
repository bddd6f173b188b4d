/*
 * Bridges the network layer's MixcBaseCallback to a LoadCallback: onSuccess goes to
 * loadDataSuccess, and onFail goes to onError with the same error type, code and message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

/**
 * Hands a request's data, or its failure, unchanged to a LoadCallback.
 */
public class LoadCallbackAdapter<T> extends MixcBaseCallback<T> {

    /**
     * Must be non-null; both paths call it without a check.
     */
    private final LoadCallback<T> callback;

    public LoadCallbackAdapter(LoadCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.loadDataSuccess(data);
    }

    @Override
    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
        callback.onError(errorType, code, message);
    }
}
