/*
 * Extends a list view contract over receive models and their result data, adding calls that show a
 * receive result and an empty state.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.melretec.coupon.model.MallTicketReceiveListResultData;
import com.melretec.coupon.model.MallTicketReceiveModel;

public interface IMallTicketReceiveView extends IListView<MallTicketReceiveModel, MallTicketReceiveListResultData> {

    void showReceiveResult(String result);

    void showEmptyView();
}
