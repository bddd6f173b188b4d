/*
 * Reports a message as read, sending its id and notification type to one of two endpoints chosen
 * by the caller's source. readMsg signs the parameters and enqueues the request with this
 * singleton as the callback target, and the success, empty, fail and re-login callbacks are all
 * empty, so the outcome is not acted on.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.QueryMap;
import com.cysalix.mixc.DataSuccessDispatcher;
import retrofit2.http.GET;
import retrofit2.Call;
import com.cysalix.mixc.ApiRequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息已读
 */
public class ReadMessageRestful implements RestfulResultCallback {
    /**
     * Volatile holder for the lazily created singleton.
     */
    public static volatile ReadMessageRestful mReadMessageRestful;

    public static int R_HOME = 1;
    public static int R_NEW_HOME = 2;

    public static ReadMessageRestful newInstance() {
        if (mReadMessageRestful == null) {
            synchronized (ReadMessageRestful.class) {
                if (mReadMessageRestful == null) {
                    mReadMessageRestful = new ReadMessageRestful();
                }
            }
        }
        return mReadMessageRestful;
    }

    /**
     * 消息已读
     *
     * @param from 来源，R_HOME 走 v1 接口，其余走 v2 接口
     */
    public void readMsg(int from, String msgId, int type) {
        // notifyType carries the type as a decimal string, for example type 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        map.put("notifyType", String.valueOf(type));
        if (from == R_HOME) {
            // The BaseCallback is built without a request type, unlike the tagged calls in
            // MallInfoRestful.
            RestApiInterfaceFactory.newInstance().createRetrofitInterface(ReadMsgRestful.class).readMsg(ApiRequestParams.buildSignedStringParams("v1/message/read", map)).enqueue(new BaseCallback<>(this));
        } else {
            RestApiInterfaceFactory.newInstance().createRetrofitInterface(ReadMsgRestful.class).readMsgV2(ApiRequestParams.buildSignedStringParams("v2/message/read", map)).enqueue(new BaseCallback<>(this));
        }
    }

    @Override
    public void onSuccess(int requestType, BaseRestfulResultData baseResultData) {

    }

    @Override
    public void onEmpty(int requestType) {

    }

    @Override
    public void onFail(int requestType, ErrorType errorType, int code, String errorInfo) {
    }

    @Override
    public void onReLogin() {

    }

    @Override
    public void getDataSuccess(int requestType, BaseLibResultData resultData) {
        // Raw results go to DataSuccessDispatcher with this object and the request type.
        DataSuccessDispatcher.dispatch(this, requestType, resultData);
    }

    /**
     * Both methods send the map as query parameters and differ only in the versioned path.
     */
    public interface ReadMsgRestful {
        @GET("v1/message/read")
        Call<ResultData<BaseRestfulResultData>> readMsg(@QueryMap Map<String, String> map);

        @GET("v2/message/read")
        Call<ResultData<BaseRestfulResultData>> readMsgV2(@QueryMap Map<String, String> map);
    }
}
