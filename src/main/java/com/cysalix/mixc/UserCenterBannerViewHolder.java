/*
 * Shows the first function of a user-center module as a banner image that opens its native URL on
 * tap. A function that needs login opens the URL only for a logged-in user and otherwise opens the
 * login screen. Each tap with a non-empty URL is then tracked with the user-center title and the
 * function's title.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

public class UserCenterBannerViewHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    public SimpleDraweeView bannerView;

    public UserCenterBannerViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void initView() {
        bannerView = (SimpleDraweeView) $(com.melretec.main.R.id.layout_user_center_banner);
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        // With no functions it clears the banner and click, so a recycled view shows nothing
        // from its earlier module.
        if (data.getFunctions() == null || data.getFunctions().size() <= 0) {
            bannerView.setImageURI((String) null);
            itemView.setOnClickListener(null);
            return;
        }

        // Only the first function is used; any others in the list are ignored.
        final UserCenterFunctionModel function = data.getFunctions().get(0);
        //加载图片
        loadImage(function.getIcon(), bannerView);

        //跳转
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL makes the tap do nothing, including no tracking.
                if (!TextUtils.isEmpty(function.getNativeURL())) {
                    if (function.isNotNeedLogin()) {
                        PublicMethod.onCustomClick(getContext(), function.getNativeURL());
                    } else {
                        if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                            PublicMethod.onCustomClick(getContext(), function.getNativeURL());
                        } else {
                            RouterNavigator.openLogin();
                        }
                    }
                    // Tracking runs after either branch, so a tap that only opened login is still
                    // recorded.
                    EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center), function.getTitle());
                }
            }
        });
    }
}
