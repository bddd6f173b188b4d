/*
 * Lazily creates and caches one Retrofit client and one FileService proxy for the file host.
 * RetrofitFactory swaps that host for JALDEVEX_HOST when the setting exists.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class FileRequest {

    private static final String BASE_URL = "http://192.168.31.10:8002/";

    private static Retrofit sRetrofit;
    private static FileService sService;

    private FileRequest() {
    }

    public static FileService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }
        if (sService == null) {
            sService = sRetrofit.create(FileService.class);
        }
        return sService;
    }
}
