/*
 * Generic load callback: an error with its ErrorType, response code and response content, or the
 * resulting bean of type T.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;

public interface LoadCallback<T> {
    public void onError(BaseLibRestfulResultCallback.ErrorType type, int responseCode, String responseContent);
    public void loadDataSuccess(T responseBean);

}
