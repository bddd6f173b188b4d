/*
 * Recycler adapter for a list of ModuleModel items that builds each row as a ModuleViewHolder2
 * from the shop map item layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

public class ShopMapAdapter extends BaseRecyclerViewAdapter<ModuleModel> {
    public ShopMapAdapter(Context context, List<ModuleModel> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ModuleViewHolder2(parent, com.melretec.shop.R.layout.item_shop_map);
    }
}
