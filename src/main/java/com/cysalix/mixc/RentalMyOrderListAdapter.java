/*
 * Adapter for the user's rental orders. It hands the one OrderActionListener given at construction
 * to every RentalOrderViewHolder it creates, so each row's buttons report to the same page; list
 * storage comes from BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;

import java.util.List;

/**
 * 我的租借订单
 */
public class RentalMyOrderListAdapter extends BaseRecyclerViewAdapter<RentalMyOrderListItemModel> {

    /**
     * Shared by all rows and fixed for the adapter's lifetime.
     */
    private final RentalOrderViewHolder.OrderActionListener listener;

    public RentalMyOrderListAdapter(Context context, List<RentalMyOrderListItemModel> list, RentalOrderViewHolder.OrderActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout and the same listener.
        return new RentalOrderViewHolder(parent, R.layout.item_rental_order_list, listener);
    }
}
