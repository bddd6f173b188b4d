package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

/**
 * A list row that only shows its empty-state layout; the row's data is not read.
 */
public class EmptyStateHolder extends BaseRecyclerViewHolder<Object> {

    public EmptyStateHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(Object data) {
    }
}
