/*
 * Binds one service entry of the user centre to its row and handles taps on it. initView looks up
 * the icon, title and badge views once. setData fills them on every bind and replaces the row's
 * click listener, so a recycled row always acts on the entry it currently shows.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;

/**
 * One entry of the user centre's services: icon, title and badge; a tap opens its link (login
 * first unless the entry needs none).
 */
public class UserCenterIconViewHolder extends BaseRecyclerViewHolder<UserCenterFunctionModel> {

    public SimpleDraweeView iconView;
    public TextView titleView;
    public TextView badgeView;

    public UserCenterIconViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        iconView = (SimpleDraweeView) $(com.melretec.main.R.id.iv_function_icon);
        titleView = (TextView) $(com.melretec.main.R.id.tv_function_name);
        badgeView = (TextView) $(com.melretec.main.R.id.tv_function_badge);
    }

    @Override
    public void setData(final UserCenterFunctionModel data) {
        loadImage(data.getIcon(), iconView);
        titleView.setText(data.getTitle());
        // The badge shows only a positive count; 0 or a negative number hides it, and GONE frees
        // its space.
        if (data.getBadgeNumber() > 0) {
            badgeView.setText(String.valueOf(data.getBadgeNumber()));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an entry needs login and the member is signed out, the tap opens the login
                // page and returns, so this tap never opens the entry's link.
                if (!data.isNotNeedLogin() && !UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                    RouterNavigator.openLogin();
                    return;
                }
                PublicMethod.onCustomClick(getContext(), data.getNativeURL());
            }
        });
    }
}
