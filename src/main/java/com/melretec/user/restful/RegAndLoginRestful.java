package com.melretec.user.restful;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.MultipartRequest;
import com.cysalix.mixc.HeaderSpec;
import com.cysalix.mixc.MultipartPart;
import com.cysalix.mixc.FormEncoded;
import com.melretec.user.model.EventScoreModel;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.model.UserPointBaseInfo;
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
     * Verification code purpose values. They are strings so they fit the Map<String, String>
     * parameters these calls take. Each value is distinct and must match what the server expects
     * for that purpose.
     */
    String CODE_TYPE_REGISTER = "11";
    String CODE_TYPE_FIND_PSW = "21";
    String CODE_TYPE_LOGIN = "31";
    /**
     * Changing a phone uses two separate purposes, one for the old number and one for the new
     * number. The two are not interchangeable.
     */
    String CODE_TYPE_CHANGE_OLD_PHONE = "41";
    String CODE_TYPE_CHANGE_NEW_PHONE = "42";
    String CODE_TYPE_ELECTRONIC = "51";

    /**
     * 发送验证码.
     */
    @GetRequest("v2/sendCheckCode")
    RestfulCall<ResultData<BaseRestfulResultData>> sendCheckCode(@QueryMap Map<String, String> params);

    /**
     * 验证验证码是否有效.
     */
    @GetRequest("v1/verifyCheckCode")
    RestfulCall<ResultData<BaseRestfulResultData>> verifyCheckCode(@QueryMap Map<String, String> params);

    /**
     * 注册商城用户.
     */
    @PostRequest("v1/register")
    @FormEncoded
    RestfulCall<ResultData<UserInfoResultData>> registerUser(@EncodedParam Map<String, String> params);

    /**
     * 创建一张积分卡.
     */
    @PostRequest("v1/memberCard/createPointCard")
    RestfulCall<ResultData<CardInfo>> createPointCard(@QueryMap Map<String, String> params);


    /**
     * 验证码登录.
     */
    @PostRequest("v1/loginByCheckCode")
    @FormEncoded
    RestfulCall<ResultData<UserInfoResultData>> loginByCode(@EncodedParam Map<String, String> params);

    /**
     * 密码登录.
     */
    @FormEncoded
    @PostRequest("v3/login")
    RestfulCall<ResultData<UserInfoResultData>> login(@EncodedParam Map<String, String> params);

    /**
     * 设置登录密码.
     */
    @FormEncoded
    @PostRequest("v3/setPwd")
    RestfulCall<ResultData<BaseRestfulResultData>> setLoginPsw(@EncodedParam Map<String, String> params);

    /**
     * 修改登录账户密码.
     */
    @FormEncoded
    @PostRequest("v3/changePwd")
    RestfulCall<ResultData<BaseRestfulResultData>> changePsw(@EncodedParam Map<String, String> params);

    /**
     * 修改登录密码.
     */
    @FormEncoded
    @PostRequest("v2/modifyPwd")
    RestfulCall<ResultData<BaseRestfulResultData>> changeLoginPsw(@EncodedParam Map<String, String> params);

    /**
     * 编辑个人信息.
     */
    @PostRequest("v1/profile/save")
    RestfulCall<ResultData<BaseRestfulResultData>> editUserInfo(@QueryMap Map<String, String> params);

    /**
     * 更新用户头像.
     */
    @PostRequest("v1/profile/save")
    @MultipartRequest
    RestfulCall<BaseLibResultData<BaseRestfulResultData>> updateUserAvatar(@MultipartPart MultipartBody.Part file,
                                                                           @QueryMap Map<String, String> params);

    /**
     * 编辑个人信息（附带文件）.
     */
    @PostRequest("v1/profile/save")
    @MultipartRequest
    RestfulCall<ResultData<BaseRestfulResultData>> editUserInfoDetail(@MultipartPart MultipartBody.Part file, @QueryMap Map<String, String> params);

    /**
     * 验证用户名是否已注册过.
     */
    @GetRequest("v1/checkUsername")
    RestfulCall<ResultData<CheckUserNameResultData>> checkUserName(@QueryMap Map<String, String> params);


    /**
     * 一键登录.
     */
    @PostRequest("gateway")
    @FormEncoded
    @HeaderSpec("url_header:gateway")
    RestfulCall<ResultData<UserInfoResultData>> loginByPnvsToken(@EncodedParam Map<String, String> params);


    /**
     * 登出.
     */
    @GetRequest("v1/logout")
    RestfulCall<ResultData<BaseRestfulResultData>> loginOut(@QueryMap Map<String, String> params);

    /**
     * 获取用户积分基本信息.
     */
    @GetRequest("v1/point/baseInfo")
    RestfulCall<BaseLibResultData<UserPointBaseInfo>> getUserPointBaseInfo(@QueryMap Map<String, String> params);

    /**
     * Point record list. Unlike getUserPointBaseInfo, its response is wrapped in ResultData rather
     * than BaseLibResultData, so the callbacks for the two differ.
     */
    @GetRequest("v1/point/pointRecord")
    RestfulCall<ResultData<UserScoreRecordResultData>> getUserScoreRecordList(@QueryMap Map<String, String> params);

    /**
     * 获取积分清零信息.
     */
    @GetRequest("v1/point/clearMixcInfo")
    RestfulCall<ResultData<ClearMixcInfoResultData>> getMixcClearInfo(@QueryMap Map<String, String> params);

    /**
     * 获取用户活动积分数据.
     */
    @GetRequest("v1/point/eventpoint")
    RestfulCall<ResultData<BaseRestfulListResultData<EventScoreModel>>> getUserEventScore(
            @QueryMap Map<String, String> params);
    /**
     * 微信授权登录.
     */
    @FormEncoded
    @PostRequest("gateway")
    @HeaderSpec("url_header:gateway")
    RestfulCall<ResultData<WeChatLoginAuthModel>> loginByWeChatAuth(@EncodedParam Map<String, String> params);

    /**
     * 绑定手机号并登录.
     */
    @FormEncoded
    @PostRequest("gateway")
    @HeaderSpec("url_header:gateway")
    RestfulCall<ResultData<UserInfoResultData>> loginByWeChatAndBindPhone(@EncodedParam Map<String, String> params);

    /**
     * 微信解绑.
     */
    @FormEncoded
    @PostRequest("gateway")
    @HeaderSpec("url_header:gateway")
    RestfulCall<BaseLibResultData<String>> loginByWeChatUnBindPhone(@EncodedParam Map<String, String> params);

    /**
     * 获取用户状态绑定列表.
     */
    @FormEncoded
    @PostRequest("gateway")
    @HeaderSpec("url_header:gateway")
    RestfulCall<ResultData<UserBindThirdPlatformModel>> fetchUserStatusBindList(
            @EncodedParam Map<String, String> params);

    /**
     * 获取基本个人信息.
     */
    @GetRequest("v1/member/getBasePersonalData")
    RestfulCall<ResultData<UserInfoResultData>> getBasePersonalData(@QueryMap Map<String, String> params);
}
