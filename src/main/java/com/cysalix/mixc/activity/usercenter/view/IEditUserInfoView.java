/*
 * Callbacks reporting that editing user info succeeded or failed, each with a message.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface IEditUserInfoView  extends IBaseView{
    void editUserInfoSuccess(String msg);
    void editUserInfoFail(String msg);
}
