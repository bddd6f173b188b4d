/*
 * Row in a topic list that shows a UGCTagItemModel title with a checkbox and keeps the model's
 * selected flag in step with it. Tapping the container toggles the checkbox, and every change goes
 * through one listener that updates the model and notifies OnTagItemSelectedListener.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

public class HotTopicViewHolder extends BaseRecyclerViewHolder<UGCTagItemModel> {

    public TextView nameView;
    public CheckBox checkBox;

    /**
     * Set by setData before setChecked, so the check listener always sees the row's current model.
     */
    public UGCTagItemModel topic;

    public HotTopicViewHolder(ViewGroup parent, int layoutId, OnTagItemSelectedListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    public OnTagItemSelectedListener listener;

    @Override
    public void initView() {
        nameView = (TextView) itemView.findViewById(com.cysalix.mixc.ugc.R.id.item_ugc_hot_topic_name);
        checkBox = (CheckBox) itemView.findViewById(com.cysalix.mixc.ugc.R.id.item_ugc_hot_topic_check);
        // setChecked in setData fires this listener when the state changes, so binding a recycled
        // row whose model differs in selection also calls onTagSelected.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                topic.setSelected(b);
                if(listener != null){
                    listener.onTagSelected(topic);
                }
            }
        });
        // A tap anywhere in the container flips the checkbox and reaches the model through the
        // listener above.
        itemView.findViewById(com.cysalix.mixc.ugc.R.id.item_ugc_hot_topic_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    @Override
    public void setData(UGCTagItemModel data) {
        this.topic = data;
        nameView.setText(data.getTitle());
        checkBox.setChecked(data.isSelected());
    }
}
