package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The order-action presenter's view: the cancel or delete (msgType) of couponNo succeeded or
 * failed.
 */
public interface IdeaEventOrderActionView extends IBaseView {

    void onOrderActionSuccess(String couponNo, int msgType);

    void onOrderActionFail(String couponNo, int msgType, String message);
}
