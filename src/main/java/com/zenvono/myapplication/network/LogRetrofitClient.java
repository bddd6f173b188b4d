/*
 * Builds one Retrofit instance on first use, with the base URL read from the METRO_HOST config and
 * a Gson converter, and hands out service proxies from it; later getInstance calls return that
 * same instance.
 */
package com.zenvono.myapplication.network;

import com.cysalix.lib.restful.gson.CustomGsonConverterFactory;
import com.cysalix.lib.utils.NetTools;
import com.google.gson.Gson;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import retrofit2.Retrofit;

/** Log uploads (app-logs) under the METRO_HOST setting, without the member's token. */
public final class LogRetrofitClient {
    private static LogRetrofitClient instance;
    /**
     * Built once in the constructor with no OkHttp client of its own, so Retrofit's default client
     * sends requests with no added headers.
     */
    private final Retrofit retrofit;

    private LogRetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(NetTools.getConfigString(BaseCommonLibApplication.getInstance(), "METRO_HOST"))
                .addConverterFactory(CustomGsonConverterFactory.create(new Gson())).build();
    }

    public static synchronized LogRetrofitClient getInstance() {
        if (instance == null) {
            instance = new LogRetrofitClient();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
