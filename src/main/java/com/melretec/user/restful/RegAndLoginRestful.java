/*
 * Declares the Retrofit endpoints for registration, login, passwords, profile editing, points and
 * WeChat binding. Most methods send a flat string map, either as query parameters or as form
 * fields. The gateway methods all POST form fields to "gateway" with the url_header:gateway
 * header, so the server operation is chosen by the map itself. WeChatLoginPresenter builds that
 * map with ApiRequestParams.buildRequestParams, for example naming
 * mixc.app.member.loginByWeChatAuthCode. Three methods share v1/profile/save: editUserInfo sends
 * only query fields, while updateUserAvatar and editUserInfoDetail are multipart with one file
 * part. The reply wrapper differs between methods (ResultData or BaseLibResultData), and callbacks
 * must match the declared wrapper.
 */
package com.melretec.user.restful;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.Headers;
import retrofit2.http.Part;
import retrofit2.http.FormUrlEncoded;
import com.melretec.user.model.EventScoreModel;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.model.UserPointBaseInfo;
import com.melretec.user.model.UserPointModel;
import com.melretec.user.model.WeChatLoginAuthModel;
import com.melretec.user.restful.resultdata.CheckUserNameResultData;
import com.melretec.user.restful.resultdata.ClearMixcInfoResultData;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 注册、登录相关接口.
 */
public interface RegAndLoginRestful {

    /**
     * Code-type values for verification-code requests, one for each purpose named by the constant.
     * They are strings because every endpoint here takes Map<String, String>.
     */
    String CODE_TYPE_REGISTER = "11";
    String CODE_TYPE_FIND_PSW = "21";
    String CODE_TYPE_LOGIN = "31";
    /**
     * Changing a phone number uses two codes, one for the old number and one for the new.
     */
    String CODE_TYPE_CHANGE_OLD_PHONE = "41";
    String CODE_TYPE_CHANGE_NEW_PHONE = "42";
    String CODE_TYPE_ELECTRONIC = "51";

    /**
     * 发送验证码.
     */
    @GET("v2/sendCheckCode")
    Call<ResultData<BaseRestfulResultData>> sendCheckCode(@QueryMap Map<String, String> params);

    /**
     * 验证验证码是否有效.
     */
    @GET("v1/verifyCheckCode")
    Call<ResultData<BaseRestfulResultData>> verifyCheckCode(@QueryMap Map<String, String> params);

    /**
     * 注册商城用户.
     */
    @POST("v1/register")
    @FormUrlEncoded
    Call<ResultData<UserInfoResultData>> registerUser(@FieldMap Map<String, String> params);

    /**
     * 创建一张积分卡.
     */
    @POST("v1/memberCard/createPointCard")
    Call<ResultData<CardInfo>> createPointCard(@QueryMap Map<String, String> params);


    /**
     * 验证码登录.
     */
    @POST("v1/loginByCheckCode")
    @FormUrlEncoded
    Call<ResultData<UserInfoResultData>> loginByCode(@FieldMap Map<String, String> params);

    /**
     * 密码登录.
     */
    @FormUrlEncoded
    @POST("v3/login")
    Call<ResultData<UserInfoResultData>> login(@FieldMap Map<String, String> params);

    /**
     * 设置登录密码.
     */
    @FormUrlEncoded
    @POST("v3/setPwd")
    Call<ResultData<BaseRestfulResultData>> setLoginPsw(@FieldMap Map<String, String> params);

    /**
     * 修改登录账户密码.
     */
    @FormUrlEncoded
    @POST("v3/changePwd")
    Call<ResultData<BaseRestfulResultData>> changePsw(@FieldMap Map<String, String> params);

    /**
     * 修改登录密码.
     */
    @FormUrlEncoded
    @POST("v2/modifyPwd")
    Call<ResultData<BaseRestfulResultData>> changeLoginPsw(@FieldMap Map<String, String> params);

    /**
     * 编辑个人信息.
     */
    @POST("v1/profile/save")
    Call<ResultData<BaseRestfulResultData>> editUserInfo(@QueryMap Map<String, String> params);

    /**
     * 更新用户头像.
     */
    @POST("v1/profile/save")
    @Multipart
    Call<BaseLibResultData<BaseRestfulResultData>> updateUserAvatar(@Part MultipartBody.Part file,
                                                                           @QueryMap Map<String, String> params);

    /**
     * 编辑个人信息（附带文件）.
     */
    @POST("v1/profile/save")
    @Multipart
    Call<ResultData<BaseRestfulResultData>> editUserInfoDetail(@Part MultipartBody.Part file, @QueryMap Map<String, String> params);

    /**
     * 验证用户名是否已注册过.
     */
    @GET("v1/checkUsername")
    Call<ResultData<CheckUserNameResultData>> checkUserName(@QueryMap Map<String, String> params);


    /**
     * 一键登录.
     */
    @POST("gateway")
    @FormUrlEncoded
    @Headers("url_header:gateway")
    Call<ResultData<UserInfoResultData>> loginByPnvsToken(@FieldMap Map<String, String> params);


    /**
     * 登出.
     */
    @GET("v1/logout")
    Call<ResultData<BaseRestfulResultData>> loginOut(@QueryMap Map<String, String> params);

    /**
     * 获取用户积分基本信息.
     */
    @GET("v1/point/baseInfo")
    Call<BaseLibResultData<UserPointBaseInfo>> getUserPointBaseInfo(@QueryMap Map<String, String> params);

    /**
     * 积分明细（一页，按天数窗口 fromDay..toDay）.
     */
    @GET("v1/point/list")
    Call<ResultData<BaseRestfulListResultData<UserPointModel>>> getUserPointList(@QueryMap Map<String, String> params);

    /**
     * Returns UserScoreRecordResultData inside ResultData, unlike getUserPointList, which returns
     * a list wrapper of UserPointModel.
     */
    @GET("v1/point/pointRecord")
    Call<ResultData<UserScoreRecordResultData>> getUserScoreRecordList(@QueryMap Map<String, String> params);

    /**
     * 获取积分清零信息.
     */
    @GET("v1/point/clearMixcInfo")
    Call<ResultData<ClearMixcInfoResultData>> getMixcClearInfo(@QueryMap Map<String, String> params);

    /**
     * 获取用户活动积分数据.
     */
    @GET("v1/point/eventpoint")
    Call<ResultData<BaseRestfulListResultData<EventScoreModel>>> getUserEventScore(
            @QueryMap Map<String, String> params);
    /**
     * 微信授权登录.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<WeChatLoginAuthModel>> loginByWeChatAuth(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号并登录.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<UserInfoResultData>> loginByWeChatAndBindPhone(@FieldMap Map<String, String> params);

    /**
     * 微信解绑.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<String>> loginByWeChatUnBindPhone(@FieldMap Map<String, String> params);

    /**
     * 获取用户状态绑定列表.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<ResultData<UserBindThirdPlatformModel>> fetchUserStatusBindList(
            @FieldMap Map<String, String> params);

    /**
     * 获取基本个人信息.
     */
    @GET("v1/member/getBasePersonalData")
    Call<ResultData<UserInfoResultData>> getBasePersonalData(@QueryMap Map<String, String> params);
}
