/*
 * Retrofit GET declarations for member cards: binding a card, binding one automatically and
 * listing the user's cards. The two bind calls return a single CardInfo, and the list call uses
 * ListResultData.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.CardInfo;

import java.util.Map;

import retrofit2.Call;

public interface CardRestful {
    @Get(value = "v3/memberCard/bindCard")
    Call<ResultData<CardInfo>> bindingCard(@QueryMap Map<String, String> map);

    @Get(value = "v1/memberCard/bindCardAuto")
    Call<ResultData<CardInfo>> selectCard(@QueryMap Map<String, String> map);

    @Get(value = "v1/memberCard/myCardList")
    Call<ListResultData<CardInfo>> cardList(@QueryMap Map<String, String> map);
}
