package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCDiscountPubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * The discount publish page's data side: the creator's agreement state and sending a discount post.
 */
public interface UGCDeleteContract {
    interface Model {
        void requestPubInit(LoadCallback<UGCPubInitModel> callback);

        void submitDiscountPub(UGCDiscountPubRequestModel requestParams, LoadCallback<UGCDetailModel> callback);
    }
}
