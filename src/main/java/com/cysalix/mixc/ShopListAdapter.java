/*
 * Shows shops in one of two item layouts chosen by layoutMode. Mode 1 gives view type 11 and the
 * grid item layout, and any other mode gives type 10 and the list item layout. onCreateViewHolder
 * builds the matching holder for each type.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

public class ShopListAdapter extends BaseRecyclerViewAdapter<BaseShopModel> {
    public final int gridViewType;
    public final int listViewType;
    public int layoutMode = 0;

    public ShopListAdapter(Context context, List<BaseShopModel> list) {
        super(context, list);
        this.listViewType = 10;
        this.gridViewType = 11;
    }

    /**
     * Stores the mode only. Nothing here notifies the list, so rows already bound keep their type
     * until they are rebound.
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.layoutMode == 1) {
            return 11;
        }
        return 10;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
        super.onBindViewHolder(baseRecyclerViewHolder, position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 10) {
            return new ShopItemViewHolder3(viewGroup, com.melretec.shop.R.layout.item_shop_home_shop);
        }
        // Any type other than 10, in practice 11, gets the grid holder.
        return new ShopItemViewHolder2(viewGroup, com.melretec.shop.R.layout.item_shop_home_shop_grid);
    }
}
