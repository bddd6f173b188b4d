/*
 * A view callback signalling that fetching the user's info succeeded.
 */
package com.cysalix.mixc.activity.usercenter.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface IUserInfoView extends IBaseView {
    void getUserInfoSuccessful();
}
