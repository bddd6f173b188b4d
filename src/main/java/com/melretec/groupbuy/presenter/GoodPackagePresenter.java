/*
 * Paged list presenter for an item's discount packages. The SimpleRvPresenter base calls
 * createRequest with a page number and extra arguments. The request carries gbId and pageNum,
 * wrapped by getProtocolParams for the package-list endpoint.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.SimpleRvPresenter;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

import java.util.HashMap;
import java.util.Map;

public class GoodPackagePresenter extends SimpleRvPresenter<DiscountPackageInfo> {
	public GroupBuyRestful restful;
	
	public GoodPackagePresenter(PagedListView2<DiscountPackageInfo> view) {
		super(view);
		restful = createApi(GroupBuyRestful.class);
	}

	@Override
	public Call<ResultData<BaseRestfulListResultData<DiscountPackageInfo>>> createRequest(final int page, final Object... args) {
		HashMap<String,String> params = new HashMap<>();
		// args must contain at least one String. A null value, or the text "null" in any case,
		// leaves gbId out.
		if (args[0] != null && !"null".equalsIgnoreCase((String) args[0])) {
			params.put("gbId", (String)args[0]);
		}
		params.put("pageNum", String.valueOf(page));
		Map<String, String> parameterMap = getProtocolParams("v1/coupon/goods/discountPackage/list", params);
		return restful.getGoodDiscountPackageList(parameterMap);
	}
}
