package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.main.model.CollectionEventModel;
import com.melretec.main.model.CollectionGiftModel;
import com.melretec.main.model.CollectionPromotionModel;
import com.melretec.main.model.CollectionShopModel;

import java.util.Map;

/**
 * @des 收藏相关接口
 */
public interface CollectionRestful {
	/**
	 * 获取已收藏商家
	 */
	@GET(value = "v1/favorite/shops")
	Call<ResultData<BaseRestfulListResultData<CollectionShopModel>>> getCollectionShops(@QueryMap Map<String, String> params);
    /**
     * 获取已收藏活动
     */
    @GET(value = "v1/favorite/event")
	Call<ResultData<BaseRestfulListResultData<CollectionEventModel>>> getCollectionEvents(@QueryMap Map<String, String> params);
    /**
     * 获取已收藏礼品
     */
    @GET(value = "v2/favorite/gifts")
	Call<ResultData<BaseRestfulListResultData<CollectionGiftModel>>> getCollectionGifts(@QueryMap Map<String, String> params);

	/**
	 * 品牌特卖收藏
	 * @param params
	 */
	@GET(value = "v2/favorite/specials")
	Call<ResultData<BaseRestfulListResultData<CollectionPromotionModel>>> getCollectionPromotions(
			@QueryMap Map<String,String> params
	);

}
