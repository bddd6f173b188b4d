/*
 * Recycler adapter for refund reason models. The constructor passes context and list to the shared
 * base adapter, and every row is created as a RefundReasonViewHolder on the refund item layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;

import java.util.List;

public class RefundReasonAdapter extends BaseRecyclerViewAdapter<MultipleRefundReasonModel> {
    public RefundReasonAdapter(Context context, List<MultipleRefundReasonModel> list) {
        super(context, list);
    }

    /**
     * viewType is ignored, so one holder type serves all rows.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefundReasonViewHolder(parent, com.melretec.groupbuy.R.layout.item_multiple_order_refund);
    }
}
