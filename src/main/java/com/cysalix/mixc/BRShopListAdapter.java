/*
 * Adapter over BRShopModel rows. The base class holds the list, and every row is a
 * BookedShopHolder built on item_booked_shop.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRShopModel;

import java.util.List;

/**
 * 订位餐厅列表：每行一家餐厅
 */
public class BRShopListAdapter extends BaseRecyclerViewAdapter<BRShopModel> {

    public BRShopListAdapter(Context context, List<BRShopModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder class and layout. Adding another row
        // kind means branching on viewType here.
        return new BookedShopHolder(parent, R.layout.item_booked_shop);
    }
}
