/*
 * Builds the paged search request over followed creators. Both a creatorId and a search keyword
 * come from the extra parameters. The map uses the same creator-page method name as the follow
 * list, but is sent through FollowRestful.searchCreatorList.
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

public class SearchFollowCreatorPresenter extends BaseRvPresenter<FollowFansModel, BaseRestfulListResultData<FollowFansModel>, PagedListView2<FollowFansModel>> {

    public SearchFollowCreatorPresenter(PagedListView2<FollowFansModel> followFansModelPagedListView) {
        super(followFansModelPagedListView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<FollowFansModel>>> createRequest(int pageNo, Object... param) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNo));

        // The parameters are read only when exactly two are given, creatorId first and keyword
        // second. With one or three parameters, neither is sent and only pageNum remains.
        if (param != null && param.length == 2) {
            String creatorId = String.valueOf(param[0]);
            if (!TextUtils.isEmpty(creatorId)) {
                map.put("creatorId", creatorId);
            }

            // Each value is checked on its own, so an empty keyword is dropped while a non-empty
            // creatorId is still sent.
            String keyword = String.valueOf(param[1]);
            if (!TextUtils.isEmpty(keyword)) {
                // The server key is "keyWord" with a capital W, which differs from the local
                // variable name.
                map.put("keyWord", keyword);
            }
        }

        FollowRestful followRestful = createApi(FollowRestful.class);
        return followRestful.searchCreatorList(ApiRequestParams.buildRequestParams("mixc.app.member.followFeed.pageCreator", map));
    }
}
