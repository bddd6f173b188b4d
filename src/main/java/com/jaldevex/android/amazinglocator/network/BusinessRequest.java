/*
 * Lazily builds one Retrofit client and one BusinessService proxy for the scenes host, then caches
 * both in static fields so later calls reuse them.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class BusinessRequest {

    private static final String BASE_URL = "https://scenes.example";

    private static Retrofit sRetrofit;

    private static BusinessService sService;

    private BusinessRequest() {
    }

    public static BusinessService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }
        if (sService == null) {
            sService = sRetrofit.create(BusinessService.class);
        }
        return sService;
    }
}
