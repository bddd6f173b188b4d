/*
 * Adapts a list of group-purchase goods where the first row uses a description layout and its own
 * holder, and every later row uses an item layout with a second holder class.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.groupbuy.R;

import java.util.List;

public class GroupPurchaseGoodsAdapter extends BaseRecyclerViewAdapter<GroupPurchaseGoodModel> {
    public static final int TYPE_DESCRIPTION = 1;
    public static final int TYPE_ITEM = 2;
    public GroupPurchaseGoodsAdapter(Context context, List<GroupPurchaseGoodModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: index 0 is the description row and every other index
        // is TYPE_ITEM, whatever the data holds.
        return position == 0 ? TYPE_DESCRIPTION : TYPE_ITEM;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type is paired with a matching holder class and layout resource.
        if (viewType == TYPE_DESCRIPTION){
            return new GroupPurchaseGoodHolder(parent,R.layout.item_brand_des);
        } else {
            return new GroupPurchaseGoodHolder2(parent,R.layout.item_brand);
        }
    }
}
