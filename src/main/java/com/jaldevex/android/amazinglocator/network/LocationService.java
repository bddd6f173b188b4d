package com.jaldevex.android.amazinglocator.network;

import com.cysalix.mixc.Call;
import com.cysalix.mixc.GET;

public interface LocationService {


    /**
     * The Gson converter turns the echo response body into a Double.
     */
    @GET("echo")
    Call<Double> getEcho();

}
