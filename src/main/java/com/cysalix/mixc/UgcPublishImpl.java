/*
 * Publish model for the UGC contract. It hands post submission and the loading of publish setup
 * data to the inherited presenter-base methods and passes the callbacks through unchanged.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.model.UGCPubRequestModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

public class UgcPublishImpl extends UgcPublishPresenterBase implements UgcPublishContract.PublishModel {

    @Override
    public void submitPublish(UGCPubRequestModel requestModel, LoadCallback<UGCDetailModel> callback) {
        super.submitPub(requestModel, callback);
    }

    @Override
    public void requestPubInit(LoadCallback<UGCPubInitModel> loadCallback) {
        super.requestPubInit(loadCallback);
    }
}
