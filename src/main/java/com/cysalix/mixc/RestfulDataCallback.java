package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;

/**
 * Result of a data model's request: the data, or the failure with its type, code and message.
 */
public interface RestfulDataCallback<T> {
    void loadDataFail(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String msg);

    void loadDataSuccess(T data);
}
