/*
 * Shows a paged list of point records loaded through UserEventScorePresenter. pageIndex holds the
 * next page to request: each delivered page is appended and the index advanced, while refresh
 * resets it to 1 so the next delivery clears the list first. Presenter callbacks also switch to
 * the error or empty views.
 */
package com.melretec.user.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.EventScoreAdapter;
import com.cysalix.mixc.EventScoreView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.model.EventScoreModel;
import com.melretec.user.presenter.UserEventScorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分列表页面
 */
public class UserEventScoreListActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, EventScoreView {

    public CustomRecyclerView recyclerView;
    public List<EventScoreModel> scoreList = new ArrayList<>();
    public EventScoreAdapter scoreAdapter;
    public UserEventScorePresenter scorePresenter;

    /**
     * Next page to request. Example: the first load asks for page 1 and leaves 2; a load-more asks
     * for 2 and leaves 3; a refresh sets it back to 1.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_event_score_list;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.center_event_score), true, false);
        initPresenter();
        initRecyclerView();
        loadScores();
        showLoadingView();
    }

    public final void initPresenter() {
        scorePresenter = new UserEventScorePresenter(this);
    }

    public final void initRecyclerView(){
        recyclerView = (CustomRecyclerView) $(R.id.rv_event);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        // The footer starts hidden.
        recyclerView.setFootViewVisible(false);
        // The divider uses the background colour, with sizes given in dp (0.5 and two of 10)
        // converted to pixels.
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getInstance()).createDividerByColorId(R.color.backgroud_color, ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 0.5f),
                ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 10.0f), ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 10.0f), false));
        scoreAdapter = new EventScoreAdapter(this, scoreList);
        recyclerView.setAdapter(scoreAdapter);
    }

    public final void loadScores() {
        scorePresenter.loadPage(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes showEventScoreList clear the list before adding results.
        pageIndex = 1;
        loadScores();
    }

    @Override
    public void onLoadMore() {
        // pageIndex already points past the last delivered page, so this asks for the next one.
        loadScores();
    }

    @Override
    public void onReload() {
        // Retries the current pageIndex behind the loading view.
        showLoadingView();
        loadScores();
    }

    @Override
    public void showEventScoreList(List<EventScoreModel> models) {
        hideLoadingView();
        // Both indicators are stopped because the response does not say whether a refresh or a
        // load-more asked for it.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (pageIndex == 1) {
            scoreList.clear();
        }
        // A null or empty page adds nothing, yet the adapter is still notified.
        if (null != models && models.size() > 0) {
            scoreList.addAll(models);
        }
        scoreAdapter.notifyDataSetChanged();
        // Advanced even when the page was empty, so the next load-more asks for the following
        // page.
        pageIndex++;
    }

    @Override
    public void onLoadFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
}
