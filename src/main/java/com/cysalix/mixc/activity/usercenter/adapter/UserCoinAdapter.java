/*
 * Recycler adapter for a user's coin record list: the base class keeps the list, and every row,
 * whatever its viewType, is a UserCoinHolder built from the item_user_coin layout.
 */
package com.cysalix.mixc.activity.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.usercenter.adapter.holder.UserCoinHolder;
import com.cysalix.mixc.restful.resultdata.UserMixcRecordResultData;

import java.util.List;

public class UserCoinAdapter extends BaseRecyclerViewAdapter<UserMixcRecordResultData.Mixc>{


    public UserCoinAdapter(Context context, List<UserMixcRecordResultData.Mixc> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCoinHolder(parent, R.layout.item_user_coin);
    }
}
