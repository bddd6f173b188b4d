/*
 * Declares a screen whose getLayoutId returns 0, with an empty initView and an item click callback
 * that takes no action.
 */
package com.cysalix.mixc.activity.usercenter;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.activity.BaseActivity;

public class UserVIPActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener
{

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onItemClick(int position) {

    }
}
