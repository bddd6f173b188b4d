package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * Answer of CardListPresenter (v1/memberCard/myCardList): the member's cards and which one is
 * selected (longClick: chosen by the member rather than the bound one found in the list).
 */
public interface CardListView<T> extends IListView<T, BaseRestfulListResultData<T>> {
    void setCardSelected(T card, boolean longClick);

    void loadDataFail(String msg);
}
