/*
 * Binds a list of invite reward records to a RecyclerView, building one RewardHolder per row from
 * the item_reward layout. The base adapter keeps the list passed to the constructor.
 */
package com.cysalix.mixc.activity.invitation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.invitation.adapter.holder.RewardHolder;
import com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData;

import java.util.List;

public class RewardAdapter extends BaseRecyclerViewAdapter<InviteRewardDetailResultData.InviteRewardModel> {

    public RewardAdapter(Context context, List<InviteRewardDetailResultData.InviteRewardModel> itemList) {
        super(context, itemList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new RewardHolder(parent, R.layout.item_reward);
    }
}
