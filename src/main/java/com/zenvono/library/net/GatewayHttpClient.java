/*
 * Sends GET and form-encoded POST requests to the METRO_HOST config value with the path appended
 * directly. Work runs on one background thread, and each parsed JSON answer is posted to the
 * caller's Handler. Because the executor has a single thread, requests run one after another in
 * the order they were sent.
 */
package com.zenvono.library.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysalix.lib.utils.NetTools;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The metro gateway's plain HTTP calls (station list, code data) under the METRO_HOST setting. The
 * answer's JSON object goes to the handler as msg.obj, or null when the call or its parsing fails.
 */
public final class GatewayHttpClient {
    private static final GatewayHttpClient INSTANCE = new GatewayHttpClient();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static GatewayHttpClient getInstance() {
        return INSTANCE;
    }

    public void requestGet(Context context, String path, Handler handler) {
        send(handler, new Request.Builder().url(NetTools.getConfigString(context, "METRO_HOST") + path).build());
    }

    public void requestPost(Context context, String path, Map<String, String> params, Handler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field instead of being dropped.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(handler, new Request.Builder().url(NetTools.getConfigString(context, "METRO_HOST") + path).post(body.build()).build());
    }

    /**
     * The handler gets a message with what 0 and a JSONObject, or null for a non-2xx status, an
     * empty body, an I/O error or text that is not a JSON object. The message is sent in every
     * case, so each request gets exactly one answer.
     */
    private void send(Handler handler, Request request) {
        executor.execute(() -> {
            JSONObject result = null;
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    result = new JSONObject(response.body().string());
                }
            } catch (Exception ignored) {
                // answered with null below
            }
            handler.sendMessage(Message.obtain(handler, 0, result));
        });
    }
}
