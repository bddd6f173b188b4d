package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserBindThirdPlatformModel;

/**
 * View of the WeChat login presenter: the login result, and the binding state and unbinding of
 * the member's third-party accounts.
 */
public interface ThirdPartyLoginListener extends IBaseView {

    void onLoginSuccess();

    default void onLoginCancel() {
    }

    default void onLoginFail(String message) {
    }

    default void onBindCancel() {
    }

    default void onBindStateResult(UserBindThirdPlatformModel model) {
    }

    default void onUnbindSuccess() {
    }
}
