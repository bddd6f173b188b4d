package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * Answer of ChangeLoginPswPresenter (v2/modifyPwd): the password was changed, or the change failed.
 */
public interface ChangeLoginPswView extends IBaseView {
    void onPasswordChanged();

    void showError(String msg);
}
