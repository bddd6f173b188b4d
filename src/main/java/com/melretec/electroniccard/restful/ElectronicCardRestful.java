package com.melretec.electroniccard.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.BodyParam;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormEncoded;
import com.cysalix.mixc.HttpGet;
import com.cysalix.mixc.HttpPost;
import com.cysalix.mixc.PathParam;
import retrofit2.http.QueryMap;
import com.cysalix.mixc.RequestHeaders;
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
 * Endpoints for the electronic card screens. Query and form values come only from the map each
 * caller builds, so parameter names and required keys are set by the caller. The {type} path
 * values are ints and are put into the path as given.
 */
public interface ElectronicCardRestful {

    /**
     * Kept as a String even though every {type} path parameter is an int, so callers must parse it
     * before passing it in. Changing it to another type would break those call sites.
     */
    String CODE_TYPE_ELECTRONIC = "51";

    /**
     * 会员卡信息和二维码
     */
    @HttpGet("v1/electronicCard/{type}")
    Call<ResultData<ElectronicCardInfoResultData>> getElectronicCardInfo(@PathParam("type") int codeType,
                                                                                @QueryMap() Map<String, String> relQueryMap);

    /**
     * 获取验证码
     */
    @HttpGet("v1/sendCheckCode")
    Call<ResultData<BaseRestfulResultData>> sendCheckCode(@QueryMap() Map<String, String> relQueryMap);

    /**
     * 校验验证码
     */
    @HttpGet("v1/verifyCheckCode")
    Call<ResultData<BaseRestfulResultData>> verifyCheckCode(@QueryMap() Map<String, String> relQueryMap);

    /**
     * 修改密码
     */
    @HttpPost("v1/electronicCard/modifyPwd")
    @FormEncoded
    Call<ResultData<BaseRestfulResultData>> changePsw(@EncodedParam() Map<String, String> relQueryMap);

    /**
     * 设置密码
     */
    @HttpPost("v1/electronicCard/setPwd")
    @FormEncoded
    Call<ResultData<BaseRestfulResultData>> setPsw(@EncodedParam() Map<String, String> relQueryMap);


    /**
     * 领取卡
     */
    @HttpPost("v1/electronicCard/receive")
    @FormEncoded
    Call<ResultData<BaseRestfulResultData>> receiveCard(@EncodedParam() Map<String, String> relQueryMap);

    /**
     * 刷新二维码
     */
    @HttpGet("v1/electronicCard/code/{type}")
    Call<ResultData<ElectronicQrCodeModel>> refreshQrCode(@PathParam("type") int codeType,
                                                                 @QueryMap() Map<String, String> relQueryMap);

    /**
     * 交易记录
     */
    @HttpGet("v1/electronicCard/transaction/{type}")
    Call<ResultData<BaseRestfulListResultData<ElectronicTradeModel>>> getTradeRecord(@PathParam("type") int showType,
                                                                                            @QueryMap() Map<String, String> relQueryMap);

    /**
     * 用户转赠校验
     */
    @HttpPost("v1/electronicCard/validation")
    @FormEncoded
    Call<ResultData<ElectronicDonationUserInfo>> validationUser(@EncodedParam() Map<String, String> relQueryMap);

    /**
     * 电子卡赠送
     */
    @HttpPost("v2/electronicCard/transfer")
    @RequestHeaders({"Content-Type: application/json", "Accept: application/json"})
    Call<ResultData<BaseRestfulResultData>> donationCard(@QueryMap() Map<String, String> relQueryMap, @BodyParam RequestBody requestBody);

    /**
     * 电子卡管理状态
     */
    @HttpGet("v1/electronicCard/accountManagement")
    Call<ResultData<ElectronicAccountResultData>> getAccountManagement(@QueryMap() Map<String, String> relQueryMap);


    /**
     * 电子卡合集
     */
    @HttpGet("v1/electronicCard/cardManagement/{type}")
    Call<ResultData<ElectronicCardPackageResultData>> getCardPackageList(@PathParam("type") int codeType,
                                                                                @QueryMap() Map<String, String> relQueryMap);
}
