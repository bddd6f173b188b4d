/*
 * Builds the paged request for the fans list. The page number is always sent, and an optional
 * creatorId is taken from the first extra parameter. The map is wrapped with the fans-page method
 * name and sent through FollowRestful.getFansList.
 */
package com.cysalix.mixc.ugc.activity.myfollow.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;

import java.util.HashMap;

public class FansListPresenter extends BaseRvPresenter<FollowFansModel, BaseRestfulListResultData<FollowFansModel>, PagedListView2<FollowFansModel>> {

    public FansListPresenter(PagedListView2<FollowFansModel> followFansModelPagedListView) {
        super(followFansModelPagedListView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<FollowFansModel>>> createRequest(int pageNo, Object... param) {
        HashMap<String, Object> map = new HashMap<>();
        // The page number goes into the map as a string, for example page 3 becomes "3".
        map.put("pageNum", String.valueOf(pageNo));

        // Only the first extra parameter is read, and any others are ignored. An empty creatorId
        // is left out, so the request then carries only pageNum.
        if (param != null && param.length > 0) {
            String creatorId = String.valueOf(param[0]);
            if (!TextUtils.isEmpty(creatorId)) {
                map.put("creatorId", creatorId);
            }
        }

        FollowRestful followRestful = createApi(FollowRestful.class);
        // The method name and parameter map are combined into one request body by ApiRequestParams
        // before the Retrofit call is built.
        return followRestful.getFansList(ApiRequestParams.buildRequestParams("mixc.app.member.followFeed.pageFansMember", map));
    }
}
