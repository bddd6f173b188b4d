/*
 * A paged list of followed creators for a creatorId, nested in FollowPersonHomeFragment inside
 * FollowTabFragment. initData reads creatorId and the UGC service, sets a 100 dp scroll threshold
 * and starts tracking the vertical scroll offset. refreshHeaderVisibility shows the tab's search
 * view only after the user scrolls past that threshold on the current creator's own list, and
 * hides it otherwise. In that same case createHeaderView adds a header that opens
 * SearchFollowCreatorActivity. Tapping an item opens the author page and logs a click with the
 * creator's name.
 */
package com.cysalix.mixc.ugc.activity.myfollow.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.FollowCreatorAdapter;
import androidx.annotation.NonNull;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.SearchFollowCreatorActivity;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.activity.myfollow.presenter.FollowListPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;

public class FollowCreatorListFragment extends BaseRvFragment<FollowFansModel, FollowCreatorAdapter, FollowListPresenter> {
	public String creatorId = "";
	/**
	 * Set in initData. refreshHeaderVisibility and createHeaderView call it without a null check,
	 * so both rely on initData having run first.
	 */
	public UGCService ugcService;
	/**
	 * 100 dp converted to pixels. scrollOffset must exceed it, so at exactly the threshold the
	 * search view stays hidden.
	 */
	public int scrollThreshold = 0;
	/**
	 * The list's total vertical scroll in pixels, read from the RecyclerView on each scroll event
	 * rather than added up from dy.
	 */
	public int scrollOffset = 0;

	@Override
	public FollowListPresenter createPresenter() {
		return new FollowListPresenter(this);
	}

	/**
	 * 开始加载数据
	 *
	 * @param pageNumber 页号
	 */
	@Override
	public void loadPage(int pageNumber) {
		presenter.requestPage(pageNumber, creatorId);
	}

	/**
	 * 载入数据
	 */
	@Override
	public void initData() {
		ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
		if (getArguments() != null) {
			if (getArguments().containsKey("creatorId")) {
				creatorId = getArguments().getString("creatorId");
			}
		}
		scrollThreshold = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 100);
		hideLoadingView();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Reads the fragment's recyclerView field, which is the same list this listener
				// was added to.
				scrollOffset = FollowCreatorListFragment.this.recyclerView.computeVerticalScrollOffset();
				refreshHeaderVisibility();
			}
		});
		recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getApp())
				.createDividerByColorId(R.color.color_eeeeee, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 0.5f),
						0, 0, false));
	}

	public final void refreshHeaderVisibility() {
		Fragment fragment;
		// When a parent lookup returns null, as when this fragment is detached, nothing is
		// changed.
		fragment = (FollowPersonHomeFragment) getParentFragment();
		if (fragment != null) {
			FollowTabFragment followTabFragment;
			followTabFragment = (FollowTabFragment) fragment.getParentFragment();
			if (followTabFragment != null) {
				// Unlike FansListFragment, an empty creatorId is not replaced, so it keeps the
				// search view hidden. ugcService must already be set by initData.
				if (scrollOffset > scrollThreshold && !TextUtils.isEmpty(creatorId) && ugcService.isCurrentCreator(creatorId)) {
					// Example: with a threshold of 300 px, an offset of 301 on the current
					// creator's list shows the search view; an offset of 300, or another creator's
					// list, hides it.
					followTabFragment.getSearchView().setVisibility(View.VISIBLE);
				} else {
					followTabFragment.getSearchView().setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 修改加载更多的可用状态
	 *
	 * @param next 是否可加载下一页
	 */
	@Override
	public void setLoadMoreEnable(boolean next) {
		recyclerView.setLoadingMoreEnabled(next);
		if (!next) {
			recyclerView.setFooterViewBgAndText(R.color.white, ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.recycler_view_no_more_hint));
		}
	}

	/**
	 * 创建适配器，需要在子类实现
	 */
	@Override
	public FollowCreatorAdapter createAdapter() {
		return new FollowCreatorAdapter(getContext(), items);
	}

	@Override
	public void onItemSelected(int position, FollowFansModel model) {
		if (!TextUtils.isEmpty(model.getCreatorId())) {
			ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", model.getCreatorId())).navigation();
		}
		// The click is logged on every tap, even when navigation is skipped, and a missing name is
		// logged as an empty string.
		EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.event_my_follow), TextUtils.isEmpty(model.getName()) ? "" : model.getName());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Re-applies the rule each time this list becomes visible, because FansListFragment
			// hides the same search view when it is shown.
			this.refreshHeaderVisibility();
		}
	}

	@Override
	public View createHeaderView() {
		// No header is added for an empty creatorId or for another creator's list, which is the
		// same gate that controls the search view.
		if (TextUtils.isEmpty(creatorId) || !ugcService.isCurrentCreator(creatorId)) {
			return null;
		}
		View headerView;
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_my_follow_list_header, null);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(getContext(), SearchFollowCreatorActivity.class);
				// SearchFollowCreatorActivity reads this extra in loadData and sends it with every
				// search.
				intent.putExtra("creatorId", creatorId);
				startActivity(intent);
			}
		});
		return headerView;
	}

	/**
	 * 空数据的显示
	 */
	@Override
	public void showEmptyView(String message, int messageType) {
		// The message and type passed in are ignored; the empty state always shows the fixed
		// follow-empty text.
		mLoadingView.showErrorView(ResourceUtils.getString(getContext(), R.string.ugc_my_follow_empty), -1, true);
	}
}
