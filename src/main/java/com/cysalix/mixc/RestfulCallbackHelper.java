/*
 * Static counterparts of the BaseLibRestfulResultCallback events, each taking the callback as its
 * first argument and doing nothing. None of them uses the class's type parameter T.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;

/**
 * restful 回调事件的空实现
 */
public final class RestfulCallbackHelper<T> {

    public static void onStart(BaseLibRestfulResultCallback baseLibRestfulResultCallback) {
    }

    public static void onResult(BaseLibRestfulResultCallback baseLibRestfulResultCallback, Object o) {
    }

    public static void onError(BaseLibRestfulResultCallback baseLibRestfulResultCallback, BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
    }

    public static void onResponseCode(BaseLibRestfulResultCallback baseLibRestfulResultCallback, int responseCode) {
    }

    public static void onSuccess(BaseLibRestfulResultCallback baseLibRestfulResultCallback, BaseLibResultData baseLibResultData) {
    }

}
