package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The pay-again presenter's view: the payment went through, or a message.
 */
public interface MessageView2 extends IBaseView {

    void showMessage(String message);

    void dismissLoading();
}
