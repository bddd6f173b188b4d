/*
 * Retrofit declarations for home screen data. The versioned GET paths take a query map. The three
 * gateway calls instead POST a form-encoded field map to the same gateway path with the
 * url_header:gateway header, so they differ only in the fields passed and the result type they
 * parse.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.mixchome.model.MixcHomeModel;
import com.melretec.main.model.FollowUnreadModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HotWordsModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.Map;

public interface HomeRestful {

	/**
	 * 获取首页各类数据
	 */
	@GET(value = "v6/homepage")
	Call<ResultData<HomePageResultData>> getHomeData(@QueryMap Map<String, String> params);

	/**
	 * 分类获取团购商品列表
	 */
	@GET(value = "v1/coupon/goods/listByCateGory")
	Call<ListResultData<GroupPurchaseGoodModel>> fetchSaleList(@QueryMap Map<String, String> map);

	/**
	 * 推荐活动
	 * @param map
	 */
	@GET(value = "v1/homepageEvent")
	Call<ResultData<BaseRestfulListResultData<HomeEventModel>>> getHomeEventsDatas(@QueryMap Map<String, String> map);

	/**
	 * 推荐优惠
	 * @param map
	 */
	@GET(value = "v1/mixcMarketGift")
	Call<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> getMixcMarketGiftDatas(
			@QueryMap Map<String, String> map);

	/**
	 * Hot words come back wrapped in BaseLibResultData rather than ResultData, like the other
	 * gateway calls.
	 */
	@POST("gateway")
	@Headers("url_header:gateway")
	@FormUrlEncoded
	Call<BaseLibResultData<HotWordsModel>> getHotWords(@FieldMap Map<String, String> map);

	/**
	 * Uses the same path and header as getHotWords, so the caller's field map decides which home
	 * data the gateway returns.
	 */
	@POST("gateway")
	@Headers("url_header:gateway")
	@FormUrlEncoded
	Call<BaseLibResultData<MixcHomeModel>> getMixcHomeData(@FieldMap Map<String, String> params);

	/**
	 * Unread follow data, parsed as FollowUnreadModel, also requested through the shared gateway
	 * path.
	 */
	@POST("gateway")
	@Headers("url_header:gateway")
	@FormUrlEncoded
	Call<BaseLibResultData<FollowUnreadModel>> unread(@FieldMap Map<String, String> params);

	/**
	 * 分类获取会员权益数据
	 * @param map
	 */
	@GET(value = "v1/gift/listByCateGory")
	Call<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> fetchGiftList(
			@QueryMap Map<String, String> map);
}
