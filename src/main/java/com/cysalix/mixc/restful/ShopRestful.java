package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.restful.resultdata.PayInfoResultData;
import com.cysalix.mixc.restful.resultdata.PayOrderInfoResultData;
import com.cysalix.mixc.restful.resultdata.ShopDetailResultData;

import java.util.Map;

import retrofit2.b;

/**商户
 */
public interface ShopRestful {

    /**
     * 获取店铺列表
     */
    @Get("v2/merchant/shops")
    b<ResultData<BaseRestfulListResultData<BaseShopModel>>> findShop(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 店铺详情
     */
    @Get("v3/merchant/{shopId}")
    b<ResultData<ShopDetailResultData>> shopDetail(
            @PathParam("shopId") String shopId,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 购买下单
     */
    @Post("v1/merchant/buy/{shopId}")
    @FormUrlEncoded
    b<ResultData<PayInfoResultData>> pay(
            @PathParam("shopId") String shopId,
            @FieldMap Map<String, String> paramsMap);

    /**
     * 根据订单编号获取支付订单信息
     */
    @Get("v1/merchant/buy/order/{orderNo}")
    b<ResultData<PayOrderInfoResultData>> getShopPayOrder(
            @PathParam("orderNo") String orderNo,
            @QueryMap Map<String, String> paramsMap);

}
