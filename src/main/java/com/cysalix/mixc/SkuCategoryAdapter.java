/*
 * RecyclerView adapter over SkuCategoryModel items. For any view type it creates a
 * SkuCategoryViewHolder from the category item layout and passes each holder the same item-select
 * listener from the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.view.FlexLayout;

import java.util.List;

public class SkuCategoryAdapter extends BaseRecyclerViewAdapter<SkuCategoryModel> {

    public FlexLayout.OnItemSelectListener listener;

    public SkuCategoryAdapter(Context context, List<SkuCategoryModel> beanList, FlexLayout.OnItemSelectListener listener) {
        super(context, beanList);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuCategoryViewHolder(parent, com.melretec.commonview.R.layout.item_sku_category, listener);
    }
}
