/*
 * Recycler adapter for privilege items: the base class keeps the list, and every row, whatever its
 * viewType, is a UserVipHolder built from the item_my_vip layout.
 */
package com.cysalix.mixc.activity.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.usercenter.adapter.holder.UserVipHolder;
import com.cysalix.mixc.model.PrivilegeModel;

import java.util.List;

public class UserVipAdapter extends BaseRecyclerViewAdapter<PrivilegeModel> {
    public UserVipAdapter(Context context, List<PrivilegeModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserVipHolder(parent, R.layout.item_my_vip);
    }
}
