package com.jaldevex.android.amazinglocator.network;

import com.cysalix.mixc.GsonConverterFactory;
import com.cysalix.mixc.Retrofit;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    /**
     * Every call creates a separate OkHttpClient with its own connection pool, so callers cache
     * the result. A base URL that has a path must end in "/".
     */
    public static Retrofit instance(String baseUrl) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .build();
        Gson gson = new Gson();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

}
