/*
 * Recycler adapter over FollowFansModel items; the base adapter takes the context and list, and
 * this class only creates the rows.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;

import java.util.List;

public class FollowFansAdapter extends BaseRecyclerViewAdapter<FollowFansModel> {

    public FollowFansAdapter(Context context, List<FollowFansModel> list) {
        super(context, list);
    }


    /**
     * viewType is ignored, so every row is a FollowFansViewHolder built over item_my_fans.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowFansViewHolder(parent, R.layout.item_my_fans);
    }
}
