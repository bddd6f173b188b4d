/*
 * Row holder for privilege items; setData and initView are empty, so a row shows only what its
 * layout itself contains.
 */
package com.cysalix.mixc.activity.usercenter.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.model.PrivilegeModel;

public class UserVipHolder extends BaseRecyclerViewHolder<PrivilegeModel> {


    public UserVipHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

    }


    @Override
    public void setData(PrivilegeModel data) {

    }

    @Override
    public void initView() {

    }
}
