/*
 * Declares one Retrofit GET to v1/businessCooperation that sends the given map as query parameters
 * and returns business cooperation data wrapped in ResultData.
 */
package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.user.restful.resultdata.BusinessCooperationResultData;

import java.util.Map;

public interface BusinessCooperationRestful {

    /**
     * 获取商务合作信息.
     */
    @GET("v1/businessCooperation")
    Call<ResultData<BusinessCooperationResultData>> getBusinessCooperation(
            @QueryMap Map<String, String> params);
}
