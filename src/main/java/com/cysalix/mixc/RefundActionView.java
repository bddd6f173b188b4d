/*
 * Shows two refund actions for one consumption record and routes their taps through a single
 * onClick. The apply view opens a ConfirmDialog2 for the record's consume id; the other view opens
 * the return-goods record screen for that same id.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.activity.ReturnGoodsRecordActivity;
import com.melretec.groupbuy.model.MultipleConsumeRecordSubModel;

public class RefundActionView extends BaseCommonView implements View.OnClickListener {
    public TextView cancelRefundView;
    public TextView applyRefundView;
    /**
     * The record whose consume id both actions use; it is set after the base constructor returns.
     */
    public MultipleConsumeRecordSubModel consumeRecordModel;

    public RefundActionView(Context context, MultipleConsumeRecordSubModel consumeRecordModel) {
        super(context);
        this.consumeRecordModel = consumeRecordModel;
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_detail_cancel_apply_refund;
    }

    /**
     * Both texts come from string resources through the application context, and this view listens
     * for taps on both.
     */
    @Override
    public void initViews() {
        this.applyRefundView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_apply_refund);
        this.cancelRefundView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_cancel_refund);
        this.applyRefundView.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.melretec.groupbuy.R.string.apply_return_goods_hint));
        this.cancelRefundView.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.melretec.groupbuy.R.string.apply_return_goods_detail_hint));
        this.applyRefundView.setOnClickListener(this);
        this.cancelRefundView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; taps from any other view are ignored.
        if (v.getId() == com.melretec.groupbuy.R.id.tv_apply_refund) {
            showApplyRefundDialog();
        } else if (v.getId() == com.melretec.groupbuy.R.id.tv_cancel_refund) {
            ReturnGoodsRecordActivity.startRecordActivity(getContext(), this.consumeRecordModel.getConsumeId());
        }
    }

    public final void showApplyRefundDialog() {
        new ConfirmDialog2(getContext(), this.consumeRecordModel.getConsumeId()).show();
    }
}
