package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

/**
 * The empty placeholder row of the follow gallery: its layout says there is nothing yet.
 */
public class EmptyFeedsHolder extends BaseRecyclerViewHolder<Object> {

    public EmptyFeedsHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setData(Object data) {
    }
}
