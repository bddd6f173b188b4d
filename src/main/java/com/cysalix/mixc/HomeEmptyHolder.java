package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

/**
 * Zero-height placeholder for a view type the home page does not know.
 */
public class HomeEmptyHolder extends BaseRecyclerViewHolder<Object> {

    public HomeEmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setData(Object data) {
    }
}
