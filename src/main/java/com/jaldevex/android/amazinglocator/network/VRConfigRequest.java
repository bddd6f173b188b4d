/*
 * Lazily builds and caches one Retrofit client and one VRConfigService proxy for the settings
 * host, reusing them on later calls.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class VRConfigRequest {

    private static final String BASE_URL = "https://settings.example";

    private static Retrofit sRetrofit;

    private static VRConfigService sService;

    private VRConfigRequest() {
    }

    public static VRConfigService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }
        if (sService == null) {
            sService = sRetrofit.create(VRConfigService.class);
        }
        return sService;
    }
}
