/*
 * Binds one parking payment record to its row: initView looks up the plate, time and amount texts,
 * and setData fills them from the record.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.park.R;
import com.melretec.park.model.PaymentRecordModel;

/**
 * One row of the parking payment records: plate, pay time and amount.
 */
public class PaymentRecordViewHolder extends BaseRecyclerViewHolder<PaymentRecordModel> {

    public TextView carNoText;
    public TextView payTimeText;
    public TextView payAmountText;

    public PaymentRecordViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        // The casts require these ids to be TextViews in the row layout.
        carNoText = (TextView) $(R.id.tv_car_no);
        payTimeText = (TextView) $(R.id.tv_pay_time);
        payAmountText = (TextView) $(R.id.tv_pay_amount);
    }

    @Override
    public void setData(PaymentRecordModel data) {
        carNoText.setText(data.getCarNo());
        payTimeText.setText(data.getPayTime());
        // The amount goes into the payment_detail_pay_fee_tip resource through the row's own
        // context, while plate and time are shown as given.
        payAmountText.setText(itemView.getContext().getString(R.string.payment_detail_pay_fee_tip, data.getPayAmount()));
    }
}
