/*
 * Chooses what a creator's follow page shows and swaps it in as a child fragment. For another
 * creator's id, lazyLoad shows the creator list at once. For the current creator, or when no id is
 * given, it asks FollowUGCConfigPresenter whether any follows exist. onSubmitResult then shows the
 * creator list for true or FollowGalleryFragment for false. Both kinds of child receive this
 * fragment's arguments, and visibility hints are passed on to the current child.
 */
package com.cysalix.mixc.ugc.activity.myfollow.fragment;

import android.text.TextUtils;

import com.cysalix.mixc.AddressView;
import com.cysalix.mixc.FollowParentFragment;
import com.cysalix.mixc.Reporter;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowGalleryFragment;
import com.cysalix.mixc.ugc.activity.follow.presenter.FollowUGCConfigPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.router.annotation.annotation.BindPresenter;

public class FollowPersonHomeFragment extends SimpleLazyLoadFragment implements AddressView, FollowParentFragment {
	@BindPresenter
	public FollowUGCConfigPresenter ugcConfigPresenter;
	public BaseFragment childFragment;

	/**
	 * 获取布局 id
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_follow_home;
	}

	/**
	 * 懒加载的方法
	 */
	@Override
	public void lazyLoad() {
		String creatorId;
		creatorId = "";
		BaseFragment fragment;
		if (getArguments() != null) {
			if (getArguments().containsKey("creatorId")) {
				creatorId = getArguments().getString("creatorId");
			}
		}
		UGCService ugcService;
		ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
		// Example: with creatorId "B" where isCurrentCreator("B") is false, the list appears at
		// once; an empty id or the current creator's id waits for the server's follow count.
		if (!TextUtils.isEmpty(creatorId) && !ugcService.isCurrentCreator(creatorId)) {
			fragment = createContentFragment(true);
			this.showChildFragment(fragment);
		} else {
			ugcConfigPresenter.loadFollowState();
		}
	}

	@Override
	public void onSubmitResult(Boolean result) {
		this.showChildFragment(createContentFragment(result));
	}

	public final BaseFragment createContentFragment(boolean showCreatorList) {
		SimpleLazyLoadFragment simpleLazyLoadFragment;
		if (showCreatorList) {
			simpleLazyLoadFragment = new FollowCreatorListFragment();
		} else {
			simpleLazyLoadFragment = new FollowGalleryFragment();
		}
		// The child reads creatorId from these arguments.
		simpleLazyLoadFragment.setArguments(this.getArguments());
		return simpleLazyLoadFragment;
	}

	public void showChildFragment(BaseFragment childFragment) {
		// Skips the swap once isFinish is set or when there is no activity.
		// commitAllowingStateLoss lets the replace go through even after state has been saved,
		// where commit would throw.
		if (isFinish) {
			return;
		}
		this.childFragment = childFragment;
		if (this.childFragment == null || getActivity() == null) {
			return;
		}
		getChildFragmentManager().beginTransaction().replace(R.id.layout_follow_home, this.childFragment).commitAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.childFragment = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a true hint is passed on, which lets a creator-list child re-check the shared
		// search view.
		if (isVisibleToUser && this.childFragment != null) {
			this.childFragment.setUserVisibleHint(isVisibleToUser);
		}
	}

	@Override
	public void loadDataFail(String message) {
		ViewHelper.showMessage(this, message);
	}

	@Override
	public void loadDataSuccess(Object data) {
		ViewHelper.showData(this, data);
	}

	@Override
	public void showError(String message) {
		Reporter.report(this, message);
	}

	@Override
	public void refreshPage() {
		// Refreshing always asks the server again, even when lazyLoad skipped that request for
		// another creator's id.
		ugcConfigPresenter.loadFollowState();
	}
}
