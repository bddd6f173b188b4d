/*
 * Declares the Retrofit call that fetches a paged list of banner models from the v1 banner
 * endpoint, with all filters sent as query parameters.
 */
package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.Map;

public interface BannerRestful {
    @GET(value = "v1/banner")
    Call<ResultData<BaseRestfulListResultData<BannerModel>>> getBannerList(@QueryMap Map<String, String> params);
}
