/*
 * Retrofit interface whose two calls both POST form-encoded field maps to the same gateway path
 * with the same url_header header. They differ only in the map contents the caller supplies and in
 * the response type parsed into BaseLibResultData.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import com.melretec.coupon.model.PointsResultData;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.Map;

/**
 * Both methods return an unexecuted Call, so the caller chooses execute or enqueue.
 */
public interface ScanPointApi {

    /**
     * Requests points result data from the gateway
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<PointsResultData>> fetchPoints(@FieldMap Map<String, String> map);

    /**
     * Requests OCR data from the gateway
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<OcrDataModel>> fetchOcrData(@FieldMap Map<String, String> map);
}
