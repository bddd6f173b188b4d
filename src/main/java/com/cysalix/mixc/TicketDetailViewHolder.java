/*
 * Shows a sample ticket in a scan-point guide list by filling a ticket detail view from string
 * resources. initView finds the view and turns on its bottom hint with a title and subtitle.
 * setData builds a ticket model from the default mall, shop, consume and pay strings and passes it
 * to the view with false as the second argument.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.scanpoint.activity.newscanpoint.model.CaptureGuideModel;
import com.melretec.scanpoint.activity.newscanpoint.view.TicketDetailView;
import com.melretec.scanpoint.model.PointTicketModel;

public class TicketDetailViewHolder extends BaseRecyclerViewHolder<CaptureGuideModel> {

    public TicketDetailView ticketDetailView;

    public TicketDetailViewHolder(ViewGroup parent, int itemViewResId) {
        super(parent, itemViewResId);
    }

    @Override
    public void initView() {
        ticketDetailView = (TicketDetailView) $(com.melretec.scanpoint.R.id.view_ticker_detail);
        ticketDetailView.setBottomHintVisibility(View.VISIBLE);
        ticketDetailView.setBottomHintTitle(getContext().getString(com.melretec.scanpoint.R.string.ticket_hint));
        ticketDetailView.setBottomHintSubTitle(getContext().getString(com.melretec.scanpoint.R.string.capture_ticket_hint_subtitle));
    }

    @Override
    public void setData(CaptureGuideModel inputModel) {
        // The four fields come from default string resources, not from the passed guide model.
        PointTicketModel pointTicketModel = new PointTicketModel(
                ResourceUtils.getString(com.melretec.scanpoint.R.string.ticket_mall_default),
                ResourceUtils.getString(com.melretec.scanpoint.R.string.ticket_shop_default),
                ResourceUtils.getString(com.melretec.scanpoint.R.string.ticket_consume_default),
                ResourceUtils.getString(com.melretec.scanpoint.R.string.ticket_pay_default)
        );
        ticketDetailView.setData(pointTicketModel, false);
    }
}
