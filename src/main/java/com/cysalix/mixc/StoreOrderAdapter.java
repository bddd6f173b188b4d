/*
 * Builds store order rows whose view type is each item's card type. 140000 inflates
 * item_store_order into StoreOrderItemHolder2, and any other card type falls back to the title
 * layout in StoreOrderItemHolder.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.StoreOrderItemModel;

import java.util.List;

/**
 * 门店订单列表：卡片类型 140000 是一笔订单，其余是标题行
 */
public class StoreOrderAdapter extends BaseRecyclerViewAdapter<StoreOrderItemModel> {
    public StoreOrderAdapter(Context context, List<StoreOrderItemModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // This reads mList directly, so the position must lie inside the list the adapter was
        // given.
        return mList.get(position).getCardType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 140000) {
            return new StoreOrderItemHolder2(parent, com.melretec.groupbuy.R.layout.item_store_order);
        }
        return new StoreOrderItemHolder(parent, com.melretec.groupbuy.R.layout.item_store_order_title);
    }
}
