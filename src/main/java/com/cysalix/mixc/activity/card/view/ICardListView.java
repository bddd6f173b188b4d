/*
 * List view that is also told which card is selected and whether to show a toast.
 */
package com.cysalix.mixc.activity.card.view;

import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.melretec.basecommonlib.model.CardInfo;

public interface ICardListView<T extends CardInfo> extends IBaseListView<T> {

    void setSelectCard(T cardInfo, boolean isToast);
}
