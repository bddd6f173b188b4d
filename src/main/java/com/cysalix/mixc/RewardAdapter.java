/*
 * RecyclerView adapter over RewardModel items. For any view type it creates a RewardViewHolder
 * from the coupon list item layout; the base adapter holds the list.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.model.RewardModel;

import java.util.List;

public class RewardAdapter extends BaseRecyclerViewAdapter<RewardModel> {
    public RewardAdapter(Context context, List<RewardModel> listData) {
        super(context, listData);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(parent, com.cysalix.mixc.ugc.R.layout.item_list_ugc_coupon);
    }
}
