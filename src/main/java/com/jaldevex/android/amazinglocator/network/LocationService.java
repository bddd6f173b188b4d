/*
 * Retrofit declaration of a parameterless GET on "echo" whose body is decoded as a Double.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LocationService {


    @GET("echo")
    Call<Double> getEcho();

}
