/*
 * Builds paged requests for the followed-content feed and clears the unread marker when a first
 * page loads. createRequest stores the requested page in pageNum before it builds the call.
 * onSuccess reads that stored value after the base handling, so the check always uses the page of
 * the last request that was created.
 */
package com.cysalix.mixc.ugc.activity.follow.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.UnreadStatus;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.HashMap;

public class FollowPostContentPresenter extends BaseRvPresenter<UGCDetailModel, BaseRestfulListResultData<UGCDetailModel>, PagedListView2<UGCDetailModel>> {
	public Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> contentCall;
	public final PagedListView2<UGCDetailModel> view;
	public int pageNum;

	public FollowPostContentPresenter(PagedListView2<UGCDetailModel> view) {
		super(view);
		this.view = view;
	}

	@Override
	public void onSuccess(int requestType, BaseRestfulResultData data) {
		super.onSuccess(requestType, data);
		// Page 0 or 1 counts as a first-page load, and only then is UnreadStatus(false) posted. It
		// is posted as a sticky event, so subscribers that register later still receive it.
		if (this.pageNum == 1 || this.pageNum == 0) {
			EventBus.getDefault().postSticky(new UnreadStatus(false));
		}
	}

	@Override
	public Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> createRequest(int page, Object... args) {
		HashMap<String, Object> map;
		map = new HashMap<>();
		// The page must be kept in a field here because onSuccess receives no page number.
		pageNum = page;
		map.put("pageNum", String.valueOf(pageNum));
		FollowRestful followRestful;
		followRestful = this.createApi(FollowRestful.class);
		return followRestful.getFollowUGCContentList(ApiRequestParams.buildRequestParams("mixc.app.follower.followList",map));
	}
}
