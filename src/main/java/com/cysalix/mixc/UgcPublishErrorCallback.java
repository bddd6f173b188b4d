package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;

/**
 * Told what a post draft lacks when it is checked before publishing.
 */
public interface UgcPublishErrorCallback {
    void onPublishError(UGCBasePubRequestModel.UGCPubRequestModelErrorModel errorModel);
}
