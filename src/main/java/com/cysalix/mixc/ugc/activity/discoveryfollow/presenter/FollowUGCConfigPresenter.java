/*
 * Queries the haveFollowers method and turns the answer into a boolean for a DataLoadView.
 * checkHaveFollowers sends the call with an empty parameter map and keeps it in followersRequest.
 * The callback reports a count above zero as true, and reports failures with their message.
 * cancelRequest cancels the stored call and clears it, so calling it twice, or before any request,
 * does nothing.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.DataLoadView;
import retrofit2.Call;
import com.cysalix.mixc.RestfulParamsUtil;
import com.cysalix.mixc.ugc.activity.discoveryfollow.model.FollowUGCFeedModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

/**
 * UGC 配置信息
 */

public class FollowUGCConfigPresenter extends BasePresenter<DataLoadView> {

    private Call<BaseLibResultData<FollowUGCFeedModel>> followersRequest;

    public FollowUGCConfigPresenter(DataLoadView baseView) {
        super(baseView);
    }

    public void checkHaveFollowers(){
        HashMap<String, Object> baseParamsMap = new HashMap<>();
        // Each call overwrites the stored reference, so cancelRequest can reach only the most
        // recent request.
        followersRequest = createRestful(FollowRestful.class)
                .haveFollowers(RestfulParamsUtil.buildParams("mixc.app.member.followFeed.haveFollowers",baseParamsMap));
        followersRequest.enqueue(new MixcBaseCallback(){
            @Override
            public void onSuccess(Object resultData) {
                // The callback is untyped, so the result is cast; a result of any other type would
                // throw ClassCastException here.
                FollowUGCFeedModel feedModel = (FollowUGCFeedModel) resultData;
                onFollowModelLoaded(feedModel);
            }

            public void onFollowModelLoaded(FollowUGCFeedModel modelData){
                // A count of 0 or below reports false and 3 reports true; a null model would throw
                // before the view is told anything.
                boolean havefollower  = modelData.getFollowCount() > 0;
                getBaseView().onDataLoaded(havefollower);
            }
            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                // Only the message reaches the view; errorType and errorCode are dropped.
                getBaseView().onDataLoadFailed(message);
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (followersRequest != null){
            followersRequest.cancel();
            followersRequest = null;
        }
    }

}
