package com.cysalix.mixc;

import com.melretec.user.model.UserBindThirdPlatformModel;

/**
 * View of the WeChat login presenter: the login result, and the binding state and unbinding of
 * the member's third-party accounts (the login result as LoginListener has it).
 */
public interface ThirdPartyLoginListener extends LoginListener {

    default void onBindCancel() {
    }

    default void onBindStateResult(UserBindThirdPlatformModel model) {
    }

    default void onUnbindSuccess() {
    }
}
