/*
 * Builds a request that carries only topicId for the mixc.app.topics.detail method, enqueues it on
 * UGCRestful, and hands the result to the callback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;

import java.util.HashMap;

/**
 * Loads a topic's head for the topic page (gateway topics.detail).
 */
public class UGCTopicDetailRequester extends MallBaseHelper {

    public void requestDetail(String topicId, final LoadCallback<UGCTopicDetailModel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // No apiVersion is added here, unlike the post requests in UGCPresenter and
        // UgcDetailRepository.
        params.put("topicId", topicId);
        createApi(UGCRestful.class).fetchTopicDetailInfo(ApiRequestParams.buildRequestParams("mixc.app.topics.detail", params))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
