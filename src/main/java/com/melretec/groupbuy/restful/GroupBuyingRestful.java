/*
 * Declares Retrofit GET calls for a group-buying detail, its home list and its ordering list, an
 * order detail with a consume-code refresh, and a cross-sale order detail. Each returns an
 * unexecuted Call and sends its map as the query string, and only the two methods taking an id
 * also put it into the {gbId} segment.
 */
package com.melretec.groupbuy.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.model.GroupBuyingGoodModel;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultupleOrderConsumeCode;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.util.Map;

/**
 * The envelope differs by method (ResultData, BaseLibResultData or ListResultData), so callers
 * must read each response through the type its method declares. getGroupBuyingOrderDetail hits the
 * same v5/coupon/goods/order/detail path with the same MultiplePurchaseOrderDetailModel result as
 * getMultipleOrderDetail in MultiplePurchaseRestful.
 */
public interface GroupBuyingRestful {

    /**
     * 获取优惠团详情
     *
     * @param groupBuyingId
     * @param params
     */
    @GET("v1/coupon/goods/groupBuying/{gbId}")
    Call<BaseLibResultData<GroupBuyingDetailResultData>> getGroupBuyingDetail(@Path("gbId") String groupBuyingId,
                                                                                     @QueryMap Map<String, String> params);

    /**
     * 获取优惠团首页列表
     *
     * @param params
     */
    @GET("v1/coupon/goods/groupBuying/list")
    Call<ResultData<BaseRestfulListResultData<GroupBuyingGoodModel>>> getHomeGroupBuyingList(@QueryMap Map<String, String> params);

    /**
     * 获取优惠团拼团列表
     *
     * @param groupBuyingId
     * @param params
     */
    @GET("v1/coupon/groupbuying/group/{gbId}")
    Call<ListResultData<GroupBuyingOrderingModel>> getGroupBuyingOrderingList(@Path("gbId") String groupBuyingId,
                                                                                     @QueryMap Map<String, String> params);

    /**
     * 获取优惠团订单详情
     *
     * @param params
     */
    @GET("v5/coupon/goods/order/detail")
    Call<ResultData<MultiplePurchaseOrderDetailModel>> getGroupBuyingOrderDetail(@QueryMap Map<String, String> params);

    /**
     * 优惠团订单详情消费码刷新
     *
     * @param params
     */
    @GET("v1/coupon/goods/order/getConsumeCode")
    Call<ResultData<MultupleOrderConsumeCode>> getConsumeCodeByOrderDetail(@QueryMap Map<String,String> params);

    /**
     * 跨界销售获取订单详情
     *
     * @param params
     */
    @GET("v1/order/sell/detail")
    Call<BaseLibResultData<CrossSaleOrderDetailModel>> fetchCrossSaleOrderDetail(@QueryMap Map<String,String> params);

}
