/*
 * Retrofit declaration of a GET that lists scenes for a group, qid and env, with Gson decoding the
 * body into a BaseResponse wrapping a Scene list.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface BusinessService {

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null.
     */
    @GET("locate/mini/list")
    Call<BaseResponse<List<Scene>>> getSceneList(@Query("group") String group,
                                                 @Query("qid") String qid,
                                                 @Query("env") String env);

}
