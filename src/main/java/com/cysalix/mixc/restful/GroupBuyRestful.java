/*
 * Declares the group-buy catalogue, notification and payment calls. Each returns a retrofit2 Call
 * whose ResultData carries the typed payload. The listing, detail, notification and shop lookups
 * send their map as query parameters. createOrder alone is form-encoded and posted, so its map
 * becomes body fields. createOrder and payAgain both yield PayInfoResultData, and verifyPayResult
 * reads the payment outcome.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.restful.resultdata.GroupBuyGoodActionResultData;
import com.cysalix.mixc.restful.resultdata.GroupBuyMiaoshaResultData;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.restful.resultdata.PayInfoResultData;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * getMiaoShaList and getMyNotifyList return the same GroupBuyMiaoshaResultData, so callers can
 * handle both flash-sale lists with one type. cancelOrOpenNotify uses a single path for both
 * directions of the switch, and the direction can only travel in the map.
 */
public interface GroupBuyRestful {

    /**
     * 获取团购商品详情
     */
    @Get(value = "v2/groupbuy/info")
    Call<ResultData<PGGoodInfoResultData>> getGoodInfo(@QueryMap Map<String, String> map);

    /**
     * 获取团购商品列表
     */
    @Get(value = "v1/groupbuy/onsalelist")
    Call<ResultData<BaseRestfulListResultData<GroupPurchaseGoodModel>>> getDiscountList(@QueryMap Map<String, String> map);

    /**
     * 获取秒杀列表
     */
    @Get(value = "v2/groupbuy/flashsalelist")
    Call<ResultData<GroupBuyMiaoshaResultData>> getMiaoShaList(@QueryMap Map<String, String> map);

    /**
     * 获取通知我的秒杀列表
     */
    @Get(value = "v2/groupbuy/nofity_list")
    Call<ResultData<GroupBuyMiaoshaResultData>> getMyNotifyList(@QueryMap Map<String, String> map);

    /**
     * 商品通知我操作
     */
    @Get(value = "v1/groupbuy/nofity")
    Call<ResultData<GroupBuyGoodActionResultData>> cancelOrOpenNotify(@QueryMap Map<String, String> map);

    /**
     * 获取商品可使用门店列表
     */
    @Get(value = "v1/groupbuy/applyshop")
    Call<ResultData<BaseRestfulListResultData<CollectionShopModel>>> getSuitShopList(@QueryMap Map<String, String> map);

    /**
     * 创建预下单
     */
    @FormUrlEncoded
    @Post(value = "v3/order/generateOrder")
    Call<ResultData<PayInfoResultData>> createOrder(@FieldMap Map<String, String> map);

    /**
     * 重新支付
     */
    @Get(value = "v1/pay/topay")
    Call<ResultData<PayInfoResultData>> payAgain(@QueryMap Map<String, String> map);

    /**
     * 支付结果查询
     */
    @Get(value = "v3/pay/verifyResult")
    Call<ResultData<VerifyPayResultData>> verifyPayResult(@QueryMap Map<String, String> map);

}
