/*
 * BaseCallback for responses whose body is a ListResultData. On code 0 with data, the list is
 * wrapped in a BaseRestfulListResultData and passed to onSuccess; with null data, onEmpty is
 * called. Unlike the parent, it does not store the server timestamp and does not check callFlag,
 * so handleResponseError always runs for error codes.
 */
package com.cysalix.lib.restful.callback;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.Call;
import retrofit2.Response;

/**
 * ListDataCallBack
 */
public class ListDataCallBack< T > extends BaseCallback< T > {

    /**
     * ListDataCallBack
     *
     * @param callback callback
     */
    public ListDataCallBack(final RestfulResultCallback callback) {
        super(callback);
    }

    /**
     * ListDataCallBack
     *
     * @param id       id
     * @param callback callback
     */
    public ListDataCallBack(final int id, final RestfulResultCallback callback) {
        super(id, callback);
    }

    @Override
    public void onResponse(final Call< T > call, final Response< T > response) {
        if (response == null) {
            onFail(RestfulResultCallback.ErrorType.ERROR_REQUEST, 0, "");
            return;
        }
        // The cast requires the call's response type to be ListResultData or a subclass of it; any
        // other type throws ClassCastException.
        ListResultData responseData = (ListResultData) response.body();
        if (!call.isCanceled()) {
            if (responseData != null) {
                if (responseData.getCode() == 0) {
                    if (responseData.getData() != null) {
                        // Wrapping the list lets it travel through the same
                        // onSuccess(BaseRestfulResultData) path as single results.
                        BaseRestfulListResultData restfulListResultData = new BaseRestfulListResultData();
                        restfulListResultData.setList(responseData.getData());
                        onSuccess(restfulListResultData);
                    } else {
                        onEmpty();
                    }
                } else {
                    // handleResponseError always returns false, so onFail follows every error
                    // code.
                    if (!handleResponseError(responseData)) {
                        onFail(RestfulResultCallback.ErrorType.EROOR_DATA, responseData.getCode(), responseData.getMessage());
                    }
                }
            } else {
                // Retrofit leaves the body null for non-2xx statuses, so those arrive here as a
                // data error with code 0.
                onFail(RestfulResultCallback.ErrorType.EROOR_DATA, 0, BaseLibApplication.getInstance().getString(R.string.unknow_error));
            }
        }
    }
}
