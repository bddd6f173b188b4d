/*
 * Callbacks telling a screen that logging out succeeded, or failed with a reason message.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 退出登录view
 */
public interface ILoginOutView extends IBaseView{

    /**
     * 退出登录成功
     */
    public void loginOutSuccess();
    public void loginOutFail(String msg);
}
