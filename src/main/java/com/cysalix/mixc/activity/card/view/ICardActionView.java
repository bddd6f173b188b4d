/*
 * View callbacks that receive either the card returned by a bind or select request, or the failure
 * message.
 */
package com.cysalix.mixc.activity.card.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.CardInfo;

public interface ICardActionView extends IBaseView {

    /**
     * 绑定会员卡 回调
     * @param cardInfo
     */
    void bindingCardSuccessful(CardInfo cardInfo);

    void bindingCardFail(String errorMsg);
}
