/*
 * Declares the Retrofit calls for member data: the personal profile, three revisions of the
 * personal-centre configuration, consumption, coupon counts, dialog clicks and two card-info
 * lookups. Versioned REST paths are sent as GET with query maps. The rest go as form-encoded POSTs
 * to one shared gateway path.
 */
package com.melretec.main.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import retrofit2.http.POST;
import com.melretec.basecommonlib.model.UserMemberConsumptionModel;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenterCouponCountModel;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;
import com.melretec.main.activity.newusercenter.centurion.model.UserCenturionDetailModel;

import java.util.Map;

public interface UserInfoRestful {

    /**
     * Unlike most methods here, this one wraps its payload in ResultData rather than
     * BaseLibResultData, so its response has a different wrapper type.
     */
    @GET("v4/member/getPersonalData")
    Call<ResultData<UserInfoResultData>> getUserInfo(@QueryMap Map<String, String> param);

    @GET("v1/member/personalCenter")
    Call<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigData(@QueryMap Map<String, String> param);

    @GET("v2/member/personalCenter")
    Call<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigDataV2(@QueryMap Map<String, String> param);

    /**
     * This method and every other gateway method share the same path and header, so only the field
     * map tells these requests apart.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigDataV3(@FieldMap Map<String, String> param);

    /**
     * 会员消费信息
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserMemberConsumptionModel>> getMemberConsumption(@FieldMap Map<String, String> param);


    /**
     * 获取卡券数量
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserCenterCouponCountModel>> getUserCenterCouponCount(@FieldMap Map<String, String> param);


    /**
     * Also uses the ResultData wrapper, here around a generic BaseRestfulResultData payload.
     */
    @GET("v1/dialog/action")
    Call<ResultData<BaseRestfulResultData>> clickMemberDialog(@QueryMap Map<String, String> linkMap);

    /**
     * 百夫长会员卡信息
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserCenturionCardInfo>> getCenturionCardInfo(@FieldMap Map<String, String> param);

    /**
     * 百夫长卡详情
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<UserCenturionDetailModel>> getCenturionDetail(@FieldMap Map<String, String> param);


}
