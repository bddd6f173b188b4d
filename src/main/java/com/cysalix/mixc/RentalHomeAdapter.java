/*
 * Puts rental home items into the grid. Each cell's holder is a RentalHomeItemViewHolder on
 * item_rental_home_list, and the list and binding are left to the base adapter and the holder.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalHomeListItemModel;

import java.util.List;

/**
 * 租借首页的物品网格
 */
public class RentalHomeAdapter extends BaseRecyclerViewAdapter<RentalHomeListItemModel> {

    public RentalHomeAdapter(Context context, List<RentalHomeListItemModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same layout and holder class.
        return new RentalHomeItemViewHolder(parent, R.layout.item_rental_home_list);
    }
}
