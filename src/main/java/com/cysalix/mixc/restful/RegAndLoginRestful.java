/*
 * Declares the account endpoints: registration, password and check-code login, logout, sending and
 * verifying check codes, username checks, reading and saving the profile, two password changes,
 * MIXC and point records, and point-card creation. Each method takes one string map, and its
 * annotation decides where the entries go: FieldMap entries go into a form-encoded body, and
 * QueryMap entries go into the query string. editUserInfo and editUserInfoDetail post to the same
 * v1/profile/save path. The second is Multipart and adds an image part beside its query map. No
 * method here reads the CODE_TYPE constants.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Multipart;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.Part;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.restful.resultdata.CheckUserNameResultData;
import com.cysalix.mixc.restful.resultdata.ClearMixcInfoResultData;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;
import com.cysalix.mixc.restful.resultdata.UserMixcRecordResultData;
import com.cysalix.mixc.restful.resultdata.UserScoreRecordResultData;

import java.util.Map;

import okhttp3.x;

import retrofit2.b;

/**注册登录Restful
 */
public interface RegAndLoginRestful {

    /**
     * The codes are Strings rather than ints, so one can go straight into a Map<String, String>
     * parameter map without conversion.
     */
    String CODE_TYPE_REGISTER = "11";
    String CODE_TYPE_FIND_PSW ="21";
    String CODE_TYPE_LOGIN ="31";
    /**
     * The two CHANGE codes share the leading digit 4 and differ only in the last digit (41 and
     * 42). The others each use a different leading digit with a trailing 1.
     */
    String CODE_TYPE_CHANGE_OLD_PHONE ="41";
    String CODE_TYPE_CHANGE_NEW_PHONE ="42";
    String CODE_TYPE_ELECTRONIC = "51";


    /**
     * 注册
     */
    @FormUrlEncoded
    @Post("v1/register")
    b<ResultData<UserInfoResultData>> registerUser(
            @FieldMap Map<String, String> paramsMap);

    /**
     * 修改个人信息
     */
    @Post("v1/profile/save")
    b<ResultData<BaseRestfulResultData>> editUserInfo(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 发送验证码
     */
    @Get("v1/sendCheckCode")
    b<ResultData<BaseRestfulResultData>> sendCheckCode(
            @QueryMap Map<String, String> paramsMap);
    /**
     * 登录
     */
    @FormUrlEncoded
    @Post("v1/login")
    b<ResultData<UserInfoResultData>> login(
            @FieldMap Map<String, String> paramsMap);

    /**
     * Unlike login, which sends its map through FieldMap in a form-encoded POST, this GET sends
     * every entry of paramsMap through QueryMap.
     */
    @Get("v1/loginByCheckCode")
    b<ResultData<UserInfoResultData>> loginByCode(
            @QueryMap Map<String, String> paramsMap);
    /**
     * 退出登录
     */
    @Get("v1/logout")
    b<ResultData<BaseRestfulResultData>> loginOut(
            @QueryMap Map<String, String> paramsMap);
    /**
     * 校验验证码
     */
    @Get("v1/verifyCheckCode")
    b<ResultData<BaseRestfulResultData>> verifyCheckCode(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 检查用户名是否可用
     */
    @Get("v1/checkUsername")
    b<ResultData<CheckUserNameResultData>> checkUserName(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 获取用户信息
     */
    @Get("v2/member/getPersonalData")
    b<ResultData<UserInfoResultData>> getUserInfo(
            @QueryMap Map<String, String> paramsMap);

    /**
     * modifyPwd
     */
    @FormUrlEncoded
    @Post("v1/modifyPwd")
    b<ResultData<BaseRestfulResultData>> changeLoginPsw(
            @FieldMap Map<String, String> paramsMap);

    /**
     * 获取用户Mixc历史记录
     */
    @Get("v1/point/mixcRecord")
    b<ResultData<UserMixcRecordResultData>> getUserMixcRecordList(
            @QueryMap Map<String, String> pramsMap);

    /**
     * 获取用户积分历史记录
     */
    @Get("v1/point/pointRecord")
    b<ResultData<UserScoreRecordResultData>> getUserScoreRecordList(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 获取当前用户的积分MIXC点统计
     */
    @Get("v1/point/clearMixcInfo")
    b<ResultData<ClearMixcInfoResultData>> getMixcClearInfo(
            @QueryMap Map<String, String> paramsMap);

    /**
     *     修改登录密码接口
     */
    @FormUrlEncoded
    @Post("v1/changePwd")
    b<ResultData<BaseRestfulResultData>> changePsw(
            @FieldMap Map<String, String> paramsMap);

    /**
     * 用户信息图片上传和提交接口
     */
    @Multipart
    @Post("v1/profile/save")
    b<ResultData<BaseRestfulResultData>> editUserInfoDetail(
            @Part x.b part,@QueryMap Map<String, String> paramsMap);

    /**
     * 创建实体积分卡
     */
    @Post("v1/memberCard/createPointCard")
    b<ResultData<CardInfo>> createPointCard(
            @QueryMap Map<String, String> paramsMap);
}
