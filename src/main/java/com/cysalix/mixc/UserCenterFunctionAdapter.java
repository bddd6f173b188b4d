/*
 * Recycler adapter over UserCenterFunctionModel items. Every row, whatever its view type, is
 * created as a UserCenterFunctionHolder inflated from item_user_center_funtion_view. The data list
 * and context go straight to BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;

import java.util.List;

/**
 * 我的页面功能adapter
 */

public class UserCenterFunctionAdapter extends BaseRecyclerViewAdapter<UserCenterFunctionModel> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCenterFunctionHolder(parent, com.melretec.main.R.layout.item_user_center_funtion_view);
    }

    public UserCenterFunctionAdapter(Context context, List<UserCenterFunctionModel> dataList) {
        super(context, dataList);
    }
}
