/*
 * Sends sync requests over OkHttp and reports each outcome through a callback. syncData posts a
 * form, and syncWxData issues a GET. Both parse the URL, build a Call and an OkHttp Callback, and
 * return them wrapped with the params in a request object without executing the call. The callback
 * reports transport failures as ERROR_NETWORK and non-2xx statuses as ERROR_HTTP. Bodies that fail
 * to parse or carry a nonzero status field become ERROR_RESULT.
 */
package com.cysalix.mixc;

import android.util.Log;

import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataParams;
import com.zalvania.sdk.webview.extension.ttlock.network.SyncDataResult;
import com.zalvania.sdk.webview.extension.ttlock.network.WxSyncDataParams;
import com.zalvania.sdk.webview.extension.ttlock.network.WxSyncDataResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SyncDataClient {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_NETWORK = -2;
    public static final int ERROR_HTTP = -3;
    public static final int ERROR_RESULT = -4;
    public static final int ERROR_UNSPECIFIED = -5;

    public static final String TAG = "p67";

    /**
     * Media type for createJsonPostCall bodies; its charset parameter makes RequestBody.create
     * encode the string as UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns a new client on every call, so each Call gets its own client rather than sharing
     * one.
     */
    public final OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)// 设置请求写的超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .build();
    }

    public final Call createGetCall(HttpUrl url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        OkHttpClient client = createHttpClient();
        return client.newCall(request);
    }

    /**
     * Prints the URL and the full content to standard output before building the POST.
     */
    public final Call createJsonPostCall(HttpUrl url, String content) {
        System.out.println("URL: "+url.toString());
        System.out.println("Content: "+content);
        return createPostCall(url, RequestBody.create(JSON_MEDIA_TYPE, content));
    }

    public final Call createPostCall(HttpUrl url, RequestBody requestBody) {
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpClient client = createHttpClient();
        return client.newCall(request);
    }

    /**
     * Returns null when HttpUrl.parse rejects the URL, so callers must handle a null request.
     */
    public SyncDataRequest syncData(String url, final SyncDataParams params, final SyncDataCallback2 callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) return null;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("clientId", params.clientId);
        formBuilder.add("accessToken", params.accessToken);
        // lastUpdateDate carries params.timestamp as decimal text. date is the device clock in
        // milliseconds when syncData runs, not when the call is later sent.
        formBuilder.add("lastUpdateDate", String.valueOf(params.timestamp));
        formBuilder.add("date", String.valueOf(System.currentTimeMillis()));

        // The Call is only created here; nothing in this method starts it.
        Call req = createPostCall(httpUrl, formBuilder.build());
        final Callback httpCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures such as timeouts or refused connections arrive here from OkHttp.
                callback.onError(ERROR_NETWORK, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status gives ERROR_HTTP with the code. A body that fails to parse, or
                // a result whose errcode is nonzero, gives ERROR_RESULT.
                if (response.isSuccessful()) {
                    String body;
                    try {
                        // string() reads the whole body into memory and closes it; a read failure
                        // counts as a network error, not an HTTP one.
                        body = response.body().string();
                    } catch (IOException e) {
                        callback.onError(ERROR_NETWORK, e);
                        return;
                    }
                    // Logs the full response body at debug level under TAG.
                    Log.d(TAG, body);
                    try {
                        SyncDataResult result = SyncDataResult.fromJson(new JSONObject(body));
                        if (result.getErrcode() != 0) {
                            callback.onError(ERROR_RESULT, new Exception(result.getDescription()));
                        } else {
                            callback.onSuccess(result, body);
                        }
                    } catch (Exception e) {
                        // Catches parse errors and also any exception thrown by fromJson or by the
                        // success callback, all reported as ERROR_RESULT.
                        callback.onError(ERROR_RESULT, e);
                    }
                } else {
                    // Closes the unread body before reporting; the status code stays readable on
                    // the closed response.
                    response.close();
                    callback.onError(ERROR_HTTP, new Exception("HTTP CODE: " + response.code()));
                }
            }
        };
        return new SyncDataRequest(params, req, httpCallback);
    }

    /**
     * Same flow as syncData but with a plain GET. params are not added to the request; they are
     * only passed on to WxSyncDataRequest.
     */
    public WxSyncDataRequest syncWxData(String url, final WxSyncDataParams params, final SyncDataCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) return null;
        Call req = createGetCall(httpUrl);
        final Callback httpCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(ERROR_NETWORK, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        callback.onError(ERROR_NETWORK, e);
                        return;
                    }
                    Log.d(TAG, body);
                    try {
                        WxSyncDataResult result = WxSyncDataResult.fromJson(new JSONObject(body));
                        // Unlike the form variant, code is the status checked here and message
                        // supplies the error message.
                        if (result.getCode() != 0) {
                            callback.onError(ERROR_RESULT, new Exception(result.getMessage()));
                        } else {
                            callback.onSuccess(result, body);
                        }
                    } catch (Exception e) {
                        callback.onError(ERROR_RESULT, e);
                    }
                } else {
                    response.close();
                    callback.onError(ERROR_HTTP, new Exception("HTTP CODE: " + response.code()));
                }
            }
        };
        return new WxSyncDataRequest(params, req, httpCallback);
    }
}
