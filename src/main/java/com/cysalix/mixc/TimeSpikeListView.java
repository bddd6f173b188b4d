package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.restful.resultdata.GroupBuyMiaoshaResultData;

/**
 * View of TimeSpikeListPresenter: the flash-sale (or followed) goods, an empty list or the error text.
 */
public interface TimeSpikeListView extends IBaseView {

    void onDataLoaded(GroupBuyMiaoshaResultData data);

    void onListEmpty();

    void onError(String error);
}
