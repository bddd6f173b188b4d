/*
 * Shows a topic's feed posts as a paged, sortable list inside a nested-scroll parent, and tracks
 * which cards are exposed. Arguments are read in initBaseView. The SortFeedInfoPresenter is
 * created only in lazyLoad, once topicId is known, and onReload then starts the first request. The
 * presenter answers through loadDataComplete, loadDataEmpty or loadDataFail, and the page counter
 * shared with onRefresh and onLoadMore decides whether results replace or extend feedList. The
 * sort selector and pull-to-refresh both restart from page 1, while scroll events drive exposure
 * checks and the selector container's visibility.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.fragment;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UgcFeedSelectVew;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.feeds.RefreshChildFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.SortFeedInfoPresenter;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.util.ArrayList;
import java.util.List;

public class UgcTopicFeedListFragment extends BaseChildListFragment implements PagedListView2<FeedsInfoModel>, CustomChildRecyclerView.LoadingListener, ExposureTracker.ExposureListener {
    public RefreshChildFeedsView refreshFeedsView;
    public UgcFeedSelectVew feedSelectView;
    public ExposureTracker exposureHelper;

    public SortFeedInfoPresenter sortPresenter;
    public String topicId;
    /**
     * Next page to request; onRefresh resets it to 1 and every loadDataComplete advances it.
     */
    public int page = 1;

    /**
     * Top offset taken from the arguments and applied to refreshFeedsView in initView.
     */
    public int topSpace;

    /**
     * Local copy of the loaded posts, kept so onItemExposure can look up the card at a reported
     * position.
     */
    public List<FeedsInfoModel> feedList = new ArrayList<>();

    public final void requestPage() {
        sortPresenter.requestPage(page);
    }

    /**
     * Must run before initPresenter, because the presenter is built with the topicId read here; a
     * missing key leaves topicId null.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            topSpace = getArguments().getInt("topicDetailTopSpace");
            LogUtil.e("mTopSpace:" + topSpace);
            //设置topic id
            if (getArguments().containsKey("topicId")) {
                topicId = getArguments().getString("topicId");
            }
        }
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        return refreshFeedsView;
    }

    @Override
    public void onItemExposure(boolean append, int position) {

        // Only new exposures are tracked, and the bounds check skips positions feedList does not
        // yet hold.
        if (append && position < feedList.size()) {
            FeedsTrackingHelper.trackFeedCard("exposure_points", position, feedList.get(position), ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_topic_detail));
        }
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        // Arguments are read before the base view is built, so topSpace is already set when
        // initView applies it.
        readArguments();
        super.initBaseView(inflater);
    }

    public final void initPresenter() {
        sortPresenter = new SortFeedInfoPresenter(this, 8, topicId);
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_layout_topic_fragment_feed;
    }

    @Override
    public void initView() {
        feedSelectView = getRootView().findViewById(R.id.ugc_feed_topic_title);
        refreshFeedsView = getRootView().findViewById(R.id.recycler_view);

        exposureHelper = new ExposureTracker();
        exposureHelper.bind(refreshFeedsView, this);

        refreshFeedsView.setRefreshListener(this);
        refreshFeedsView.applyAdapter();
        refreshFeedsView.setTopSpace(topSpace);

        feedSelectView.setSelectVewListener(new UgcFeedSelectVew.SelectListener() {
            @Override
            public void onSelected(int currentSpinnerIndex) {

                //帖子排序点击
                UgcAnalytics.trackTopicSortClick(getContext(), currentSpinnerIndex);

                // Index 1 maps to "new" and index 2 to "hot"; any other index sends an empty sort
                // type. The list then reloads from page 1.
                String sortType = "";
                switch (currentSpinnerIndex) {
                    case 1:
                        sortType = "new";
                        break;
                    case 2:
                        sortType = "hot";
                }
                sortPresenter.setSortType(sortType);
                onRefresh();
            }
        });

        refreshFeedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These three are all of RecyclerView's scroll states, so visible items are
                // re-checked on every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    exposureHelper.checkVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll event the selector container's delayed visibility follows
                // isPlaying.
                if (isPlaying()) {
                    feedSelectView.setContainerVisibleDelayed(true);
                } else {
                    feedSelectView.setContainerVisibleDelayed(false);
                }
            }
        });

    }

    @Override
    public void lazyLoad() {
        // The presenter is created here rather than in initBaseView, so no request is sent until
        // the fragment first loads.
        initPresenter();
        onReload();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        refreshFeedsView.setLoadingMoreEnabled(enable);
    }


    @Override
    public void loadDataComplete(List<FeedsInfoModel> feedsinfos) {
        // Results that arrive after the fragment is finishing are dropped.
        if (isFinish) {
            return;
        }
        hideLoadingView();
        feedSelectView.setPubNum(sortPresenter.getTotal());
        refreshFeedsView.loadMoreComplete();
        if (feedsinfos != null && feedsinfos.size() > 0) {
            // Page 1 replaces the list and later pages append, while the FeedModel holds only this
            // batch and its page number. Example: after a refresh page is 1, so the batch replaces
            // feedList and page becomes 2, and the next onLoadMore asks for page 2.
            if (page == 1) {
                feedList.clear();
                feedList.addAll(feedsinfos);
            } else {
                feedList.addAll(feedsinfos);
            }
            FeedModel feedSortModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_topic_detail), page, feedsinfos);
            refreshFeedsView.setFeedModel(feedSortModel);
        }
        page++;
    }

    @Override
    public void loadDataEmpty() {
        refreshFeedsView.loadMoreComplete();

        // On the first page the list becomes a single placeholder item built with "EMPTY"; an
        // empty later page leaves the shown list unchanged.
        if (page == 1) {
            feedList.clear();
            feedList.add(new FeedsInfoModel("EMPTY"));
            FeedModel feedSortModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_topic_detail), page, feedList);
            refreshFeedsView.setFeedModel(feedSortModel);
        }
    }

    @Override
    public void loadDataFail(String failString) {
        showErrorView(failString, -1);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshFeedsView != null) {
            refreshFeedsView.onDestroy();
        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.handleFullListData(this, data);
    }

    @Override
    public void onLoadMore() {
        requestPage();
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the next loadDataComplete replace the list instead of appending to
        // it.
        page = 1;
        requestPage();
    }

    @Override
    public void onReload() {
        // Clearing first means exposure lookups find no old posts while the first page is loading.
        feedList.clear();
        onRefresh();
    }
}
