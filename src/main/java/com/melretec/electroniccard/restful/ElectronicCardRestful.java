/*
 * Declares the Retrofit HTTP endpoints for an electronic card feature: card info and QR code,
 * check codes, password setting and changing, card receiving, trade records, transfers, account
 * status and the card package list. Each method returns a Call whose body is parsed into a
 * ResultData wrapping a typed payload. GET methods put the caller's map into the query string.
 * Form POST methods send the map as url-encoded fields. The transfer call sends a JSON RequestBody
 * plus a query map. Where a path holds {type}, its int argument fills that segment.
 */
package com.melretec.electroniccard.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Headers;
import retrofit2.Call;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;
import com.melretec.electroniccard.model.ElectronicQrCodeModel;
import com.melretec.electroniccard.model.ElectronicTradeModel;
import com.melretec.electroniccard.restful.resultdata.ElectronicAccountResultData;
import com.melretec.electroniccard.restful.resultdata.ElectronicCardInfoResultData;
import com.melretec.electroniccard.restful.resultdata.ElectronicCardPackageResultData;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation at runtime. A returned Call sends nothing until execute or
 * enqueue is called, and each Call can run only once.
 */
public interface ElectronicCardRestful {

    /**
     * Implicitly public static final. It is a String, while every {type} path parameter takes an
     * int, so a caller must convert it before passing it as codeType.
     */
    String CODE_TYPE_ELECTRONIC = "51";

    /**
     * 会员卡信息和二维码
     */
    @GET("v1/electronicCard/{type}")
    Call<ResultData<ElectronicCardInfoResultData>> getElectronicCardInfo(@Path("type") int codeType,
                                                                                @QueryMap() Map<String, String> relQueryMap);

    /**
     * 获取验证码
     */
    @GET("v1/sendCheckCode")
    Call<ResultData<BaseRestfulResultData>> sendCheckCode(@QueryMap() Map<String, String> relQueryMap);

    /**
     * 校验验证码
     */
    @GET("v1/verifyCheckCode")
    Call<ResultData<BaseRestfulResultData>> verifyCheckCode(@QueryMap() Map<String, String> relQueryMap);

    /**
     * 修改密码
     */
    @POST("v1/electronicCard/modifyPwd")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulResultData>> changePsw(@FieldMap() Map<String, String> relQueryMap);

    /**
     * 设置密码
     */
    @POST("v1/electronicCard/setPwd")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulResultData>> setPsw(@FieldMap() Map<String, String> relQueryMap);


    /**
     * 领取卡
     */
    @POST("v1/electronicCard/receive")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulResultData>> receiveCard(@FieldMap() Map<String, String> relQueryMap);

    /**
     * 刷新二维码
     */
    @GET("v1/electronicCard/code/{type}")
    Call<ResultData<ElectronicQrCodeModel>> refreshQrCode(@Path("type") int codeType,
                                                                 @QueryMap() Map<String, String> relQueryMap);

    /**
     * 交易记录
     */
    @GET("v1/electronicCard/transaction/{type}")
    Call<ResultData<BaseRestfulListResultData<ElectronicTradeModel>>> getTradeRecord(@Path("type") int showType,
                                                                                            @QueryMap() Map<String, String> relQueryMap);

    /**
     * 用户转赠校验
     */
    @POST("v1/electronicCard/validation")
    @FormUrlEncoded
    Call<ResultData<ElectronicDonationUserInfo>> validationUser(@FieldMap() Map<String, String> relQueryMap);

    /**
     * 电子卡赠送
     */
    @POST("v2/electronicCard/transfer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResultData<BaseRestfulResultData>> donationCard(@QueryMap() Map<String, String> relQueryMap, @Body RequestBody requestBody);

    /**
     * 电子卡管理状态
     */
    @GET("v1/electronicCard/accountManagement")
    Call<ResultData<ElectronicAccountResultData>> getAccountManagement(@QueryMap() Map<String, String> relQueryMap);


    /**
     * 电子卡合集
     */
    @GET("v1/electronicCard/cardManagement/{type}")
    Call<ResultData<ElectronicCardPackageResultData>> getCardPackageList(@Path("type") int codeType,
                                                                                @QueryMap() Map<String, String> relQueryMap);
}
