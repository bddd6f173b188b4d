/*
 * Holder for static tip rows; both overrides are empty because the layout has nothing to bind.
 */
package com.cysalix.mixc.activity.mallevent.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

/**
 * 商场活动->提示Item
 */
public class MallEventTipHolder extends BaseRecyclerViewHolder {

    public MallEventTipHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initView() {

    }
}
