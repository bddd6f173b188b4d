package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCDiscountPubRequestModel;

/**
 * The discount publish page as its presenter sees it.
 */
public interface DiscountPubView extends UgcPublishView {

    void showLoadingDialog(String message);

    /** A new empty request was made: the page shows one blank discount row. */
    void addEmptyDiscount(UGCDiscountPubRequestModel requestModel);

    /** A saved draft was restored into the request. */
    void fillDraftData(UGCDiscountPubRequestModel requestModel);

    /** The request the page edits is in place (new or restored). */
    void collectPubData(UGCDiscountPubRequestModel requestModel);
}
