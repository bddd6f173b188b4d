/*
 * Recycler view holder that shows a point ticket's upload time and a link for viewing the ticket.
 * initView finds the views, with the link hidden, and then attaches its click listener; setData
 * stores the model and fills the views. A click is dropped when ClickGuard reports it as a fast
 * click. Otherwise, add-point type 1 opens a detail dialog built from the stored model, and any
 * other type opens the ticket picture screen.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

public class PointTicketViewHolder extends BaseRecyclerViewHolder<PointTicketModel> {

    /**
     * 小票上传时间
     */
    public TextView waitReviewDate;
    /**
     * 跳转查看大图
     */
    public LinearLayout lookPicLayout;
    /**
     * 查看小票按钮的文案
     */
    public TextView lookPicText;

    /**
     * 显示小票信息的dialog
     */
    public ConfirmDialog detailDialog;
    /**
     * Model from the latest setData call; the click handler and the detail dialog both read it.
     */
    public PointTicketModel ticketModel;
    public TextView ticketNumber;

    public PointTicketViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        // findViews must run first, because bindListeners sets a listener on the lookPicLayout
        // that findViews assigns.
        findViews();
        bindListeners();
    }

    public void bindListeners() {
        lookPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLookPicClick();
            }
        });
    }

    public void findViews() {
        waitReviewDate = $(R.id.tv_wait_review_date);
        lookPicLayout = $(R.id.ll_look_pic);
        // Starts hidden; bindData decides whether it is shown once a model arrives.
        lookPicLayout.setVisibility(View.GONE);
        lookPicText = $(R.id.tv_look_pic);
    }

    public void onLookPicClick() {
        // Repeated taps that ClickGuard reports as fast for this view id are ignored.
        if (!ClickGuard.isFastClick(R.id.ll_look_pic)) {
            if (ticketModel.getAddPointType() == 1) {
                showDetailDialog();
            } else {
                PointActivityNavigator.openTicketPicture(getContext(), ticketModel);
            }
        }
    }

    @Override
    public void setData(PointTicketModel object) {
        ticketModel = object;
        // The model is stored before the null check, so passing null clears the old model while
        // the views keep their previous text.
        if (object == null) {
            return;
        }
        bindData(object);
    }

    /**
     * 显示详情的dialog
     */
    public void showDetailDialog() {
        // A new dialog is built on each click; its confirm callback dismisses it through this
        // field.
        detailDialog = new ConfirmDialog(getContext(), 17, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                detailDialog.dismiss();
            }
        });
        detailDialog.setConfirmText(getContext().getString(R.string.ticket_known));
        detailDialog.setTitle(getContext().getString(R.string.ticket_detail));
        detailDialog.setStyle(4);
        detailDialog.setTicketModel(ticketModel);
        detailDialog.show();
    }

    public void bindData(PointTicketModel object) {

        waitReviewDate.setText(DateFormats.formatSmartDateTime(object.getTicketUploadTime()));
        if (object.getAddPointType() == 1) {
            lookPicText.setText(getContext().getString(R.string.new_integral_scan_check_ticket));
        } else {
            lookPicText.setText(getContext().getString(R.string.new_integral_check_ticket));
        }

        // For type 1 the link opens the detail dialog, so it is hidden when amount, sale date/time
        // and shop name are all empty; other types always show it.
        if (TextUtils.isEmpty(object.getAmountStr()) &&
                TextUtils.isEmpty(object.getSaleDateTime()) &&
                TextUtils.isEmpty(object.getShopName()) &&
                object.getAddPointType() == 1) {
            lookPicLayout.setVisibility(View.GONE);
        } else {
            lookPicLayout.setVisibility(View.VISIBLE);
        }

    }
}
