/*
 * Home-page follow tab that keeps the whole login and presenter flow of
 * FollowPostContentHomeFragment, changing only the child fragments and where the login prompt
 * sits.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.homefollow;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowPostContentHomeFragment;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 首页关注
 */
@Router(path = "/ugc/home/follow")
public class HomeFollowPostContentFragment extends FollowPostContentHomeFragment {
    @Override
    public BaseFragment createContentFragment(boolean isPostList) {
        BaseFragment homeFollowFragment;
        if (isPostList) {
            homeFollowFragment = new HomeFollowPostContentListFragment();
        } else {
            homeFollowFragment = new HomeFollowGalleryFragment();
        }
        return homeFollowFragment;
    }

    @Override
    public void adjustLoginLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loginLayout.getLayoutParams();
        // Pins the prompt 75dp from the top instead of centring it with a bottom margin.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = ScreenUtils.dp2px(75.0F);
    }
}
