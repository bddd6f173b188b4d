package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of the login presenter. A failure reaches showError (or showPrimaryError for an account
 * that may not log in here), which by default hand on to onLoginFail and onForceOut.
 */
public interface LoginListener extends IBaseView {

    void onLoginSuccess();

    default void onLoginCancel() {
    }

    default void onLoginFail(String message) {
    }

    default void onForceOut() {
    }

    default void showError(String message) {
        onLoginFail(message);
    }

    default void showPrimaryError() {
        onForceOut();
    }
}
