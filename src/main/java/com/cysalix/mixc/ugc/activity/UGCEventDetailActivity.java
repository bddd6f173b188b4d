/*
 * Shows one event's detail page: a header with the event's text, rewards and shops sits above a
 * paged list of feeds tied to the event id. initView reads the id from the intent, creates
 * UGCEventDetailPresenter for the event and FeedsInfoPresenter for its feeds, builds the list with
 * the header, then starts both loads. Feed paging uses pageIndex, which starts at 1; page 1
 * replaces feedsList and later pages append to it, and refresh or a new intent resets it to 1.
 * feedsList keeps the loaded feeds in list order so exposure callbacks can map adapter positions
 * back to items, and the header getters expose the header's views through UgcEventDetailView.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.UgcEventDetailView;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.LocationFormatter;
import com.cysalix.mixc.RewardAdapter;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.RewardModel;
import com.cysalix.mixc.ugc.model.UGCEventDetailModel;
import com.cysalix.mixc.ugc.presenter.UGCEventDetailPresenter;
import com.cysalix.mixc.ugc.view.UGCLocationMultiShopDetailView;
import com.cysalix.mixc.ugc.view.UGCLocationShopDetailView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/ugc/event/detail?eventId=%1$s")
public class UGCEventDetailActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, PagedListView2<FeedsInfoModel>,
        ExposureTracker.ExposureListener, UgcEventDetailView {
    /**
     * Event id from the intent. It is passed to FeedsInfoPresenter at creation, copied to its
     * bizId on a new intent, and used when sharing.
     */
    public String eventId = "";
    public UGCEventDetailPresenter eventPresenter;
    public FeedsInfoPresenter feedsPresenter;

    public RefreshFeedsView feedsView;
    public ExposureTracker scrollHelper;
    public ImageView backButton;

    public View headerView;

    public TextView contentView;
    public TextView nameView;
    public TextView titleView;
    public TextView joinView;
    public TextView durationView;

    public TextView moreView;

    public RecyclerView rewardRecyclerView;
    public UGCLocationShopDetailView shopDetailView;
    public UGCLocationMultiShopDetailView multiShopDetailView;

    /**
     * Next page number to request; it starts at 1 and is reset to 1 by refresh and new intents.
     */
    public int pageIndex = 1;
    /**
     * Feeds in the order shown below the header; exposure tracking indexes it by adapter position
     * minus header count.
     */
    public List<FeedsInfoModel> feedsList;
    /**
     * Null until showDetail delivers it; the join, share, shop and more-rewards handlers read it.
     */
    public UGCEventDetailModel eventModel;

    public int jumpPath;  // 跳转路径
    public RewardAdapter rewardAdapter;

    /**
     * The same list instance is given to RewardAdapter and returned by rewardList, so filling it
     * and notifying the adapter redraws the rewards.
     */
    public List<RewardModel> rewards = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugc_event_detail;
    }

    @Override
    public void initView() {
        eventId = getIntent().getStringExtra("eventId");
        // jumpPath falls back to 0 when the extra is absent.
        jumpPath = getIntent().getIntExtra("jumpPath", 0);
        feedsList = new ArrayList<FeedsInfoModel>();
        titleRes = R.string.ugc_datastatistics_ugc_event_detail;
        eventPresenter = new UGCEventDetailPresenter(this);
        // The feed presenter is built with the event id, so the id must be read from the intent
        // before this line.
        feedsPresenter = new FeedsInfoPresenter(this, 6, eventId);

        // initFeedsView shows the loading view and creates the header before the first loads fire.
        initFeedsView();
        loadFeeds();
        loadEventDetail();
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public void loadDataComplete(List<FeedsInfoModel> list) {
        hideLoadingView();
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        // A null or empty result only finishes the loading states, but pageIndex still advances
        // below.
        if (list != null && list.size() > 0) {
            titleView.setVisibility(View.VISIBLE);
            // Page 1 replaces the list, as after a refresh, while later pages append to it.
            if (pageIndex == 1) {
                feedsList.clear();
                feedsList.addAll(list);
            } else {
                feedsList.addAll(list);
            }

            // Each loaded page is handed to the feed view as one FeedModel tagged with its page
            // number.
            appendFeeds(new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_event_detail), pageIndex, list));
        }

        // Advances after every completed load; for example, page 1 with ten items leaves feedsList
        // at ten, and the next load-more requests page 2.
        pageIndex++;
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        // Only an empty first page changes the screen: the title is hidden, load-more is disabled
        // and an empty FeedModel is posted. An empty later page just ends the loading states and
        // keeps pageIndex.
        if (pageIndex == 1) {
            titleView.setVisibility(View.GONE);
            setLoadMoreEnable(false);
            feedsList.clear();
            appendFeeds(new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_event_detail), pageIndex, feedsList));
        }
    }

    @Override
    public void loadDataFail(String message) {
        hideLoadingView();
        // pageIndex is not advanced on failure, so the next load retries the same page; only later
        // pages show a toast.
        if (pageIndex == 1) {
            // 刷新
            feedsView.refreshComplete();
        } else {
            // 加载更多
            ToastUtils.toast(BaseCommonLibApplication.getApp(), message);
            feedsView.loadMoreComplete();
            feedsView.refreshComplete();
        }
    }

    @Override
    public void loadDataSuccess(Object model) {
        ViewHelper.showData(this, model);
    }

    public final void loadEventDetail() {
        eventPresenter.loadEventDetail(eventId);
    }

    @Override
    public void onBack() {
        super.onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus; each presenter is null-checked before it is
        // detached.
        EventBus.getDefault().unregister(this);
        releaseFeedsAdapter();
        feedsView.onDestroy();
        if (eventPresenter != null) {
            eventPresenter.onDetach();
        }

        if (feedsPresenter != null) {
            feedsPresenter.onDetach();
        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData featuresModel) {
        ListDataHelper.onGetFullListData(this, featuresModel);
    }

    public void onJoinClick(View v) {
    }

    @Override
    public void onLoadMore() {
        loadFeeds();
    }

    /**
     * Hides the more link and replaces the shown rewards with the model's full reward list;
     * eventModel must already be set.
     */
    public void onMoreClick(View view) {
        moreView.setVisibility(View.GONE);
        rewards.clear();
        rewards.addAll(eventModel.getRewardList());
        rewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent may name another event: its id replaces the old one, paging restarts from
        // page 1, the event detail reloads and the list scrolls back to the top.
        setIntent(intent);
        eventId = intent.getStringExtra("eventId");
        // The presenter was built with the old id, so its bizId is updated before loadFeeds asks
        // for page 1.
        feedsPresenter.bizId = eventId;
        pageIndex = 1;
        loadFeeds();
        loadEventDetail();
        feedsView.scrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        // 刷新
        pageIndex = 1;
        loadFeeds();
        loadEventDetail();
    }

    @Override
    public void onReload() {
        // 重新加载
        showLoadingView();
        loadFeeds();
        loadEventDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onShareClick(View view) {
        // imageUrl stays empty. The title falls back to empty when the model or its name is
        // missing, and content is filled only when the first applying shop has a mall name,
        // followed by a fixed invitation phrase.
        String title = "";
        String content = "";
        String imageUrl = "";
        if (eventModel != null) {

            title = TextUtils.isEmpty(eventModel.getName()) ? "" : eventModel.getName();

            if (eventModel.getApplyShopList() != null && eventModel.getApplyShopList().size() > 0 && !TextUtils.isEmpty(eventModel.getApplyShopList().get(0).getMallName())) {
                content = eventModel.getApplyShopList().get(0).getMallName() + "优惠礼遇邀您参加";
            }
        }

        LocationFormatter.shareEvent(title, content, imageUrl, eventId, this);
    }

    public void onSingleShopClick(View view) {
        // Opens only the first shop in the apply list, and does nothing when the list is missing
        // or empty.
        if (eventModel != null && eventModel.getApplyShopList() != null && eventModel.getApplyShopList().size() > 0) {
            RouterNavigator.openShopDetail(eventModel.getApplyShopList().get(0).getShopId());
        }
    }

    public final void loadFeeds() {
        feedsPresenter.requestPage(pageIndex);
    }

    public View createHeaderView() {
        // The view is inflated without a parent, so match-width and wrap-height layout params are
        // set explicitly.
        View view = LayoutInflater.from(this).inflate(R.layout.view_ugc_event_detail_header, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = view.findViewById(R.id.tv_activity_content);
        nameView = view.findViewById(R.id.tv_activity_name);
        titleView = view.findViewById(R.id.tv_event_title);
        durationView = view.findViewById(R.id.tv_activity_duration);
        moreView = view.findViewById(R.id.tv_more);
        shopDetailView = view.findViewById(R.id.shop_detail_view);
        multiShopDetailView = view.findViewById(R.id.multi_shop_detail_view);
        rewardRecyclerView = view.findViewById(R.id.rv_coupon);
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps the shared rewards list, which stays empty until it is filled.
        rewardAdapter = new RewardAdapter(this, rewards);
        rewardRecyclerView.setAdapter(rewardAdapter);

        return view;
    }


    /**
     * These getters hand the header's views, the shared reward list and the adapter out through
     * UgcEventDetailView; they return null before createHeaderView runs.
     */
    @Override
    public TextView introductionView() {
        return contentView;
    }

    @Override
    public TextView eventNameView() {
        return nameView;
    }

    @Override
    public TextView eventTimeView() {
        return durationView;
    }

    @Override
    public TextView moreRewardsView() {
        return moreView;
    }

    @Override
    public List<RewardModel> rewardList() {
        return rewards;
    }

    @Override
    public RecyclerView rewardContainer() {
        return rewardRecyclerView;
    }

    @Override
    public RewardAdapter rewardAdapter() {
        return rewardAdapter;
    }

    @Override
    public UGCLocationShopDetailView singleShopView() {
        return shopDetailView;
    }

    @Override
    public UGCLocationMultiShopDetailView shopListView() {
        return multiShopDetailView;
    }

    public final void initFeedsView() {
        showLoadingView();
        feedsView = $(R.id.view_feeds);
        backButton = $(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        joinView = $(R.id.tv_join);
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining does nothing until the event detail has loaded. The route goes through
                // the "login" interceptor and passes the event as an activity item plus a path
                // tag.
                if (eventModel != null) {
                    ARouter.newInstance()
                            .build("/ugc/publish")
                            .setInterceptorNames("login")
                            .withSerializable("eventModel", eventModel.createUGCActivityItemModel())
                            .withString("pathTagData", "pathFromEventPageToPub")
                            .navigation();
                }
            }
        });

        feedsView.setRefreshListener(this);
        headerView = createHeaderView();
        // The header is added before bindAdapter, and the footer gets 114 dp of top padding
        // converted to pixels.
        feedsView.addHeaderView(headerView);
        feedsView.bindAdapter();
        feedsView.setFooterTopPadding(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 114));

        scrollHelper = new ExposureTracker();
        // Exposure checks run on every scroll state change, since idle, dragging and settling are
        // all of RecyclerView's scroll states.
        scrollHelper.bind(feedsView, this);
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollHelper.checkVisibleItems();
                }
            }
        });
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        feedsView.setLoadingMoreEnabled(enable);
        // Disabling load-more restores the same 114 dp footer padding set in initFeedsView.
        if (!enable) {
            feedsView.setFooterTopPadding(ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 114));
        }
    }

    public final void releaseFeedsAdapter() {
        if (feedsView != null && feedsView.getAdapter() != null) {
            // The count passed on is the adapter's item count plus the feed list size; for
            // example, 12 adapter items and 10 feeds give 22.
            int count = feedsView.getAdapter().getItemCount();
            if (feedsList != null) {
                count += feedsList.size();
            }
            notifyAdapterOnDestroy(count, feedsView);
        }
    }

    public void appendFeeds(FeedModel feed) {
        feedsView.onFeedsLoaded(feed);
    }

    @Override
    public void showDetail(UGCEventDetailModel eventModel) {
        hideLoadingView();
        // The model is stored for the click handlers that read it later.
        this.eventModel = eventModel;
    }

    @Override
    public void showError(String errorMsg) {
        hideLoadingView();
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void onItemExposure(boolean fromScroll, int position) {
        // Only scroll-triggered exposures are tracked. With one header, adapter position 3 maps to
        // feedsList index 2, and positions that map at or past the list end are skipped.
        if (fromScroll && position - feedsView.getHeadersCount() < feedsList.size()) {
            FeedsInfoModel feedsInfoModel = feedsList.get(position - feedsView.getHeadersCount());

            FeedsTrackingHelper.trackFeedCard("exposure_points", position, feedsInfoModel,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ugc_personal));
        }
    }
}
