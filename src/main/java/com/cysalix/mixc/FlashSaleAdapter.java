/*
 * Binds flash-sale sessions to a recycler view and builds every row as a FlashSaleViewHolder2 from
 * the item_flash_sale layout. Each row gets the same FlashSaleCallback the adapter was given.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.FlashSaleTransModel;

import java.util.List;

/**
 * The flash-sale list: a {@link FlashSaleViewHolder2} for each session (its start time, countdown and goods).
 */
public class FlashSaleAdapter extends BaseRecyclerViewAdapter<FlashSaleTransModel> {
    private final FlashSaleCallback callback;

    public FlashSaleAdapter(Context context, List<FlashSaleTransModel> list, FlashSaleCallback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout and one holder type.
        return new FlashSaleViewHolder2(parent, com.melretec.groupbuy.R.layout.item_flash_sale, callback);
    }
}
