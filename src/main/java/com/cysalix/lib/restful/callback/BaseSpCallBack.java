/*
 * BaseCallback variant that holds its receiver and id in its own fields, with a strong reference.
 * Each forwarding method is overridden to use these fields, so results are delivered for as long
 * as this callback is reachable.
 */
package com.cysalix.lib.restful.callback;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * BaseSpCallBack
 */
public class BaseSpCallBack< T > extends BaseCallback< T > {

    /**
     * Strong reference, so the receiver stays reachable while this callback is.
     */
    private RestfulResultCallback mRestfulResultCallback;

    private int mId;

    /**
     * BaseSpCallBack
     *
     * @param mRestfulResultCallback mRestfulResultCallback
     */
    public BaseSpCallBack(final RestfulResultCallback mRestfulResultCallback) {
        this(0, mRestfulResultCallback);
    }

    /**
     * BaseSpCallBack
     *
     * @param id                     id
     * @param mRestfulResultCallback mRestfulResultCallback
     */
    public BaseSpCallBack(final int id, final RestfulResultCallback mRestfulResultCallback) {
        this(id, mRestfulResultCallback, 0);
    }

    /**
     * BaseSpCallBack
     *
     * @param id                     id
     * @param mRestfulResultCallback mRestfulResultCallback
     * @param callFlag               callFlag
     */
    public BaseSpCallBack(final int id, final RestfulResultCallback mRestfulResultCallback, int callFlag) {
        // The implicit super() leaves the parent's weak reference unset, so results reach the
        // receiver only through the overrides below.
        this.mRestfulResultCallback = mRestfulResultCallback;
        this.mId = id;
        // Set through the parent's setter because the parent's field is private;
        // FLAG_DIS_HANDLE_ERROR still works in the inherited onResponse.
        setCallFlag(callFlag);
    }

    @Override
    public void onSuccess(BaseRestfulResultData responseData) {
        if (mRestfulResultCallback != null) {
            mRestfulResultCallback.onSuccess(mId, responseData);
        }
    }

    @Override
    public void onEmpty() {
        if (mRestfulResultCallback != null) {
            mRestfulResultCallback.onEmpty(mId);
        }
    }

    @Override
    public void onFail(RestfulResultCallback.ErrorType errorType, int code, String msg) {
        if (mRestfulResultCallback != null) {
            mRestfulResultCallback.onFail(mId, errorType, code, msg);
        }
    }

    @Override
    public void onReLogin() {
        if (mRestfulResultCallback != null) {
            mRestfulResultCallback.onReLogin();
        }
    }

}
