package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The exchange record list as the delete presenter sees it.
 */
public interface DeleteOrderSuccessView extends IBaseView {

    void onDeleteSuccess();

    void onDeleteFail(String err);
}
