/*
 * Handles a Retrofit response for requests whose result carries no typed payload and routes it to
 * the BaseCallback success or failure hooks. A zero result code succeeds; any other code is first
 * offered to handleResponseError.
 */
package com.cysalix.lib.restful.callback;

import static com.cysalix.lib.restful.constants.BaseRestfulConstant.R_CODE_SUCCESSFULL;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import retrofit2.Response;

public class NoDataCallBack<T> extends BaseCallback<T> {

    public NoDataCallBack(RestfulResultCallback callBack) {
        super(callBack);
    }

    public NoDataCallBack(int requestCode, RestfulResultCallback callBack) {
        super(requestCode, callBack);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            // A null response is reported as a request error with code 0 and an empty message.
            onFail(RestfulResultCallback.ErrorType.ERROR_REQUEST, 0, "");
            return;
        }

        ResultData result = (ResultData) response.body();
        boolean isCancelled = call.isCanceled();
        // A cancelled call reports nothing, neither success nor failure.
        if (!isCancelled) {
            if (result != null) {
                if (result.getCode() == R_CODE_SUCCESSFULL) {
                    onSuccess((BaseRestfulResultData) result.getData());
                } else {
                	boolean flag = handleResponseError(result);
                	// onFail runs only when handleResponseError returns false, so a code it
                	// handles reaches no failure callback.
                	if (!flag) {
                		onFail(RestfulResultCallback.ErrorType.EROOR_DATA, result.getCode(), result.getMessage());
					}
                }
            } else {
                onFail(RestfulResultCallback.ErrorType.EROOR_DATA, 0, BaseLibApplication.getInstance().getString(R.string.unknow_error));
            }
        }
    }
}
