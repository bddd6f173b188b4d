package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The cancel-refund presenter's view: the refund of couponNo was withdrawn, or the server's
 * message on failure.
 */
public interface AccountView extends IBaseView {

    void showAccountInfo(String couponNo, String reasonType);

    void showAuthResult(String couponNo, String reasonType, String message);
}
