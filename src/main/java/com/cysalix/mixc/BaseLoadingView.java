/*
 * View contract adding loading and error-message display to IBaseView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface BaseLoadingView extends IBaseView {

    void showLoading();

    void showError(String msg);
}
