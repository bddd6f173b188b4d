/*
 * Home-page follow post list on an NSChildMultiPicFeedsView with its own layout. It returns that
 * view as the nested-scroll child so the host's getChildRecycleView can reach it. Unlike
 * FollowPostContentListFragment, it does not subscribe to EventBus for posted models.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.homefollow;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.fragment.BasePostContentListFragment;
import com.melretec.commonview.multiPicFeeds.NSChildMultiPicFeedsView;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

/**
 * 首页关注多图贴列表
 */
public class HomeFollowPostContentListFragment extends BasePostContentListFragment<NSChildMultiPicFeedsView> implements CustomChildRecyclerView.LoadingListener {

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Refresh callbacks go to this fragment's LoadingListener methods.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public NSChildRecycleView getNestScrollChild() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_follow_post_list_view;
    }
}
