/*
 * Pages the followed-content list. createRequest builds the followList call for a page and records
 * that page number. onSuccess first lets the base presenter handle the result, then posts
 * FollowStateEvent(false) through the shared EventDispatcher when the recorded page is the first.
 * onSuccess checks the page stored by the latest createRequest, not its own pageNum argument.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.BaseListView;
import com.cysalix.mixc.EventDispatcher;
import com.cysalix.mixc.FollowStateEvent;
import retrofit2.Call;
import com.cysalix.mixc.RestfulParamsUtil;
import com.cysalix.mixc.ugc.model.UGCDetailModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;

import java.util.HashMap;

/**
 * 关注内容
 */

public class FollowPostContentPresenter extends BaseRvPresenter<UGCDetailModel, BaseRestfulListResultData<UGCDetailModel>,BaseListView<UGCDetailModel>> {

    private final BaseListView<UGCDetailModel> contentView;
    private int currentPage;

    private Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> followRequest;
    public FollowPostContentPresenter(BaseListView<UGCDetailModel> presenter) {
        super(presenter);
        this.contentView = presenter;
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> createRequest(int pageNum, Object... params) {
        HashMap<String, Object> baseParamsMap = new HashMap<>();
        // Stored before the call is built so that onSuccess can tell whether the first page was
        // requested.
        currentPage = pageNum;
        baseParamsMap.put("pageNum", String.valueOf(pageNum));
        return createRestful(FollowRestful.class).getFollowUGCContentList(RestfulParamsUtil.buildParams("mixc.app.follower.followList",baseParamsMap));
    }

    @Override
    public void onSuccess(int pageNum, BaseRestfulResultData resultData) {
        super.onSuccess(pageNum, resultData);
        // Both 0 and 1 count as the first page. If a later page was requested before this response
        // arrived, currentPage has moved on and no event is posted.
        if (currentPage == 1 || currentPage == 0 ){
            // 首页数据加载后发送关注状态事件
            EventDispatcher.getInstance().post(new FollowStateEvent(false));
        }
    }
}
