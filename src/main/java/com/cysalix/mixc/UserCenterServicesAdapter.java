/*
 * Recycler adapter for user-center service entries that passes its list to the base adapter and
 * creates every row as an icon view holder with the services icon layout, whatever the view type,
 * so all items share a single layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;

import java.util.List;

public class UserCenterServicesAdapter extends BaseRecyclerViewAdapter<UserCenterFunctionModel> {

    public UserCenterServicesAdapter(Context context,
                                     List<UserCenterFunctionModel> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCenterIconViewHolder(parent, com.melretec.main.R.layout.item_user_center_icon_view_services);
    }
}
