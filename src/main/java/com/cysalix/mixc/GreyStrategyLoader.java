/*
 * Fetches grey strategy settings for a fixed list of feature codes over REST, stores a non-empty
 * result in the application, and reports the outcome by posting a GreyChangedEvent built with 2 on
 * the default EventBus. load builds the Retrofit call through buildRequest when none exists and
 * enqueues it only while requesting is false. onSuccess, onEmpty and onFail each clear the call
 * and the flag, so the next load builds a fresh request. getInstance hands out one shared loader.
 */
package com.cysalix.mixc;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;
import com.melretec.basecommonlib.utils.PublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GreyStrategyLoader implements RestfulResultCallback {
    public Call<ListResultData<AppGreyInfoModel>> request;
    public volatile static GreyStrategyLoader instance;
    public static final String GREY_STRATEGY_API_NAME = "mixc.app.greyStrategy.findGreyStrategies";
    public boolean requesting = false;

    @Override
    public void getDataSuccess(int apiId, BaseLibResultData resultData) {
        DataSuccessDispatcher.dispatch(this, apiId, resultData);
    }

    /**
     * Double-checked locking; because instance is volatile, another thread never sees a partly
     * constructed loader.
     */
    public static GreyStrategyLoader getInstance() {
        if (instance == null) {
            synchronized (GreyStrategyLoader.class) {
                if (instance == null) {
                    instance = new GreyStrategyLoader();
                }
            }
        }
        return instance;
    }

    public final void clearRequest() {
        request = null;
        requesting = false;
    }

    public void load() {
        if (request == null) {
            buildRequest();
        }
        // While a call is in flight load does nothing; if enqueue throws, requesting is reset so a
        // later load can try again.
        if (!requesting) {
            requesting = true;
            try {
                request.enqueue(new ListDataCallBack<>(this));
            } catch (Exception e) {
                requesting = false;
            }
        }
    }

    public final void buildRequest() {
        // Each call replaces request with a new call that carries the four codes under the codes
        // key.
        Map<String, Object> parameter = new HashMap<>();
        List<String> codes = new ArrayList<>();
        codes.add("appReversion20220530");
        codes.add("feature_post_test");
        codes.add("discovery1115");
        codes.add("feed_billboard");
        parameter.put("codes", codes);
        request = RestApiInterfaceFactory.newInstance().createRetrofitInterface(GreyStrategyApi.class).findGreyStrategies(ApiRequestParams.buildRequestParams(GREY_STRATEGY_API_NAME, parameter));
    }

    @Override
    public void onSuccess(int apiId, BaseRestfulResultData resultData) {
        // Unchecked cast: the result is expected to be the list result delivered through the
        // ListDataCallBack enqueued in load.
        BaseRestfulListResultData<AppGreyInfoModel> listResultData = (BaseRestfulListResultData<AppGreyInfoModel>) resultData;
        List<AppGreyInfoModel> list = listResultData.getList();
        // A null or empty list keeps the previously stored grey info, yet the event below still
        // reports success.
        if (list != null && list.size() > 0) {
            BaseCommonLibApplication.getApp().setAppGreyInfos(list);
        }
        AnalysisHelper.configure(BaseCommonLibApplication.getInstance(), PublicMethod.getAnalysysProperties());
        GreyChangedEvent event = new GreyChangedEvent(2);
        event.setSuccess(true);
        EventBus.getDefault().post(event);
        // Here clearRequest runs after the post, unlike in onEmpty and onFail, so a load made
        // while the event is being delivered still sees requesting and does nothing.
        clearRequest();
    }

    @Override
    public void onEmpty(int apiId) {
        clearRequest();
        GreyChangedEvent event = new GreyChangedEvent(2);
        event.setSuccess(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFail(int apiId, ErrorType errorType, int errorCode, String errorMessage) {
        clearRequest();
        GreyChangedEvent event = new GreyChangedEvent(2);
        event.setSuccess(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReLogin() {
        // Uses the interface's default handling and leaves request and requesting unchanged.
        RestfulResultCallback.super.onReLogin();
    }
}
