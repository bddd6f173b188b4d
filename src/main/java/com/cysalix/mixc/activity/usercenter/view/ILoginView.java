/*
 * Callbacks telling a screen that login succeeded, or failed with a message.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 登录view
 */
public interface ILoginView extends IBaseView {
    public void loginSuccess();
    public void loginFail(String msg);
}
