package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * Answer of CheckUserNamePresenter (v1/checkUsername): the user exists, does not, or the check
 * failed.
 */
public interface CheckUserNameView extends IBaseView {
    void showError(String msg);

    void onUserExists();

    void onUserNotExists();
}
