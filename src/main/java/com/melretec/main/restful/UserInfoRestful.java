package com.melretec.main.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiGateway;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.HeaderValue;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.ServiceDomain;
import com.melretec.basecommonlib.model.UserMemberConsumptionModel;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenterCouponCountModel;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;

import java.util.Map;

public interface UserInfoRestful {

    /**
     * Wrapped in ResultData, not BaseLibResultData, so its callback must expect that wrapper type.
     */
    @GetRequest("v4/member/getPersonalData")
    RestfulCall<ResultData<UserInfoResultData>> getUserInfo(@QueryMap Map<String, String> param);

    /**
     * Versions v1, v2 and the gateway V3 all return UserCenterCofigModel, so callers can switch
     * versions without changing how they parse the result.
     */
    @GetRequest("v1/member/personalCenter")
    RestfulCall<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigData(@QueryMap Map<String, String> param);

    @GetRequest("v2/member/personalCenter")
    RestfulCall<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigDataV2(@QueryMap Map<String, String> param);

    @ApiGateway
    @ServiceDomain("gateway")
    @HeaderValue("url_header:gateway")
    RestfulCall<BaseLibResultData<UserCenterCofigModel>> getUserCenterConfigDataV3(@EncodedParam Map<String, String> param);

    /**
     * 会员消费信息
     */
    @ApiGateway
    @ServiceDomain("gateway")
    @HeaderValue("url_header:gateway")
    RestfulCall<BaseLibResultData<UserMemberConsumptionModel>> getMemberConsumption(@EncodedParam Map<String, String> param);


    /**
     * 获取卡券数量
     */
    @ApiGateway
    @ServiceDomain("gateway")
    @HeaderValue("url_header:gateway")
    RestfulCall<BaseLibResultData<UserCenterCouponCountModel>> getUserCenterCouponCount(@EncodedParam Map<String, String> param);


    @GetRequest("v1/dialog/action")
    RestfulCall<ResultData<BaseRestfulResultData>> clickMemberDialog(@QueryMap Map<String, String> linkMap);

    /**
     * 百夫长会员卡信息
     */
    @ApiGateway
    @ServiceDomain("gateway")
    @HeaderValue("url_header:gateway")
    RestfulCall<BaseLibResultData<UserCenturionCardInfo>> getCenturionCardInfo(@EncodedParam Map<String, String> param);


}
