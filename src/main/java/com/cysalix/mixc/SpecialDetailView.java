/*
 * Declares the display calls this screen type implements beyond IBaseView: message variants, empty
 * and load-failure states, hiding loading, and a two-label dialog.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface SpecialDetailView extends IBaseView {

    void showTip(String message);

    void showError(String message);

    void showWarning(String message);

    void showSuccess(String message);

    @Override
    void loadDataFail(String message);

    void showEmpty(String message);

    void hideLoading();

    void showDialogMessage(String negStr, String posStr);

}
