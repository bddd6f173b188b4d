/*
 * Recycler holder for UGCActivityItemModel rows, with fields for a check box, a title and the
 * item; its view setup and data binding are both empty.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

public class UgcActivityViewHolder extends BaseRecyclerViewHolder<UGCActivityItemModel> {

    public CheckBox checkBox;
    public TextView titleView;
    public UGCActivityItemModel itemModel;

    public UgcActivityViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(UGCActivityItemModel model) {
    }

    @Override
    public void initView() {
    }
}
