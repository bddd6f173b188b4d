package com.melretec.user.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserAddressModel;

import java.util.List;

/**
 * Answers of UserAddressListPresenter: the member's addresses and the deletion of one.
 */
public interface UserAddressListView extends IBaseView {
    void showAddresses(List<UserAddressModel> models);

    void showEmpty(String msg);

    void showEmptyState();

    void onDeleteSuccess();

    void showToast(String msg);
}
