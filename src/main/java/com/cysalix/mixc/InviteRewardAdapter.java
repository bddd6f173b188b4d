/*
 * RecyclerView adapter over a list of InviteRewardModel items whose holders are built from the
 * item_reward layout; list storage and binding stay in BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.R;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

import java.util.List;

/**
 * 邀请奖励adapter
 */
public class InviteRewardAdapter extends BaseRecyclerViewAdapter<InviteRewardDetailResultData.InviteRewardModel> {
    public InviteRewardAdapter(Context context, List<InviteRewardDetailResultData.InviteRewardModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder class and layout.
        return new InviteRewardViewHolder(parent, R.layout.item_reward);
    }
}
