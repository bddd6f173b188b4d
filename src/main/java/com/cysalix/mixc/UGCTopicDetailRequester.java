package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

/**
 * Loads a topic's head for the topic page (gateway topics.detail).
 */
public class UGCTopicDetailRequester extends MallBaseHelper {

    public void requestDetail(String topicId, final LoadCallback<UGCTopicDetailModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        createApi(UGCRestful.class).fetchTopicDetailInfo(ApiRequestParams.buildRequestParams("mixc.app.topics.detail", params))
                .enqueue(new MixcBaseCallback<UGCTopicDetailModel>() {
                    @Override
                    public void onSuccess(UGCTopicDetailModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                        callback.onError(errorType, errorCode, message);
                    }
                });
    }
}
