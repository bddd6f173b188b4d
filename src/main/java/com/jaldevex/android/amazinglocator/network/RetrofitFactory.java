/*
 * Builds a fresh Retrofit instance on each call, with a default OkHttpClient and a Gson converter.
 * Each request holder calls it once and caches the result.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import com.cysalix.lib.utils.NetTools;
import com.google.gson.Gson;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import okhttp3.OkHttpClient;

public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static Retrofit instance(String baseUrl) {
        // The setting JALDEVEX_HOST (manifest meta-data; a system property overrides) replaces the
        // services' fixed hosts.
        String host = NetTools.getConfigString(BaseCommonLibApplication.getApp(), "JALDEVEX_HOST");
        // Whenever the setting is present, the passed base URL is ignored, so every service built
        // afterwards shares that one host.
        if (host != null) {
            baseUrl = host;
        }
        // Each call makes a new OkHttpClient, which brings its own connection pool.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();
        Gson gson = new Gson();

        // Retrofit rejects a base URL whose path does not end in '/', and relative endpoint paths
        // resolve against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

}
