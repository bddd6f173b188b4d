package com.melretec.babyroom.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.melretec.babyroom.model.UserCodeModel;
import com.melretec.babyroom.restful.resultdata.BabyRoomListResultData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the nursing room feature: the two GET methods send their map as query
 * parameters, and completeBabyInfo sends its map as form fields in a POST. All three return an
 * unstarted Call that the caller must enqueue or execute. Their paths match the strings the
 * presenters pass to getProtocolParams.
 */
public interface BabyRoomRestful {

    /**
     * 获取会员码
     */
    @GET("v1/usercode")
    Call<ResultData<UserCodeModel>> getUserCode(@QueryMap Map<String,String> params);

    /**
     * 获取亲子室列表
     */
    @GET("v1/mall/nursingRoom/list")
    Call<ResultData<BabyRoomListResultData>> getBabyRoomList(@QueryMap Map<String,String> params);

    /**
     * 完善宝宝信息
     */
    @POST("v1/member/saveBabyInfo")
    @FormUrlEncoded
    Call<ResultData> completeBabyInfo(@FieldMap Map<String,String> params);
}
