package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 创意课报名页: the sign-up presenter reports the coupon of a finished order or an error.
 */
public interface IdeaEventSignUpView extends IBaseView {

    void onSignSuccess(String couponNo);

    void onSignFinished();

    void onSignError(String msg);
}
