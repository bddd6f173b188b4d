/*
 * Shows one reward: initView finds the name and condition text views in the row layout, and
 * setData writes the reward's name and its winning condition into them, so setData depends on the
 * views that initView found.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.RewardModel;

/**
 * One reward of a post event: its name and the condition to win it.
 */
public class RewardViewHolder extends BaseRecyclerViewHolder<RewardModel> {
    public TextView nameView;
    public TextView conditionView;

    public RewardViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        nameView = $(R.id.tv_reward_name);
        conditionView = $(R.id.tv_reward_condition);
    }

    @Override
    public void setData(RewardModel data) {
        nameView.setText(data.getRewardName());
        conditionView.setText(data.getConditionDescribe());
    }
}
