/*
 * Binds FollowFansModel rows to a recycler view, every row a FollowFansViewHolder2 inflated from
 * the ugc module's item_my_fans layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;

import java.util.List;

/**
 * Rows of the creators a member follows, each with its follow button.
 */
public class FollowCreatorAdapter extends BaseRecyclerViewAdapter<FollowFansModel> {

    public FollowCreatorAdapter(Context context, List<FollowFansModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one holder type and one layout serve every row.
        return new FollowFansViewHolder2(parent, R.layout.item_my_fans);
    }
}
