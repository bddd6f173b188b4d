/*
 * Exposes the echo call. getService lazily creates the LocationService proxy through getRetrofit,
 * and both cache their result in static fields after the first use.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LocationUtil {

    private final static String HOST = "http://192.168.31.10:8069/";
    private static Retrofit sRetrofit;
    private static LocationService sService;

    /**
     * Returns an unexecuted Call; nothing is sent until the caller runs execute or enqueue.
     */
    public static Call<Double> getEcho() {
        return getService().getEcho();
    }

    private static Retrofit getRetrofit() {
        if (sRetrofit != null) {
            return sRetrofit;
        }
        // The host here may be replaced inside RetrofitFactory by the JALDEVEX_HOST setting.
        sRetrofit = RetrofitFactory.instance(HOST);
        return sRetrofit;
    }

    private static LocationService getService() {
        if (sService != null) {
            return sService;
        }

        sService = getRetrofit().create(LocationService.class);
        return sService;
    }

}
