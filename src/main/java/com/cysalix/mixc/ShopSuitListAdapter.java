/*
 * Shop list adapter that ignores viewType and builds every row as a ShopItemViewHolder with the
 * item_suit_shop layout; data handling is inherited from BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

public class ShopSuitListAdapter extends BaseRecyclerViewAdapter<BaseShopModel> {
    
    public ShopSuitListAdapter(Context context, List<BaseShopModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShopItemViewHolder(viewGroup, com.melretec.shop.R.layout.item_suit_shop);
    }
}
