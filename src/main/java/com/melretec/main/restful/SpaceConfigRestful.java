/*
 * Loads the floating shopping entry configuration, caches it in memory and preferences, and
 * broadcasts it over EventBus; it also reports user actions on that entry. getSpaceConfig builds
 * the gateway call on demand and uses isLoadingHomeBuoy to allow one request at a time. Whichever
 * way the request ends, a model is saved and posted, and cancelHomeBuoyCall clears the flag and
 * the call. A failure or an empty container URL is replaced by a model holding a fixed fallback
 * URL.
 */
package com.melretec.main.restful;

import android.text.TextUtils;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.BasePrefs;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import retrofit2.http.Headers;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.activity.space.model.SpaceConfigModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮购物车、购物袋配置
 */
public class SpaceConfigRestful {
    /**
     * Null until the first request in this process finishes.
     */
    private SpaceConfigModel mSpaceConfigModel;
    /**
     * True from enqueue until a callback runs, which blocks a second concurrent request.
     */
    private boolean isLoadingHomeBuoy = false;
    private static volatile SpaceConfigRestful mAppConfigRestful;
    private Call<BaseLibResultData<SpaceConfigModel>> mHomeBuoyCall;
    private Call<BaseLibResultData> mHomeBuoyActionCall;

    private void initConfigCall() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("apiVersion", "2.0");
        mHomeBuoyCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(SpaceConfig.class).getSpaceConfig(ApiRequestParams.buildRequestParams("mixc.app.mixcmarket.detail", map));
    }

    /**
     * Dropping the call is needed because a Retrofit Call can be enqueued only once; the next
     * getSpaceConfig then builds a fresh one.
     */
    private void cancelHomeBuoyCall() {
        isLoadingHomeBuoy = false;
        mHomeBuoyCall = null;
    }

    public static SpaceConfigRestful newInstance() {
        if (mAppConfigRestful == null) {
            synchronized (SpaceConfigRestful.class) {
                if (mAppConfigRestful == null) {
                    mAppConfigRestful = new SpaceConfigRestful();
                }
            }
        }
        return mAppConfigRestful;
    }

    public void getSpaceConfig() {
        if (mHomeBuoyCall == null) {
            initConfigCall();
        }
        // A request already in flight makes this call return without enqueuing; that request's
        // result is still posted.
        if (isLoadingHomeBuoy) {
            return;
        }
        isLoadingHomeBuoy = true;
        mHomeBuoyCall.enqueue(new MixcBaseCallback<SpaceConfigModel>() {

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String errorInfo) {
                // On failure a default model with the fallback URL is saved and posted, so
                // listeners are told even when the network fails.
                mSpaceConfigModel = new SpaceConfigModel();
                mSpaceConfigModel.setSpaceContainerUrl("mixc://app/shoppingcar");
                BasePrefs.saveObject(BaseCommonLibApplication.getAppContext(), "SpaceConfigModel", mSpaceConfigModel);
                EventBus.getDefault().post(mSpaceConfigModel);
                cancelHomeBuoyCall();
            }

            @Override
            public void onSuccess(SpaceConfigModel resultData) {
                // Null data or an empty container URL is handled like a failure and replaced by
                // the fallback.
                if (resultData == null || TextUtils.isEmpty(resultData.getSpaceContainerUrl())) {
                    resultData = new SpaceConfigModel();
                    resultData.setSpaceContainerUrl("mixc://app/shoppingcar");
                }
                mSpaceConfigModel = resultData;
                BasePrefs.saveObject(BaseCommonLibApplication.getAppContext(), "SpaceConfigModel", mSpaceConfigModel);
                EventBus.getDefault().post(mSpaceConfigModel);
                cancelHomeBuoyCall();
            }
        });

    }

    public SpaceConfigModel getSpaceConfigModel() {
        return mSpaceConfigModel;
    }

    public void homeBuoyAction(String id, String action) {
        // Sends action and id as signed form fields; both callbacks ignore the outcome.
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("action", action);
        map.put("id", id);
        Call<BaseLibResultData> call = RestApiInterfaceFactory.newInstance().createRetrofitInterface(SpaceConfig.class).homeBuoyAction(ApiRequestParams.buildSignedStringParams("v1/recommend/homeBuoyAction", map));
        call.enqueue(new MixcBaseCallback() {

            @Override
            public void onSuccess(Object resultData) {

            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String errorInfo) {

            }
        });
    }

    public interface SpaceConfig {
        /**
         * The config request goes through the gateway with its header, while homeBuoyAction posts
         * straight to its own path without that header.
         */
        @POST("gateway")
        @Headers("url_header:gateway")
        @FormUrlEncoded
            //首页悬浮购物车配置
        Call<BaseLibResultData<SpaceConfigModel>> getSpaceConfig(@FieldMap Map<String, String> map);

        /**
         * 悬浮按钮-购物袋、购物车
         */
        @POST("v1/recommend/homeBuoyAction")
        @FormUrlEncoded
        Call<BaseLibResultData> homeBuoyAction(@FieldMap Map<String, String> map);
    }
}
