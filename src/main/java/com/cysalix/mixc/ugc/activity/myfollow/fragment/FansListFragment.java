/*
 * A paged list of FollowFansModel entries for a creatorId, shown under the router's fans path
 * inside FollowTabFragment. initData resolves creatorId from the arguments, falling back to the
 * UGC service's creator id. loadPage sends each page number with that id to FansListPresenter.
 * Tapping an entry opens that creator's author page, and becoming visible hides the parent tab's
 * search view.
 */
package com.cysalix.mixc.ugc.activity.myfollow.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.FollowFansAdapter;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.activity.myfollow.presenter.FansListPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/ugc/myfans")
public class FansListFragment extends BaseRvFragment<FollowFansModel, FollowFansAdapter, FansListPresenter> {
	public String creatorId = "";

	@Override
	public FansListPresenter createPresenter() {
		return new FansListPresenter(this);
	}

	/**
	 * 开始加载数据
	 *
	 * @param pageNumber 页号
	 */
	@Override
	public void loadPage(int pageNumber) {
		// Every page carries the creatorId resolved in initData.
		presenter.requestPage(pageNumber, creatorId);
	}

	/**
	 * 载入数据
	 */
	@Override
	public void initData() {
		UGCService ugcService;
		ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
		// The arguments or the key may be missing. In either case creatorId keeps its empty
		// default and the next check replaces it.
		if (getArguments() != null) {
			if (getArguments().containsKey("creatorId")) {
				creatorId = getArguments().getString("creatorId");
			}
		}
		// An empty string passed in the arguments is also replaced, so the service's current
		// creator is used whenever no id was given.
		if (TextUtils.isEmpty(creatorId)) {
			creatorId = ugcService.getCreatorId();
		}
		recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getApp())
				.createDividerByColorId(R.color.color_eeeeee, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 0.5f),
						0, 0, false));
		hideLoadingView();
	}

	/**
	 * 修改加载更多的可用状态
	 *
	 * @param next 是否可加载下一页
	 */
	@Override
	public void setLoadMoreEnable(boolean next) {
		recyclerView.setLoadingMoreEnabled(next);
		// With no further page, the footer shows the no-more hint on white; unlike the search
		// screen, no extra padding is added.
		if (!next) {
			recyclerView.setFooterViewBgAndText(R.color.white, ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.recycler_view_no_more_hint));
		}
	}

	/**
	 * 创建适配器，需要在子类实现
	 */
	@Override
	public FollowFansAdapter createAdapter() {
		return new FollowFansAdapter(getContext(), items);
	}

	@Override
	public void onItemSelected(int position, FollowFansModel model) {
		// Entries without a creator id do nothing. Otherwise the id fills the authorId slot of the
		// author detail route.
		if (!TextUtils.isEmpty(model.getCreatorId())) {
			ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", model.getCreatorId())).navigation();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			FollowTabFragment fragment;
			// getParentFragment returns null when this fragment is not nested. This list only ever
			// hides the shared search view and never shows it.
			fragment = (FollowTabFragment) getParentFragment();
			if (fragment != null) {
				fragment.getSearchView().setVisibility(View.GONE);
			}
		}
	}
}
