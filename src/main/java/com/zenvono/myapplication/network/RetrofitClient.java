/*
 * Lazily builds a single Retrofit instance on the METRO_HOST base URL. Its OkHttp client adds a
 * token header to each request from the SpUtil value stored under TOKEN_KEY. create returns
 * service proxies bound to that client.
 */
package com.zenvono.myapplication.network;

import android.content.Context;

import com.cysalix.lib.restful.gson.CustomGsonConverterFactory;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.mixc.SpUtil;
import com.google.gson.Gson;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * The app's metro service (api/v1/...) under the METRO_HOST setting; each call carries the metro
 * token that MetroActivity got for the member (SpUtil "metro_token").
 */
public final class RetrofitClient {
    public static final String TOKEN_KEY = "metro_token";
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        Context app = BaseCommonLibApplication.getInstance();
        // The token is read inside the interceptor on every request, not once at construction, so
        // a token saved after the singleton exists is still sent. An empty value, which is also
        // the default when none is stored, sends the request with no token header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = SpUtil.getString(app, TOKEN_KEY, "");
            if (!token.isEmpty()) {
                request.header("token", token);
            }
            return chain.proceed(request.build());
        }).build();
        retrofit = new Retrofit.Builder().baseUrl(NetTools.getConfigString(app, "METRO_HOST"))
                .client(client).addConverterFactory(CustomGsonConverterFactory.create(new Gson())).build();
    }

    /**
     * Synchronized so two threads that arrive first at the same time cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
