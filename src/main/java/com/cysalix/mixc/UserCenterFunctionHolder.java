/*
 * Binds one user-center function entry to a grid cell. initView sizes the cell to a quarter of the
 * screen width minus side padding and caches the views. setData then fills the badge, icon and
 * title and installs a click handler. A click opens the entry's native URL when no login is needed
 * or the user is logged in, and opens login otherwise. Every click is also tracked as a
 * button-click event.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;

/**
 * "会员中心"Holder  View
 */
public class UserCenterFunctionHolder extends BaseRecyclerViewHolder<UserCenterFunctionModel> {


    public SimpleDraweeView iconView;
    public TextView titleView;
    public TextView badgeView;
    public int defaultIconWidth;
    public int defaultIconHeight;

    /**
     * 单位数字显示的大小
     */
    public int smallBadgeSize = ScreenUtils.dp2px(14);
    /**
     * 双位数字显示的大小
     */
    public int largeBadgeSize = ScreenUtils.dp2px(20);

    public UserCenterFunctionHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        defaultIconWidth = ResourceUtils.getDimension(BaseLibApplication.getInstance(), com.melretec.main.R.dimen.dp_36);
        defaultIconHeight = ResourceUtils.getDimension(BaseLibApplication.getInstance(), com.melretec.main.R.dimen.dp_36);
        iconView = $(com.melretec.main.R.id.iv_function_icon);
        titleView = $(com.melretec.main.R.id.tv_function_title);
        badgeView = $(com.melretec.main.R.id.iv_new_msg);

        // For example, a screen width of 1080 px with dp_16 at 48 px gives (1080 - 96) / 4 = 246
        // px per item.
        int itemWidth = (ScreenUtils.getScreenW() - getContext().getResources().getDimensionPixelSize(com.melretec.main.R.dimen.dp_16) * 2) / 4;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 设置图片
     *
     * @param data 数据源
     */
    public final void bindIcon(UserCenterFunctionModel data) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // The model's icon size is used only when both dimensions are non-zero; otherwise the 36dp
        // defaults read in initView are written into the params.
        if (data.getIconWidth() != 0 && data.getIconHeight() != 0) {
            params.width = data.getIconWidth();
            params.height = data.getIconHeight();
            iconView.setLayoutParams(params);
        } else {
            params.width = defaultIconWidth;
            params.height = defaultIconHeight;
        }
        loadImage(data.getIcon(), iconView);
    }

    /**
     * 角标
     *
     * @param data 数据源
     */
    public final void bindBadge(UserCenterFunctionModel data) {
        // The badge shows only when isRedDot returns 1; any other value hides it.
        if (data.isRedDot() == 1) {
            badgeView.setVisibility(View.VISIBLE);

            // Counts are capped at 99, and the badge widens for two digits. 7 uses the 14dp size,
            // while 42 and 150 (shown as 99) use the 20dp size.
            int badgeNumber = data.getBadgeNumber() > 99 ? 99 : data.getBadgeNumber();
            if (badgeNumber > 9) {
                BadgeViewUtils.setViewSize(badgeView, largeBadgeSize);
            } else {
                BadgeViewUtils.setViewSize(badgeView, smallBadgeSize);
            }
            badgeView.setText("" + badgeNumber);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(UserCenterFunctionModel data) {
        bindBadge(data);
        bindIcon(data);

        titleView.setText(data.getTitle());

        // Each bind replaces the click listener, so a click always uses the data from the latest
        // bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isNotNeedLogin()) {
                    PublicMethod.onCustomClick(getContext(),
                            data.getNativeURL());

                } else {
                    if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                        PublicMethod.onCustomClick(getContext(),
                                data.getNativeURL());
                    } else {
                        RouterNavigator.openLogin();
                    }
                }
                // Tracking runs after either branch, including when the login screen is opened
                // instead of the URL.
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), data.getTitle());
            }
        });
    }
}
