/*
 * Declares view callbacks for the outcome of a subscribe request, on top of IBaseView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface FlashSaleView extends IBaseView {
    void onSubscribeSuccess();

    void onSubscribeFail(String message);
}
