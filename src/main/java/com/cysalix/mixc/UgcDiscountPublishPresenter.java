/*
 * Model for discount posts built on the shared base requests: the publish-init check is passed
 * through unchanged, and the discount request is sent through the generic submitPub.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCDiscountPubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

public class UgcDiscountPublishPresenter extends UgcPublishPresenterBase implements UGCDeleteContract.Model {

    @Override
    public void requestPubInit(LoadCallback<UGCPubInitModel> callback) {
        super.requestPubInit(callback);
    }

    @Override
    public void submitDiscountPub(UGCDiscountPubRequestModel requestParams, LoadCallback<UGCDetailModel> callback) {
        super.submitPub(requestParams, callback);
    }
}
