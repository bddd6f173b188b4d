package com.melretec.special.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;

import java.util.Map;

/**
 * 功能描述：specialRestful
 */
public interface SpecialRestful {

    /**
     * 获取专题列表
     *
     */
    @GET("v3/special/list3")
    Call<ResultData<BaseRestfulListResultData<SpecialModel>>> getSpecialList(@QueryMap Map<String, String> params);

    /**
     * 获取专题详情
     */
    @GET("v3/bigPromotion/specialTopic/{id}")
    Call<ResultData<SpecialDetailModel>> getSpecialDetail(@Path("id") String specialId,
                                                                 @QueryMap Map<String, String> params);

    /**
     * 获取组件化专题详情
     *
     */
    @GET("v2/special/componentSpecial/{specialId}")
    Call<ResultData<SpecialDetailModel>> getComponentSpecialDetail(@Path("specialId") String specialId,
                                                                          @QueryMap Map<String, String> params);
}
