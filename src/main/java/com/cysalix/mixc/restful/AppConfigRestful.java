/*
 * Process-wide helper that loads the app config and, separately, sends a request to a fixed wifi
 * address. Both go through Retrofit calls that are built lazily. Each request has its own
 * in-flight flag and Call field, and is enqueued with an index that the callback methods switch
 * on. Every outcome (success, failure or empty) clears that request's flag and call, so the next
 * load builds and sends a fresh request.
 */
package com.cysalix.mixc.restful;

import android.util.Log;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.DynamicUrl;
import com.cysalix.mixc.restful.resultdata.AppConfigResultData;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 应用配置
 */
public class AppConfigRestful implements RestfulResultCallback {

    /**
     * Tags handed to each BaseCallback and compared in onSuccess, onFail and onEmpty to tell the
     * two requests apart.
     */
    private static final int R_CONFIG = 1;
    private static final int R_WIFI = 2;
    /**
     * Lazily created by newInstance; every later call returns this same object.
     */
    private static AppConfigRestful mAppConfigRestful;
    /**
     * True from enqueue until a callback resets it, so repeated loadConfig calls while a request
     * is pending send nothing.
     */
    private boolean isLoadingConfig = false;
    private boolean isVerificationWifi = false;
    /**
     * Nulled after each result because a Retrofit Call can be enqueued only once; the next load
     * therefore creates a new one.
     */
    private Call<ResultData<AppConfigResultData>> mConfigCall;
    private Call<ResultData<BaseRestfulResultData>> mWifiCall;

    public static AppConfigRestful newInstance() {
        if (mAppConfigRestful == null) {
            mAppConfigRestful = new AppConfigRestful();
        }
        return mAppConfigRestful;
    }

    private void initConfigCall() {
        // The config request targets v1/config, with query parameters that UrlUtils builds from an
        // empty map.
        mConfigCall = RestApiInterfaceFactory.newInstance()
                .createRetrofitInterface(ConfigRestful.class)
                .getConfig(UrlUtils.getRequestParams("v1/config", new HashMap<String, String>()));
    }

    public void loadConfig() {
        if (null == mConfigCall) {
            initConfigCall();
        }
        if (!isLoadingConfig) {
            isLoadingConfig = true;
            mConfigCall.enqueue(new BaseCallback(R_CONFIG, this));
        }
    }

    public void initWifiInfoCall() {
        mWifiCall = RestApiInterfaceFactory.newInstance()
                .createRetrofitInterface(ConfigRestful.class)
                .wifi("http://203.0.113.1/appfreeauth.html?x=YOUR_AUTH_ID&c=YOUR_AUTH_KEY");
    }

    public void wifiInfo() {
        if (null == mWifiCall) {
            initWifiInfoCall();
        }
        if (!isVerificationWifi) {
            isVerificationWifi = true;
            mWifiCall.enqueue(new BaseCallback(R_WIFI, this));
        }
    }

    @Override
    public void onSuccess(int restfulCallbackIndex, BaseRestfulResultData result) {
        if (restfulCallbackIndex == R_CONFIG) {
            AppConfigResultData appConfigResultData = ((AppConfigResultData) result);
            // A timestamp of 0 is treated as absent, so the stored server time is only replaced by
            // a non-zero value.
            if (appConfigResultData.getTimestamp() != 0) {
                MixcApplication.getInstance().setmServiceTimeStamp(appConfigResultData.getTimestamp());
                Log.e("serviceTime", "serviceTime:" + appConfigResultData.getTimestamp());
            }
            cancelConfigCall();
        } else if (restfulCallbackIndex == R_WIFI) {
            cancelWifiCall();
        }
    }

    /**
     * Failures only reset the request's state; nothing is retried, and the next load or wifiInfo
     * call starts over.
     */
    @Override
    public void onFail(int restfulCallbackIndex, ErrorType errorType, int error, String message) {
        if (restfulCallbackIndex == R_CONFIG) {
            cancelConfigCall();
        } else if (restfulCallbackIndex == R_WIFI) {
            cancelWifiCall();
        }
    }

    @Override
    public void onEmpty(int restfulCallbackIndex) {
        if (restfulCallbackIndex == R_CONFIG) {
            cancelConfigCall();
        } else if (restfulCallbackIndex == R_WIFI) {
            cancelWifiCall();
        }
    }

    @Override
    public void onReLogin() {

    }


    private void cancelConfigCall() {
        isLoadingConfig = false;
        mConfigCall = null;
    }

    private void cancelWifiCall() {
        mWifiCall = null;
        isVerificationWifi = false;
    }

    /**
     * wifi declares an empty path and passes its whole target as the DynamicUrl argument, while
     * getConfig uses a fixed path plus a query map.
     */
    public interface ConfigRestful {
        @Get(value = "v1/config")
        Call<ResultData<AppConfigResultData>> getConfig(@QueryMap Map<String, String> map);

        @Get(value = "")
        Call<ResultData<BaseRestfulResultData>> wifi(@DynamicUrl String wifiUrl);
    }
}
