package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The e-card pay password page: the password was set, or why not.
 */
public interface ElectronicSetPswView extends IBaseView {

    void onSetPswSuccess();

    void onSetPswFail(String errorMsg);
}
