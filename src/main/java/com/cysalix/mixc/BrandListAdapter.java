/*
 * Shows a list of brands, giving every row a BrandListHolder built on item_brand_list. The base
 * adapter holds the list and the holder binds each row.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.restful.resultdata.BrandListResultData;

import java.util.List;

/**
 * Brand list rows: a {@link BrandListHolder} for each brand.
 */
public class BrandListAdapter extends BaseRecyclerViewAdapter<BrandListResultData> {
    public BrandListAdapter(Context context, List<BrandListResultData> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so the list has only one kind of row.
        return new BrandListHolder(parent, R.layout.item_brand_list);
    }
}
