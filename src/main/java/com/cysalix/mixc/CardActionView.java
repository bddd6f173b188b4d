package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.CardInfo;

/**
 * Answer of CardActionPresenter: the bound member card, or why binding failed.
 */
public interface CardActionView extends IBaseView {
    void showCardInfo(CardInfo cardInfo);

    void showError(String msg);
}
