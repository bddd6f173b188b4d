/*
 * Retrofit declarations for gift exchange: exchanging a gift, listing gifts and the user's
 * exchange orders, reading one order, deleting an order and loading one gift's detail. Every call
 * takes caller-built query parameters as a map, and getGiftInfo also puts giftId into the path.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DeleteMethod;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.restful.resultdata.GiftExchangeDetailResultData;

import java.util.Map;

import retrofit2.Call;

public interface GiftExchangeRestful {

    @Get(value = "v2/gift/exchange")
    Call<ResultData<ExchangeInfoResultData>> exchangeGift(@QueryMap Map<String, String> map);

    @Get(value = "v1/gift/couponinfo")
    Call<ResultData<ExchangeInfoResultData>> getExchangeGiftOrderByCode(@QueryMap Map<String, String> map);

    @Get(value = "v1/gift/list")
    Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getExchangeGiftList(@QueryMap Map<String, String> map);

    @Get(value = "v2/gift/usergiftlist")
    Call<ResultData<BaseRestfulListResultData<ExchangeInfoResultData>>> getExchangeGiftOrderList(@QueryMap Map<String, String> map);

    /**
     * Same path, annotation and signature as getExchangeGiftOrderByCode, so both methods send the
     * same request.
     */
    @Get(value = "v1/gift/couponinfo")
    Call<ResultData<ExchangeInfoResultData>> getExcahgneOrderInfo(@QueryMap Map<String, String> map);

    /**
     * The only call here that is not a GET; it uses DeleteMethod and identifies the order through
     * the query map.
     */
    @DeleteMethod(value = "v1/gift/deletecouponinfo")
    Call<ResultData<BaseRestfulResultData>> deleteExchangeOrder(@QueryMap Map<String, String> map);

    /**
     * giftId is a String that fills {giftId}; for example, '88' requests v1/gift/88.
     */
    @Get(value = "v1/gift/{giftId}")
    Call<ResultData<GiftExchangeDetailResultData>> getGiftInfo(@PathParam("giftId") String giftId,@QueryMap Map<String, String> map);
}
