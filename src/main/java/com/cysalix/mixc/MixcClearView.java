package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of the points-clearing presenter: the clearing date with the points and coins to be
 * cleared, an error, or a session that needs a new login.
 */
public interface MixcClearView extends IBaseView {

    void showClearInfo(String clearTime, String clearTotal, String mixcCoin);

    void showError(String message);

    void showReLogin();
}
