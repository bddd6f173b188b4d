/*
 * Home-page follow gallery on an NSChildRecycleView. It returns that view as its nested-scroll
 * child, which FollowPostContentHomeFragment.getChildRecycleView hands to the parent. Unlike
 * FollowGalleryFragment, it does not enable pull-to-refresh or subscribe to posted models.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.homefollow;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.fragment.BaseGalleryFragment;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

/**
 * 首页瀑布流关注
 */
public class HomeFollowGalleryFragment extends BaseGalleryFragment<NSChildRecycleView> implements CustomChildRecyclerView.LoadingListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_gallery_follow;
    }

    @Override
    public NSChildRecycleView getNestScrollChild() {
        return recyclerView;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView.setLoadingListener(this);
    }
}
