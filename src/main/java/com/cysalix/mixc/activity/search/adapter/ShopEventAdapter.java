/*
 * Shows a list of BaseMallEventResultData shop events in a RecyclerView, building a
 * ShopEventHolder on the item_shop_event layout for each row; unlike SearchAdapter it keeps the
 * base class's own item count.
 */
package com.cysalix.mixc.activity.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.search.adapter.holder.ShopEventHolder;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;

import java.util.List;

/**
 * 店铺活动列表的适配器
 */

public class ShopEventAdapter extends BaseRecyclerViewAdapter<BaseMallEventResultData> {

    public ShopEventAdapter(Context context, List<BaseMallEventResultData> dataList) {
        super(context, dataList);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return new ShopEventHolder(parent, R.layout.item_shop_event);
    }
}
