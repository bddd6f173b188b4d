/*
 * Binds a return record row and, when the record is marked expanded and carries loaded progress,
 * lists each progress step beneath it. The row, cancel and tracking-number taps all pass the
 * record's returnId to ReturnGoodsItemListener. This holder never sets isExpand or the progress
 * itself, so the steps appear only when the row is bound again after those change. Both buttons
 * start hidden at each bind and are shown only from the progress data.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ReturnGoodsRecordItemModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressItemModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressModel;

/**
 * One return: when it was asked, how many goods and how much money; a tap loads its progress,
 * whose steps show under it, with the cancel button while it is reviewed and the tracking-number
 * button once it is approved for sending by express.
 */
public class ReturnGoodsRecordViewHolder extends BaseRecyclerViewHolder<ReturnGoodsRecordItemModel> {
    public ReturnGoodsItemListener listener;
    public TextView timeText, quantityText, moneyText, cancelButton, deliverNoButton;
    public LinearLayout progressContainer;

    public ReturnGoodsRecordViewHolder(ViewGroup parent, int layoutId, ReturnGoodsItemListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        timeText = $(R.id.tv_return_time);
        quantityText = $(R.id.tv_return_quantity);
        moneyText = $(R.id.tv_return_money);
        progressContainer = $(R.id.ll_return_progress);
        cancelButton = $(R.id.tv_cancel_return);
        deliverNoButton = $(R.id.tv_input_deliver_no);
    }

    @Override
    public void setData(final ReturnGoodsRecordItemModel record) {
        timeText.setText(record.getCreateTime());
        quantityText.setText(getContext().getString(R.string.return_goods_record_quantity, record.getReturnQuality()));
        moneyText.setText(getContext().getString(R.string.gpgood_goods_money, record.getReturnMoney()));
        // The listeners are set again at each bind because they capture this record; a recycled
        // holder would otherwise report the previous record's id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.loadProgress(record.getReturnId());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancelReturn(record.getReturnId());
            }
        });
        deliverNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toInputDeliverNo(record.getReturnId());
            }
        });
        // Cleared before the checks, so a collapsed or recycled row never keeps the steps of an
        // earlier record.
        progressContainer.removeAllViews();
        ReturnGoodsRecordProgressModel progress = record.getProgressModel();
        // All three conditions must hold: a record marked expanded whose progress is still null
        // stays collapsed.
        boolean expanded = record.isExpand() && progress != null && progress.getProgressList() != null;
        progressContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Hidden by default; only a step flagged isShowCancelReturnBtn turns it on in the loop
        // below.
        cancelButton.setVisibility(View.GONE);
        // Needs expanded, isShowReturnInfo and deliverWay 1; deliverWay 2, for example, keeps it
        // hidden. Testing expanded first short-circuits, so a null progress is never dereferenced.
        deliverNoButton.setVisibility(expanded && progress.isShowReturnInfo() && progress.getDeliverWay() == 1 ? View.VISIBLE : View.GONE);
        if (!expanded) {
            return;
        }
        for (ReturnGoodsRecordProgressItemModel step : progress.getProgressList()) {
            TextView stepText = new TextView(getContext());
            // Each step reads as the level name, two spaces and the update time, with the remark
            // on a second line when there is one.
            stepText.setText(step.getApproveLevelName() + "  " + step.getUpdateTime()
                    + (step.getApproveRemark() == null ? "" : "\n" + step.getApproveRemark()));
            progressContainer.addView(stepText);
            // One flagged step anywhere is enough; later unflagged steps do not hide the button
            // again.
            if (step.isShowCancelReturnBtn()) {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
