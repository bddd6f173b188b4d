package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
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
	@kh2(value = "v1/favorite/shops")
	ma0<ResultData<BaseRestfulListResultData<CollectionShopModel>>> getCollectionShops(@aw5 Map<String, String> params);
    /**
     * 获取已收藏活动
     */
    @kh2(value = "v1/favorite/event")
	ma0<ResultData<BaseRestfulListResultData<CollectionEventModel>>> getCollectionEvents(@aw5 Map<String, String> params);
    /**
     * 获取已收藏礼品
     */
    @kh2(value = "v2/favorite/gifts")
	ma0<ResultData<BaseRestfulListResultData<CollectionGiftModel>>> getCollectionGifts(@aw5 Map<String, String> params);

	/**
	 * 品牌特卖收藏
	 * @param params
	 */
	@kh2(value = "v2/favorite/specials")
	ma0<ResultData<BaseRestfulListResultData<CollectionPromotionModel>>> getCollectionPromotions(
			@aw5 Map<String,String> params
	);

}
