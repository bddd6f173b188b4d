/*
 * bindHolder is a static method with an empty body, so calling it leaves the holder and the list
 * untouched.
 */
package com.cysalix.mixc;

import com.cysalix.lib.common.recyclerview.BaseRecyclerAdapterListener;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import java.util.List;

public final class RecyclerHelper<T> {

    public static void bindHolder(BaseRecyclerAdapterListener listener, BaseRecyclerViewHolder holder, List list, int pos) {}
}
