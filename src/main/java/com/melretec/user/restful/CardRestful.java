package com.melretec.user.restful;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.RestfulCall;

import java.util.Map;

/**
 * 卡相关接口.
 */
public interface CardRestful {
    /**
     * 获取我的持有会员卡信息列表.
     */
    @GetRequest("v1/memberCard/myCardList")
    RestfulCall<ListResultData<CardInfo>> cardList(@QueryMap Map<String, String> params);

    /**
     * 自动绑定会员卡.
     */
    @GetRequest("v1/memberCard/bindCardAuto")
    RestfulCall<ResultData<CardInfo>> selectCard(@QueryMap Map<String, String> params);

    /**
     * 绑定会员卡.
     */
    @GetRequest("v3/memberCard/bindCard")
    RestfulCall<ResultData<CardInfo>> bindingCard(@QueryMap Map<String, String> params);
}
