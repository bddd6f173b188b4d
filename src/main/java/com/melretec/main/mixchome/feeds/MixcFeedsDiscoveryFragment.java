/*
 * Shows the discovery feed as a lazily loaded fragment: the first visible load registers on
 * EventBus, builds the views, creates the feed presenter, requests page 1 and sets up the add-post
 * entry. Presenter callbacks such as loadDataComplete, loadDataEmpty and loadDataFail branch on
 * pageIndex, where page 1 replaces the list and later pages append to it. An ExposureTracker bound
 * to the feed reports visible cards back through onItemExposure for tracking. Scroll events also
 * drive the add-post button animation. onDestroy unregisters from EventBus and tears down the
 * feed.
 */
package com.melretec.main.mixchome.feeds;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.AddUgcAnimHelper;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.PubPostDialog;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.UgcEntryRefreshEvent;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(path = "/discovery/feeds")
public class MixcFeedsDiscoveryFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.LoadingListener, PagedListView2<FeedsInfoModel>, ExposureTracker.ExposureListener {

    public RefreshFeedsView feedView;

    /**
     * The next page to request, starting at 1; refresh resets it to 1 and each loadDataComplete
     * increments it.
     */
    public int pageIndex = 1;

    public FeedsInfoPresenter feedsPresenter;

    public SimpleDraweeView addUgcView;

    public AddUgcAnimHelper addUgcAnimHelper;

    public ExposureTracker ugcScrollHelper;

    /**
     * Holds every loaded card, without the feed view's headers; exposure positions are mapped into
     * it by subtracting the header count.
     */
    public List<FeedsInfoModel> feedsList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feeds_discovery;
    }

    public final void initViews() {
        StatusBarHeightUtil.setStatusBarHeight($(R.id.status_bar));

        TextView searchView = (TextView) $(R.id.market_fragment_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = String.format("mixc://app/search?searchWay=%1$s", 4);
                PublicMethod.onCustomClick(getActivity(), url);
                trackSearchClick();
            }
        });
        addUgcAnimHelper = new AddUgcAnimHelper();
        addUgcView = (SimpleDraweeView) $(R.id.iv_home_add_ugc);
        feedView = (RefreshFeedsView) $(R.id.view_feed);
        feedView.bindAdapter();
        feedView.setRefreshListener(this);
        feedView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Idle, dragging and settling all re-check item exposure and update the
                    // add-post button animation for the new state.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        getUgcScrollHelper(MixcFeedsDiscoveryFragment.this).checkVisibleItems();
                        getAddUgcAnimHelper(MixcFeedsDiscoveryFragment.this).handleAddUgcAnim(newState, getAddUgcView(MixcFeedsDiscoveryFragment.this));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The vertical delta dy drives the add-post button's background update while the
                // feed scrolls.
                getAddUgcAnimHelper(MixcFeedsDiscoveryFragment.this).handleAddUgcUpdateBackground(getAddUgcView(MixcFeedsDiscoveryFragment.this), dy);
            }
        });
        // The tracker is bound only after feedView exists and reports back through onItemExposure.
        ugcScrollHelper =  new ExposureTracker();
        ugcScrollHelper.bind(feedView, this);
    }

    public final void initPresenter() {
        feedsPresenter = new FeedsInfoPresenter(this, 2);
        addPresenter(feedsPresenter);
    }

    @Override
    public void lazyLoad() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        // The list must exist before requestFeeds, because the presenter callbacks write into it.
        feedsList = new ArrayList<>();

        mPageNameResId = R.string.home_mixc_discover;
        showLoadingView();
        // Views come before the presenter and the first request, and updateUgcEntry runs last
        // because it needs addUgcView set by initViews.
        initViews();
        initPresenter();
        requestFeeds();
        updateUgcEntry();
    }

    public static AddUgcAnimHelper getAddUgcAnimHelper(MixcFeedsDiscoveryFragment fragment) {
        return fragment.addUgcAnimHelper;
    }

    public static SimpleDraweeView getAddUgcView(MixcFeedsDiscoveryFragment fragment) {
        return fragment.addUgcView;
    }

    public static ExposureTracker getUgcScrollHelper(MixcFeedsDiscoveryFragment fragment) {
        return fragment.ugcScrollHelper;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        feedView.setLoadingMoreEnabled(enable);
        if (!enable) {
            // When no more pages can load, the footer gets 114dp of top padding.
            feedView.setFooterTopPadding(ScreenUtils.dp2px(BaseCommonLibApplication.getInstance(), 114.0F));
        }
    }

    @Override
    public void loadDataEmpty() {
        // An empty first page replaces the list with a single "EMPTY" item so the feed can render
        // it. An empty later page only stops the refresh and load-more indicators, and pageIndex
        // is left unchanged.
        if (pageIndex == 1) {
            //数据为空
            feedsList.clear();
            feedsList.add(new FeedsInfoModel("EMPTY"));
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.home_mixc_discover), pageIndex, feedsList);
            feedView.onFeedsLoaded(feedModel);

        } else {
            feedView.refreshComplete();
            feedView.loadMoreComplete();
        }
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // A failed first page switches to the full error view, while a failed later page shows a
        // toast and keeps the cards already loaded.
        if (pageIndex == 1) {
            showErrorView(errorMsg, -1);
        } else {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), errorMsg);
            feedView.refreshComplete();
            feedView.loadMoreComplete();
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData resultData) {
        ListDataHelper.handleFullListData(this, resultData);
    }

    @Override
    public void onItemExposure(boolean isExposure, int position) {
        if (isExposure) {
            // Exposure positions count header rows, so with one header, position 3 maps to
            // feedsList index 2.
            FeedsTrackingHelper.trackFeedCard("exposure_points", position, feedsList.get(position - feedView.getHeadersCount() ), ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.home_mixc_discover));
        }
    }

    public void updateUgcEntry() {
        // The service is looked up by name before the view check; a null or empty progress string
        // hides the entry.
        UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
        String ugcProgress = ugcService.getUgcProgress();
        if (this.addUgcView == null) {
            return;
        } else {
            if (TextUtils.isEmpty(ugcProgress)) {
                this.addUgcView.setVisibility(View.GONE);
            } else {
                // Resets any rotation left from an earlier animation before the button is shown
                // again.
                this.addUgcView.setRotation(0);
                this.addUgcView.setVisibility(View.VISIBLE);
                loadImage(addUgcView, BaseLibApplication.getInstance().getString(R.string.local_image_url, R.mipmap.icon_home_add_ugc));
                // 添加ugc按钮
                addUgcView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PubPostDialog dialog = new PubPostDialog(getContext(), "pathFromDiscoveryPageToPub");
                        dialog.show();
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next loadDataComplete replace the list instead of appending to
        // it.
        pageIndex = 1;
        requestFeeds();
    }

    @Override
    public void onLoadMore() {
        // pageIndex already points past the last loaded page, so this fetches the next one.
        requestFeeds();
    }

    public final void requestFeeds() {
        feedsPresenter.requestPage(pageIndex);
    }

    @Override
    public void loadDataComplete(List<FeedsInfoModel> resultData) {
        // Results that arrive after the fragment has finished are ignored.
        if (isFinish) {
            return;
        }
        hideLoadingView();
        feedView.loadMoreComplete();
        feedView.refreshComplete();

        if (resultData != null && resultData.size() > 0) {
            if (pageIndex == 1) {
                feedsList.clear();
                feedsList.addAll(resultData);
            } else {
                feedsList.addAll(resultData);
            }

            // Only the newly received page goes to the feed view, along with its page number,
            // while feedsList keeps the full set. For example, after page 1 succeeds pageIndex
            // becomes 2, and the next onLoadMore requests page 2.
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.home_mixc_discover), pageIndex, resultData);
            feedView.onFeedsLoaded(feedModel);
        }
        // The increment happens even when resultData is null or empty.
        pageIndex++;
    }

    @Override
    public void onReload() {
        // A retry requests the current pageIndex again with the loading view showing.
        showLoadingView();
        requestFeeds();
    }

    public final void notifyAdapterItemCount() {

        // Despite its name, this count starts from the adapter's total item count and then adds
        // the list size before being passed to notifyAdapterOnDestroy.
        int headerCount = feedView.getAdapter().getItemCount();

        int size = headerCount;

        if (feedsList != null) {
            size += feedsList.size();
        }

        notifyAdapterOnDestroy(size, feedView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in lazyLoad.
        EventBus.getDefault().unregister(this);
        if (addUgcAnimHelper != null) {
            addUgcAnimHelper.onDestroy();
        }
        // feedView is only assigned in initViews, so it stays null if lazyLoad never ran.
        if (feedView != null && feedView.getAdapter() != null) {
            notifyAdapterItemCount();
            feedView.onDestroy();
        }
    }

    @Subscribe
    public void onEventMainThread(UgcEntryRefreshEvent event) {
        // Any UgcEntryRefreshEvent re-evaluates whether the add-post entry is shown.
        updateUgcEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initViews has run there is no entry view to update.
        if (addUgcView != null) {
            updateUgcEntry();
        }
    }

    public void trackSearchClick() {
        HashMap<String, Object> map = new HashMap<>();
        // The page's own name is sent as the search_way value of the shop_search event.
        map.put("search_way", ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.home_mixc_discover));
        EventTracker.trackEventMap("shop_search", map);
    }

}
