package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.POST;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.Headers;
import com.cysalix.mixc.FormUrlEncoded;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.restful.resultdata.MixcBaseListResultData;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;

import java.util.List;
import java.util.Map;

/**
 * Shopping cart and default address calls. Every method posts form-encoded params to the same
 * "gateway" path with the url_header:gateway header, so the params map is the only thing that
 * tells them apart on the server. The declared return type only controls how each reply is parsed.
 */
public interface ShoppingCarRestful {

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<H5AddressInfoModel>> getDefaultAddress(@EncodedParam Map<String, String> params);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<List<ShoppingCarGoodModel>>> getShoppingCarList(@EncodedParam Map<String, String> params);

    /**
     * 推荐商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<MixcBaseListResultData<ShoppingCarRecommendGoodModel>>> getShoppingCarRecommendList(@EncodedParam Map<String, String> params);

    /**
     * 添加购物车商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<ShoppingCarQuantityModel>> addShoppingCar(@EncodedParam Map<String, String> params);

    /**
     * 更新购物车商品数量
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<BaseRestfulResultData>> updateShoppingCarGoodQuantity(@EncodedParam Map<String, String> params);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    RestfulCall<BaseLibResultData<BaseRestfulResultData>> deleteShoppingCarGood(@EncodedParam Map<String, String> params);
}
