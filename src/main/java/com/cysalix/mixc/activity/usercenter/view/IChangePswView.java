/*
 * Callbacks telling a screen that a password change succeeded, or failed with a message.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 修改密码view
 */
public interface IChangePswView extends IBaseView {
    public void changePswSuccessful();
    public void changePswFail(String msg);
}
