package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.rp2;
import com.cysalix.mixc.xa2;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.mixchome.model.MixcHomeModel;
import com.melretec.main.model.FollowUnreadModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HotWordsModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.Map;

/**
 * Older paths wrap results in ResultData or ListResultData, while gateway methods use
 * BaseLibResultData.
 */
public interface HomeRestful {

	/**
	 * 获取首页各类数据
	 */
	@kh2(value = "v6/homepage")
	ma0<ResultData<HomePageResultData>> getHomeData(@aw5 Map<String, String> params);

	/**
	 * 分类获取团购商品列表
	 */
	@kh2(value = "v1/coupon/goods/listByCateGory")
	ma0<ListResultData<GroupPurchaseGoodModel>> fetchSaleList(@aw5 Map<String, String> map);

	/**
	 * 推荐活动
	 * @param map
	 */
	@kh2(value = "v1/homepageEvent")
	ma0<ResultData<BaseRestfulListResultData<HomeEventModel>>> getHomeEventsDatas(@aw5 Map<String, String> map);

	/**
	 * 推荐优惠
	 * @param map
	 */
	@kh2(value = "v1/mixcMarketGift")
	ma0<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> getMixcMarketGiftDatas(
			@aw5 Map<String, String> map);

	/**
	 * All three gateway methods use the same "gateway" path and header value, so the params map is
	 * the only thing that tells these requests apart.
	 */
	@fb5("gateway")
	@rp2("url_header:gateway")
	@xa2
	ma0<BaseLibResultData<HotWordsModel>> getHotWords(@i12 Map<String, String> map);

	@fb5("gateway")
	@rp2("url_header:gateway")
	@xa2
	ma0<BaseLibResultData<MixcHomeModel>> getMixcHomeData(@i12 Map<String, String> params);

	@fb5("gateway")
	@rp2("url_header:gateway")
	@xa2
	ma0<BaseLibResultData<FollowUnreadModel>> unread(@i12 Map<String, String> params);

	/**
	 * 分类获取会员权益数据
	 * @param map
	 */
	@kh2(value = "v1/gift/listByCateGory")
	ma0<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> fetchGiftList(
			@aw5 Map<String, String> map);
}
