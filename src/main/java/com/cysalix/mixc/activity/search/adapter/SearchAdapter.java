/*
 * Feeds a list of BaseShopModel results into a RecyclerView: each row is a SearchHolder built on
 * the item_search layout, and the row count comes from the list the base class keeps in mList.
 */
package com.cysalix.mixc.activity.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.search.adapter.holder.SearchHolder;
import com.cysalix.mixc.model.BaseShopModel;

import java.util.List;

/**
 * 搜索的适配器
 */

public class SearchAdapter extends BaseRecyclerViewAdapter<BaseShopModel> {

    public SearchAdapter(Context context, List<BaseShopModel> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder and layout, so viewType is not consulted.
        return new SearchHolder(parent, R.layout.item_search);
    }

    @Override
    public int getItemCount() {
        // Counts mList directly, so a null list held by the base class would throw here.
        return mList.size();
    }

}
