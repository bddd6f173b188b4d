package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.List;
import java.util.Map;

/**
 * @desc 积分或者券成功后页面Banner结果
 */
public interface BannerRestful {

    /**
     * 积分首页Banner
     */
    @GET("v1/banner")
    Call<ResultData<BaseRestfulListResultData<BannerModel>>> getBannerList(
            @QueryMap Map<String, String> params);

    /**
     *新的成功后Banner接口
     */
    @Headers("url_header:gateway")
    @POST(value = "gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<List<BannerModel>>>getPointSuccessBanner(
            @FieldMap Map<String, String> param);


}
