/*
 * Follows and unfollows a content creator through the UGC service. Each request puts creatorId and
 * apiVersion 1.0 into a map and builds request parameters for one gateway action with
 * ParamsBuilder. It then submits them through UGCRestful.noDataBackSubmit and forwards the
 * asynchronous outcome unchanged to the LoadCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;
import java.util.Map;

public class UGCFollowPresenter extends MallBaseHelper implements UgcApi.UgcService {
    @Override
    public void requestDelete(String s, LoadCallback<UGCEmptyModel> loadCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", s);
        params.put("apiVersion", "1.0");
        // The call is enqueued, so this method returns before loadCallback runs.
        createApi(UGCRestful.class).noDataBackSubmit(ParamsBuilder.buildRequestParams("mixc.app.member.followFeed.follow", params)).enqueue(new MixcBaseCallback<UGCEmptyModel>() {
            @Override
            public void onSuccess(UGCEmptyModel UGCEmptyModel) {
                loadCallback.loadDataSuccess(UGCEmptyModel);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                loadCallback.onError(errorType, errorCode, errorMsg);
            }
        });
    }

    @Override
    public void requestReport(String s, LoadCallback<UGCEmptyModel> loadCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("creatorId", s);
        params.put("apiVersion", "1.0");
        createApi(UGCRestful.class).noDataBackSubmit(ParamsBuilder.buildRequestParams("mixc.app.member.followFeed.unfollow", params)).enqueue(new MixcBaseCallback<UGCEmptyModel>() {
            @Override
            public void onSuccess(UGCEmptyModel UGCEmptyModel) {
                loadCallback.loadDataSuccess(UGCEmptyModel);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                loadCallback.onError(errorType, errorCode, errorMsg);
            }
        });
    }
}
