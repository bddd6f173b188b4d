/*
 * Extends the points-ticket row for failed tickets by also finding a failure tip and icon. Both
 * are shown with the ticket's remarks when remarks exist, and both are hidden otherwise.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.melretec.scanpoint.model.PointTicketModel;

/**
 * 失败状态的积分票
 */

public class PointTicketFailedViewHolder extends PointTicketViewHolder {

    public TextView failedTipView;
    public ImageView failIconView ;

    public PointTicketFailedViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
        super(parent, layoutid);
    }


    @Override
    public void findViews() {
        // The parent lookup runs first, so inherited views are found before the two extra ones.
        super.findViews();
        failedTipView = (TextView) $(com.melretec.scanpoint.R.id.tv_failed_tip);
        failIconView = (ImageView) $(com.melretec.scanpoint.R.id.iv_fail);
    }


    @Override
    public void bindData(PointTicketModel data) {
        // ticketModel is read only after the parent's bindData call has run.
        super.bindData(data);

        if (!TextUtils.isEmpty(ticketModel.getRemarks())) {
            failedTipView.setVisibility(View.VISIBLE);
            failIconView.setVisibility(View.VISIBLE);
            failedTipView.setText(ticketModel.getRemarks());
        } else {
            // Both views are hidden explicitly, so a recycled row does not keep a previous
            // ticket's tip.
            failedTipView.setVisibility(View.GONE);
            failIconView.setVisibility(View.GONE);
        }
    }
}
