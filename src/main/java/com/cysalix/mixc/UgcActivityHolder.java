/*
 * Binds an activity item's name and selected flag to two text views and keeps the bound item in
 * model.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

public class UgcActivityHolder extends BaseRecyclerViewHolder<UGCActivityItemModel> {
    public TextView nameView;
    public TextView checkView;

    public UGCActivityItemModel model;

    public UgcActivityHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }


    @Override
    public void initView() {
        nameView = (TextView) itemView.findViewById(R.id.item_ugc_location_name);
        checkView = (TextView) itemView.findViewById(R.id.item_ugc_hot_topic_check);
    }

    @Override
    public void setData(UGCActivityItemModel data) {
        // data must not be null, since its getters are called directly.
        model = data;
        nameView.setText(data.getName());
        // The selected flag sets the view's selected state rather than changing its text.
        checkView.setSelected(data.isSelected());
    }
}
