/*
 * Declares three GETs for navigation, store-list and parking page configs. Each is keyed by group,
 * brand and mallno, and Gson decodes the body into a BaseResponse wrapping a VRConfig.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface VRConfigService {

    @GET("guide-admin/guide/nav/url")
    Call<BaseResponse<VRConfig>> getNavigationConfig(@Query("group") String group,
                                                     @Query("brand") String brand,
                                                     @Query("mallno") String mallno,
                                                     @Query("access_token") String mode,
                                                     @QueryMap Map<String, String> parameters);

    /**
     * Unlike the navigation path, this one has no guide-admin prefix; it adds user_id but sends no
     * access_token.
     */
    @GET("guide/shop/url")
    Call<BaseResponse<VRConfig>> getStoreListConfig(@Query("group") String group,
                                                    @Query("brand") String brand,
                                                    @Query("mallno") String mallno,
                                                    @Query("user_id") String userId);

    /**
     * Sends mode as access_token again, together with user_id, destination floor, end position and
     * number plate; any of them left null is omitted from the URL.
     */
    @GET("guide/omap-parking/url")
    Call<BaseResponse<VRConfig>> getParkingConfig(@Query("group") String group,
                                                  @Query("brand") String brand,
                                                  @Query("mallno") String mallno,
                                                  @Query("access_token") String mode,
                                                  @Query("user_id") String userId,
                                                  @Query("dest_floor") String destFloor,
                                                  @Query("end_position") String endPosition,
                                                  @Query("number_plate") String numberPlate);

}
