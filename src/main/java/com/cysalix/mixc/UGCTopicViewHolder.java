/*
 * Binds a topic item to a row with a title and a checkbox. initView looks up both views, and
 * setData fills them from the model, keeping a reference to it for later use.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

public class UGCTopicViewHolder extends BaseRecyclerViewHolder<UGCTopicItemModel> {

    public TextView titleView;
    public CheckBox checkBox;
    public UGCTopicItemModel topicModel;

    public UGCTopicViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(UGCTopicItemModel model) {
        // The model is kept so that later code acting on this row can reach the bound item.
        topicModel = model;
        titleView.setText(model.getTitle());
        // Setting the checkbox from the model on every bind clears any checked state left over
        // from the item this row showed before.
        checkBox.setChecked(model.isSelected());
    }

    @Override
    public void initView() {
        titleView = (TextView) itemView.findViewById(R.id.item_ugc_topic_title);
        checkBox = (CheckBox) itemView.findViewById(R.id.item_ugc_topic_check);
    }
}
