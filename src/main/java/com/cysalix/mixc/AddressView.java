package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of the follow-state check (gateway followFeed.haveFollowers): the pages that pick between
 * the followed creators' list and the recommendations.
 */
public interface AddressView extends IBaseView {
    void onSubmitResult(Boolean result);

    void showError(String message);
}
