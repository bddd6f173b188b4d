/*
 * Searches a list for the creatorId taken from the intent, as the user types. Each text change
 * calls loadPage, which posts doSearch one second later on mainHandler. doSearch sends page 1 with
 * creatorId and the trimmed keyword only when no request is in flight; otherwise it marks a search
 * as queued. The complete, empty and failed callbacks all call finishSearch, which clears the
 * in-flight flag and runs the queued search. onDestroy removes pending posts, and opening and
 * finishing use the same pair of animations.
 */
package com.cysalix.mixc.ugc.activity.myfollow;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.SearchFollowAdapter;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.activity.myfollow.presenter.SearchFollowCreatorPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvActivity;

import java.util.List;

public class SearchFollowCreatorActivity extends BaseRvActivity<FollowFansModel, SearchFollowAdapter, SearchFollowCreatorPresenter> {
	public EditText searchInput;
	public TextView cancelView;
	public String creatorId = "";
	/**
	 * The handler is static and is created in loadData. loadPage posts to it, so loadData must run
	 * before any text change arrives.
	 */
	public static Handler mainHandler;


	@Override
	public SearchFollowCreatorPresenter createPresenter() {
		return new SearchFollowCreatorPresenter(this);
	}

	/**
	 * 开始加载数据
	 *
	 * @param pageNumber 页号
	 */
	@Override
	public void loadPage(int pageNumber) {
		// pageNumber is ignored; doSearch always asks for page 1. Earlier posted tasks stay queued
		// until onDestroy, so each edit runs its own delayed search.
		Runnable mTask;
		mTask = new Runnable() {
			@Override
			public void run() {
				doSearch();
			}
		};
		// Delay the search so that typing does not trigger a request per keystroke
		mainHandler.postDelayed(mTask, 1000);
	}

	/**
	 * 是否缩减布局
	 */
	@Override
	public boolean reduceLayout() {
		return true;
	}

	/**
	 * 载入数据
	 */
	@Override
	public void loadData() {
		creatorId = this.getIntent().getStringExtra("creatorId");
		mainHandler = new Handler();
		// Nothing is fetched until the user types, so the loading view is hidden at once.
		hideLoadingView();
		customRecyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getApp())
				.createDividerByColorId(R.color.color_eeeeee, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 0.5f),
						0, 0, false));
		searchInput = (EditText) $(R.id.et_my_follow_search);
		cancelView = (TextView) $(R.id.tv_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClick();
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit schedules a search, including clearing the field; an empty or blank
				// keyword is later skipped by doSearch.
				loadPage(1);
			}
		});
		showKeyboardDelayed();
	}

	/**
	 * True from the moment doSearch sends a request until finishSearch runs.
	 */
	public boolean loadingInProgress = false;

	/**
	 * Set when doSearch is called while a request is pending. Only one follow-up search is kept,
	 * however many calls arrive.
	 */
	private boolean searchQueued = false;

	/**
	 * At most one request runs at a time. Calls made while one is pending are queued and run once
	 * it ends. The flag is reset in loadDataComplete, loadDataEmpty and loadDataFail.
	 */
	public final void doSearch() {
		if (loadingInProgress) {
			searchQueued = true;
			return;
		}

		String keyword;
		// Example: "  ann " is trimmed to "ann" and searched. "   " trims to empty, so nothing is
		// sent and loadingInProgress stays false.
		keyword = searchInput.getEditableText().toString().trim();
		if (keyword.length() > 0) {
			loadingInProgress = true;
			pageNum = 1;
			presenter.requestPage(pageNum, creatorId, keyword);
		}
	}

	/**
	 * 修改加载更多的可用状态
	 *
	 * @param next 是否可加载下一页
	 */
	@Override
	public void setLoadMoreEnable(boolean next) {
		customRecyclerView.setLoadingMoreEnabled(next);
		// When there is no further page, the footer shows the no-more hint on white with 55 dp of
		// bottom padding.
		if (!next) {
			customRecyclerView.setFooterViewBgAndText(R.color.white, ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.recycler_view_no_more_hint));
			customRecyclerView.setNoMoreFooterPadding(0, 0, 0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(),55));
		}
	}

	/**
	 * 获得布局xml文件id
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_follow_search;
	}

	/**
	 * 创建适配器，需要在子类实现
	 */
	@Override
	public SearchFollowAdapter createAdapter() {
		return new SearchFollowAdapter(this, list);
	}

	/**
	 * 结束data之后结束加载
	 *
	 * @param result data
	 */
	@Override
	public void loadDataComplete(List<FollowFansModel> result) {
		super.loadDataComplete(result);
		finishSearch();
	}

	/**
	 * 结束data之后结束加载 if size ==0
	 */
	@Override
	public void loadDataEmpty() {
		super.loadDataEmpty();
		finishSearch();
	}

	/**
	 * 请求数据失败
	 *
	 * @param message 错误信息
	 */
	@Override
	public void loadDataFail(String message) {
		super.loadDataFail(message);
		finishSearch();
	}

	/**
	 * All three result callbacks share this method. Without it, loadingInProgress would stay true
	 * and every later search would only set searchQueued. The queued search reads the field's
	 * current text, so only the latest keyword is sent.
	 */
	private void finishSearch() {
		loadingInProgress = false;
		if (searchQueued) {
			searchQueued = false;
			doSearch();
		}
	}

	public final void showKeyboardDelayed() {
		Runnable mTask;
		mTask = new Runnable() {
			@Override
			public void run() {
				// This runs 500 ms later on the root view rather than mainHandler, so the removal
				// in onDestroy does not cancel it.
				searchInput.setFocusable(true);
				searchInput.setFocusableInTouchMode(true);
				searchInput.requestFocus();
			UITools.showSoftInput(SearchFollowCreatorActivity.this, searchInput);
			}
		};
		getRootView().postDelayed(mTask, 500);
	}

	@Override
	public void onItemSelected(int position, FollowFansModel model) {
		if (!TextUtils.isEmpty(model.getCreatorId())) {
			ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", model.getCreatorId())).navigation();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The enter animation is set before the base onCreate, and finish applies the same pair of
		// animations on the way out.
		this.overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		firstResume = false;
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears every pending delayed search so that no doSearch runs after the activity is
		// destroyed.
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Ensure that an animation for activity is played when an activity is finishing
	 */
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);
	}
}
