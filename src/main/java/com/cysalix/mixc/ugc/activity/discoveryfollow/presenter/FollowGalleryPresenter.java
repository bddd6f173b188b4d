/*
 * Supplies the request for each page of the follow recommendation list. The base list presenter
 * calls createRequest with a page number, and the call built here targets the follower recommend
 * method with a fixed page size of 20. Everything after building the call is left to
 * BaseRvPresenter.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.BaseListView;
import retrofit2.Call;
import com.cysalix.mixc.RestfulParamsUtil;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;

import java.util.HashMap;

/**
 * UGC 关注推荐列表
 */

public class FollowGalleryPresenter extends BaseRvPresenter<UGCRecommendModel, BaseRestfulListResultData<UGCRecommendModel>,BaseListView<UGCRecommendModel>> {
    public FollowGalleryPresenter(BaseListView<UGCRecommendModel> presenter) {
        super(presenter);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<UGCRecommendModel>>> createRequest(int pageNum, Object... params) {
        HashMap<String, Object> baseParamsMap = new HashMap<>();
        // Both values are sent as strings: for pageNum 3 the map holds pageNum "3" and pageSize
        // "20".
        baseParamsMap.put("pageNum", String.valueOf(pageNum));
        baseParamsMap.put("pageSize", String.valueOf(20));
       return createRestful(FollowRestful.class).getFollowUGCRecommandList(RestfulParamsUtil.buildParams("mixc.app.follower.recommend",baseParamsMap));
    }
}
