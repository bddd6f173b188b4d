/*
 * Recycler adapter over a list of group-buy goods. The base adapter holds the data list, and each
 * row is a GroupBuyGoodViewHolder built from the item_group_buying_home layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GroupBuyingGoodModel;

import java.util.List;

public class GroupBuyingGoodsAdapter extends BaseRecyclerViewAdapter<GroupBuyingGoodModel> {

    public GroupBuyingGoodsAdapter(Context context, List<GroupBuyingGoodModel> dataList) {
        super(context, dataList);
    }

    /**
     * viewType is ignored, so every row uses the same holder class and layout.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupBuyGoodViewHolder(parent,R.layout.item_group_buying_home);
    }

}
