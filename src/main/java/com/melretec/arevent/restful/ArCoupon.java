/*
 * Retrofit service for coupon awards: both calls take the full request URL at runtime, send params
 * as a query string and return the body wrapped in ResultData<AwardInfoResultData>.
 */
package com.melretec.arevent.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.Call;
import retrofit2.http.Part;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * ar奖券领取
 */
public interface ArCoupon {
    @GET
    Call<ResultData<AwardInfoResultData>> getCoupon(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Also uploads one file as a multipart part.
     */
    @POST
    @Multipart
    Call<ResultData<AwardInfoResultData>> getARCoupon(@Url String url, @Part MultipartBody.Part file, @QueryMap Map<String, String> params);
}
