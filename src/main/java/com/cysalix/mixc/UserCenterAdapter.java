/*
 * Adapter for the user-center list that picks a holder class from each model's type code and feeds
 * shared membership values into the logged-in header holder. It keeps the tab-feed holder it
 * creates, so getComponent can hand it out as a PlaybackController, and caches overdueDiff and
 * tierIcon for binding.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

import java.util.List;

public class UserCenterAdapter extends BaseRecyclerViewAdapter<UserCenterModuleModel> implements ComponentProvider {
    /**
     * Stays -1 until setOverdueDiff is called; it is passed to setVipDueText on each bind of a
     * UserCenterModuleHolder.
     */
    public int overdueDiff = -1;
    public UserCenterActionDelegate actionDelegate;
    public UserCenterModuleHolder2 tabHolder;

    public String tierIcon;

    public UserCenterAdapter(Context context, List<UserCenterModuleModel> list, UserCenterActionDelegate iUserCenterActionDelegate) {
        super(context, list);
        this.actionDelegate = iUserCenterActionDelegate;
    }

    @Override
    public PlaybackController getComponent() {
        return this.tabHolder;
    }

    public String getTierIcon() {
        return this.tierIcon;
    }

    public int getOverdueDiff() {
        return this.overdueDiff;
    }

    /**
     * Null is ignored, so this never clears the holder; clearTabHolder does that.
     */
    public final void setTabHolder(UserCenterModuleHolder2 holder) {
        if (holder == null) {
            return;
        }
        this.tabHolder = holder;
    }

    /**
     * The model's getType value serves both as the view type and as the key for
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return this.mList.get(position).getType();
    }

    /**
     * Codes 100, 102, 103, 104, 105 and 106 each map to their own holder; any other code, 101
     * included, gets UserCenterFunctionViewHolder2. A 106 holder also becomes the one returned by
     * getComponent, replacing any earlier one.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
            return new UserCenterModuleHolder(parent, R.layout.item_user_center_logined);
        }
        if (viewType == 102) {
            return new UserCenterViewHolder(parent, R.layout.item_user_center_unlogin);
        }
        if (viewType == 103) {
            return new ModuleMainViewHolder(parent, R.layout.item_user_center_module_main_part);
        }
        if (viewType == 104) {
            return new UserCenterBannerViewHolder(parent, R.layout.item_user_center_banner);
        }
        if (viewType == 105) {
            return new UserCenterNewUserViewHolder(parent, R.layout.item_user_center_sign);
        }
        if (viewType == 106) {
            UserCenterModuleHolder2 holder = new UserCenterModuleHolder2(parent, R.layout.item_user_center_tab_feed, this.actionDelegate);
            setTabHolder(holder);
            return holder;
        }
        return new UserCenterFunctionViewHolder2(parent, R.layout.item_user_center_module_main_services);
    }

    public void setTierIcon(String centurionTierIcon) {
        this.tierIcon = centurionTierIcon;
    }

    public void clearTabHolder() {
        this.tabHolder = null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // overdueDiff and tierIcon are pushed before the base bind, so values set later through
        // the setters reach the holder only at its next bind.
        if (holder instanceof UserCenterModuleHolder) {
            UserCenterModuleHolder userCenterModuleHolder = (UserCenterModuleHolder) holder;
            userCenterModuleHolder.setVipDueText(this.overdueDiff);
            userCenterModuleHolder.setCenturionCardImage(this.tierIcon);
        }
        super.onBindViewHolder(holder, position);
    }

    public void setOverdueDiff(int overDueDiff) {
        this.overdueDiff = overDueDiff;
    }
}
