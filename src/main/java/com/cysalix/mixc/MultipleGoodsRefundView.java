package com.cysalix.mixc;

import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;

/**
 * The refunds of one order, some of which the member cancels.
 */
public interface MultipleGoodsRefundView extends PagedListView2<MultipleRefundModel> {
    void onCancelRefundSuccess();

    void onCancelRefundFail(String msg);

    void onReload();
}
