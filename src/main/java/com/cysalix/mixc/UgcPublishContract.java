package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.model.UGCPubRequestModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * The post publish page's data side: the creator's agreement state and sending a post.
 */
public interface UgcPublishContract {
    interface PublishModel {
        void submitPublish(UGCPubRequestModel requestModel, LoadCallback<UGCDetailModel> callback);

        void requestPubInit(LoadCallback<UGCPubInitModel> callback);
    }
}
