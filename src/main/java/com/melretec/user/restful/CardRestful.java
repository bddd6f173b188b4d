package com.melretec.user.restful;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;

import java.util.Map;

/**
 * 卡相关接口.
 */
public interface CardRestful {
    /**
     * 获取我的持有会员卡信息列表.
     */
    @GET("v1/memberCard/myCardList")
    Call<ListResultData<CardInfo>> cardList(@QueryMap Map<String, String> params);

    /**
     * 自动绑定会员卡.
     */
    @GET("v1/memberCard/bindCardAuto")
    Call<ResultData<CardInfo>> selectCard(@QueryMap Map<String, String> params);

    /**
     * 绑定会员卡.
     */
    @GET("v3/memberCard/bindCard")
    Call<ResultData<CardInfo>> bindingCard(@QueryMap Map<String, String> params);
}
