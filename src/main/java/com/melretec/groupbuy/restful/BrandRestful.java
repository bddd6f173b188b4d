/*
 * Declares one Retrofit GET call that sends the caller's map as the query string of v2/brand/list
 * and decodes a BaseRestfulListResultData of BrandListResultData inside a ResultData.
 */
package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.groupbuy.restful.resultdata.BrandListResultData;

import java.util.Map;

public interface BrandRestful {

    /**
     * 品牌列表
     */
    @GET("v2/brand/list")
    Call<ResultData<BaseRestfulListResultData<BrandListResultData>>> getBrandList(@QueryMap Map<String, String> params);
}
