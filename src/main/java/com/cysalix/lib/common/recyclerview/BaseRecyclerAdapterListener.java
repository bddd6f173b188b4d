package com.cysalix.lib.common.recyclerview;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Told after the adapter has bound a row, e.g. for exposure tracking.
 */
public interface BaseRecyclerAdapterListener<T> {

    /**
     * @param adapterList the adapter's list
     * @param position    position of the row in that list
     */
    void onBindViewHolder(BaseRecyclerViewHolder holder, List<T> adapterList, int position);
}
