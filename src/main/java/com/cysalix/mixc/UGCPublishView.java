/*
 * Extends UgcPublishView with callbacks through which a publish flow reports messages, loading and
 * the outcome of a UGCPubRequestModel.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCPubRequestModel;

public interface UGCPublishView extends  UgcPublishView {

    void showMessage(String message);

    void showPublishRequest(UGCPubRequestModel requestModel);

    void dismissLoading();

    void onPublishSuccess(UGCPubRequestModel requestModel);

    void onPublishError(UGCPubRequestModel requestModel);

}
