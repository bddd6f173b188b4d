package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of GPGoodNotifyActionPresenter: the sale reminder of a good was set or cancelled (the new
 * watch count), failed, or was refused before it was sent.
 */
public interface NotifyActionView extends IBaseView {

    void showNotifyFail(String goodId, int actionType, String reason);

    void updateWatchNumber(String goodId, int actionType, String watchNumb);

    void resetNotifyState();
}
