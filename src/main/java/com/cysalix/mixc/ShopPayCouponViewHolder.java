/*
 * Binds one coupon row of a paid order. initView looks up the amount and condition text views
 * once, and setData runs on every bind to write the model's amount and use-condition description
 * into them.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.shop.R;

/**
 * A coupon given with a paid order: its amount and the condition of use.
 */
public class ShopPayCouponViewHolder extends BaseRecyclerViewHolder<TicketModel> {

    public TextView amountView;
    public TextView conditionView;

    public ShopPayCouponViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        // The lookups happen once, so each later bind only sets text.
        amountView = (TextView) $(R.id.tv_coupon_amount);
        conditionView = (TextView) $(R.id.tv_coupon_condition);
    }

    @Override
    public void setData(TicketModel model) {
        amountView.setText(model.getAmount());
        conditionView.setText(model.getUseConditionDesc());
    }
}
