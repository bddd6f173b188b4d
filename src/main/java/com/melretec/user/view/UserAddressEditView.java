package com.melretec.user.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserAddressModel;

/**
 * Answers of UserAddressEditPresenter: an address added or edited, or the back end's message.
 */
public interface UserAddressEditView extends IBaseView {
    void onEditSuccess(UserAddressModel addressModel);

    void onAddSuccess(UserAddressModel addressModel);

    void showToast(String msg);

    void showMessage(String msg);
}
