package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.UserInfoResultData;

/**
 * View of the base personal data request: the member's data, or an error (empty when the
 * session needs a new login).
 */
public interface PersonalDataView extends IBaseView {

    void showUserInfo(UserInfoResultData userInfoResultData);

    default void showError(String message) {
    }
}
