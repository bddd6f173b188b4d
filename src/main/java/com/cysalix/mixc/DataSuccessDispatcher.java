/*
 * Unwraps a library result and passes its data to the callback's onSuccess with the request id.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 把 getDataSuccess 收到的结果交给页面的 onSuccess
 */
public class DataSuccessDispatcher {

    public static void dispatch(RestfulResultCallback callback, int id, BaseLibResultData result) {
        // A null callback or result is ignored.
        if (callback == null || result == null) {
            return;
        }
        Object data = result.getData();
        // Data of any other type, or null data, is dropped without a call.
        if (data instanceof BaseRestfulResultData) {
            callback.onSuccess(id, (BaseRestfulResultData) data);
        }
    }
}
