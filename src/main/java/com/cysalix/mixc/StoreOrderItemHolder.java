/*
 * RecyclerView holder that shows a store order item's hint text as its title. initView finds the
 * title view, and setData then clears any click listener and writes the hint.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.StringUtil;
import com.melretec.groupbuy.model.StoreOrderItemModel;

/**
 * 门店订单 item title
 */
public class StoreOrderItemHolder extends BaseRecyclerViewHolder<StoreOrderItemModel> {

    public TextView titleText;

    public StoreOrderItemHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        this.titleText = (TextView) $(com.melretec.groupbuy.R.id.tv_title);
    }

    @Override
    public void setData(StoreOrderItemModel model) {
        if (itemView != null) {
            // Clears any click listener left from an earlier bind, since holders are reused across
            // items.
            itemView.setOnClickListener(null);
        }

        // A null model returns early, leaving the previous title text in place.
        if (model == null) {
            return;
        }

        titleText.setText(StringUtil.null2Length0(model.getHint()));
    }
}
