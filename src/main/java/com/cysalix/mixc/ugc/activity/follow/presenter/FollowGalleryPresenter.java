/*
 * Builds the paged request for the follow recommendation list. createRequest turns the page number
 * into pageNum and a fixed pageSize of 20, adds the method name through ApiRequestParams, and
 * returns the Retrofit call from FollowRestful without running it, so the base presenter can run
 * it.
 */
package com.cysalix.mixc.ugc.activity.follow.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;

import java.util.HashMap;

public class FollowGalleryPresenter extends BaseRvPresenter<UGCRecommendModel, BaseRestfulListResultData<UGCRecommendModel>, PagedListView2<UGCRecommendModel>> {
	public FollowGalleryPresenter(PagedListView2<UGCRecommendModel> view) {
		super(view);
	}

	@Override
	public Call<ResultData<BaseRestfulListResultData<UGCRecommendModel>>> createRequest(int page, Object... args) {
		HashMap<String, Object> map;
		map = new HashMap<>();
		// Both values go in as strings, so page 3 is sent as "3" with a size of "20".
		map.put("pageNum", String.valueOf(page));
		map.put("pageSize", String.valueOf(20));
		FollowRestful followRestful;
		followRestful = this.createApi(FollowRestful.class);
		return followRestful.getFollowUGCRecommandList(ApiRequestParams.buildRequestParams("mixc.app.follower.recommend",map));
	}
}
