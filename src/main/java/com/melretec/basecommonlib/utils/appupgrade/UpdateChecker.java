/*
 * Singleton that fetches the gray-release update strategy over Retrofit, stores the update flags
 * in preferences and hands the result to a listener. checkUpdate builds a signed request if none
 * is pending and enqueues it, with the requesting flag blocking overlapping requests. Results
 * return through the RestfulResultCallback methods, and each outcome handler except onReLogin
 * calls reset so that the next check starts fresh.
 */
package com.melretec.basecommonlib.utils.appupgrade;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker implements RestfulResultCallback {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_OPTIONAL = 1;

    public static final String GRAY_STRATEGY_PATH = "v1/member/gray/strategy";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile UpdateChecker instance;
    public boolean requesting = false;
    /**
     * A Retrofit Call can be enqueued only once, so reset clears it and the next checkUpdate
     * builds a new one.
     */
    public Call<ResultData<UpdateResultData>> pendingCall;
    public UpdateInfoListener infoListener;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    public final void reset() {
        pendingCall = null;
        requesting = false;
    }

    public final void createCall() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The signed query parameters are built from the path and an empty map at creation time,
        // not at enqueue time.
        pendingCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(UpdateApi.class).getGrayStrategy(ApiRequestParams.buildSignedStringParams(GRAY_STRATEGY_PATH ,paramsMap));
    }

    /**
     * A null listener keeps the previously registered one, so callers can re-trigger a check
     * without replacing it.
     */
    public void checkUpdate(UpdateInfoListener listener) {
        if (listener != null) {
            infoListener = listener;
        }
        if (pendingCall == null) {
            createCall();
        }
        // While a request is in flight, further calls only update the listener; if enqueue throws,
        // the flag is cleared so a later call can retry.
        if (!requesting) {
            requesting = true;
            try {
                pendingCall.enqueue(new BaseCallback<>(this));
            } catch (Exception ignored) {
                requesting = false;
            }
        }
    }

    @Override
    public void getDataSuccess(int tag ,BaseLibResultData data) {
        RestfulResultCallback.super.getDataSuccess(tag ,data);
    }

    @Override
    public void onFail(int tag, ErrorType errorType, int errorCode, String errorMsg) {
        reset();
    }

    @Override
    public void onSuccess(int tag, BaseRestfulResultData baseResultData) {
        UpdateResultData updateResultData = (UpdateResultData) baseResultData;
        int updateType = updateResultData.getUpdateType();
        int upgrade = updateResultData.getUpgradeType();
        // Persists updateType under "isHasUpdate" and upgradeType under "isEnforceUpdate" before
        // notifying the listener, so the listener already sees the saved values.
        BasePrefs.saveInteger(BaseCommonLibApplication.getAppContext(), "isHasUpdate", updateType);
        BasePrefs.saveInteger(BaseCommonLibApplication.getAppContext(), "isEnforceUpdate", upgrade);

        if (infoListener != null) {
            infoListener.onUpdateInfo(updateResultData);
        }

        // Clears the call and the requesting flag last, after the listener has run.
        reset();
    }

    @Override
    public void onReLogin() {

    }

    @Override
    public void onEmpty(int tag) {
        reset();
    }

    public interface UpdateApi {

        @GET(GRAY_STRATEGY_PATH)
        Call<ResultData<UpdateResultData>> getGrayStrategy(@QueryMap Map<String, String> paramsMap);
    }

    public interface UpdateInfoListener {
        void onUpdateInfo(UpdateResultData updateResultData);
    }
}
