/*
 * Abstract Retrofit callback for BaseLibResultData responses. onResponse checks the code in the
 * body: 0 goes to onSuccess with the data cast to T. Any other code is first offered to the
 * subclass through handlerFetchDataFail. Transport failures become network or request errors
 * depending on connectivity. Every result method hands itself and its arguments to
 * RestfulCallbackHelper.
 */
package com.cysalix.lib.restful.callback;

import android.preference.PreferenceManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ToastUtils;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import com.cysalix.mixc.RestfulCallbackHelper;

/**
 *
 * 基类回调
 */
public abstract class BaseLibCallback< T > implements Callback< BaseLibResultData< T > >, BaseLibRestfulResultCallback< T > {

    @Override
    public void onResponse(final Call< BaseLibResultData< T > > call, final Response< BaseLibResultData< T > > response) {
        // A null response is reported as a request error with code 0 and an empty message.
        if (response == null) {
            onFail(BaseLibRestfulResultCallback.ErrorType.ERROR_REQUEST, 0, "");
            return;
        }
        BaseLibResultData baseLibResultData = response.body();
        // A cancelled call reports nothing.
        if (!call.isCanceled()) {
            if (baseLibResultData != null) {
                if (baseLibResultData.getTimestamp() != 0) {
                    BaseLibApplication.getInstance().setServiceTimestamp(baseLibResultData.getTimestamp());
                }
                // Code 0 always goes to onSuccess, even when the data is null; onResponse never
                // calls onEmpty.
                if (baseLibResultData.getCode() == 0) {
                    onSuccess((T) baseLibResultData.getData());
                } else {
                    // The subclass returns true when it has handled the error; false makes onFail
                    // report it.
                    if (!handlerFetchDataFail(baseLibResultData)) {
                        onFail(BaseLibRestfulResultCallback.ErrorType.EROOR_DATA, baseLibResultData.getCode(), baseLibResultData.getMessage());
                    }
                }
            } else {
                // Retrofit leaves the body null for non-2xx statuses, so those arrive here as a
                // data error with code 0.
                onFail(BaseLibRestfulResultCallback.ErrorType.EROOR_DATA, 0, BaseLibApplication.getInstance().getString(R.string.unknow_error));
            }
        }
    }

    public abstract boolean handlerFetchDataFail(BaseLibResultData baseLibResultData);

    @Override
    public void onFailure(final Call< BaseLibResultData< T > > call, final Throwable exception) {
        LogUtil.e("error", exception.toString());
        BaseLibApplication context = BaseLibApplication.getInstance();

        if (BaseLibApplication.IS_DEBUG) {
            // In debug builds with capture on, the raw exception is also shown in a toast.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setting_catch_net_data", false)) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "net err " + exception.toString());
            }
        }

        if (!call.isCanceled()) {
            // No connectivity gives ERROR_NETWORK; a failure while the network is up gives
            // ERROR_REQUEST.
            if (!NetTools.isNetworkAvailable(context)) {
                onFail(BaseLibRestfulResultCallback.ErrorType.ERROR_NETWORK, 0, BaseLibApplication.getInstance().getString(R.string.network_unavailable));
            } else {
                onFail(BaseLibRestfulResultCallback.ErrorType.ERROR_REQUEST, 0, BaseLibApplication.getInstance().getString(R.string.network_not_available));
            }
        }

        //最后中断网络请求
        call.cancel();
    }

    /**
     * onReLogin
     */
    @Override
    public void onReLogin() {
        // Each override below passes this callback to RestfulCallbackHelper, so the helper can
        // call back into the subclass.
        RestfulCallbackHelper.onStart(this);
    }

    @Override
    public void onSuccess(final T data) {
        RestfulCallbackHelper.onResult(this, data);
    }

    @Override
    public void getDataSuccess(final BaseLibResultData< T > data) {
        RestfulCallbackHelper.onSuccess(this, data);
    }

    /**
     * onEmpty
     */
    @Override
    public void onEmpty(int code) {
        RestfulCallbackHelper.onResponseCode(this, code);
    }

    @Override
    public void onFail(ErrorType errorType, int code, String msg) {
        RestfulCallbackHelper.onError(this, errorType, code, msg);
    }
}
