/*
 * Callbacks for a user-name check: the user exists, does not exist, or the check failed with a
 * message.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface ICheckUserNameView extends IBaseView {
    void userExist();
    void userUnExist();
    void checkError(String msg);
}
