/*
 * Shows a paged feed list as a child list inside a scrolling parent, filling it first from cache
 * and then from pages requested through a FeedsInfoPresenter. Setup runs once in lazyLoad in a
 * fixed order: arguments, list view, presenter, cache read, then the first request. The loadData
 * callbacks append items through the bound HomeFeedsPresenter and move nextPage forward. Refresh,
 * reload, load-more and count-down end request nextPage again. An ExposureTracker reports visible
 * cards for tracking, and an AutoPlayController plays the centered item when feed animation is on.
 */
package com.melretec.main.mixchome.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.AutoPlayController;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.FeedsConstants;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.HomeFeedContract;
import com.cysalix.mixc.HomePageState;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ResultCallback;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeFeedTabModel;
import com.melretec.main.mixchome.presenter.HomeFeedsPresenter;
import com.melretec.main.mixchome.view.MixcHomeFeedRecyclerView;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/home/ugc/feed")
public class HomeFeedsFragment extends BaseChildListFragment implements PagedListView2<FeedsInfoModel>,
        CustomChildRecyclerView.LoadingListener, HomeFeedContract.HomeFeedView,
        ExposureTracker.ExposureListener, ICountDownListener {

    public static final String TAG = "HomeFeedsFragment";
    public MixcHomeFeedRecyclerView feedRecyclerView;
    /**
     * Page passed to requestPage. It starts at 1 and becomes the presenter's page plus one after
     * each loaded page. It returns to 1 on refresh or when the failure fallback finds cached
     * items.
     */
    public int nextPage = 1;// 下一页


    public FeedsInfoPresenter feedsPresenter;
    /**
     * A value of 1 selects the home feed keyed by FeedsConstants.homeTypeValue. Any other value
     * uses bizId as the key.
     */
    public int feedsType = 1;// 加载列表类型
    public String bizId = "";// 参数化列表id
    public String pageName = ResourceUtils.getString(R.string.home_home);// 页面名称（埋点用）

    /**
     * Cache key for loadCachedFeeds. It is set in initPresenter and stays null until lazyLoad
     * runs.
     */
    public String feedsKey;

    public HomeFeedTabModel tabModel;

    @BindPresenter
    public HomeFeedsPresenter homeFeedsPresenter;

    public boolean enableFeedAnim;// 是否开启动画效果
    /**
     * Created at the end of initRecyclerView and also used by onParentScrollStateChanged, which
     * checks it for null.
     */
    public ExposureTracker scrollAnimHelper;
    public int topSpace;//列表顶部的空间

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_feed;
    }

    @Override
    public void initView() {
        super.initView();
        feedRecyclerView = (MixcHomeFeedRecyclerView) $(R.id.recycle_mixc_home);
    }

    /**
     * initPresenter must follow readArguments, because feedsType and bizId choose the presenter
     * and key. loadFeeds and requestFeeds need feedsPresenter to exist. A cacheable feed requests
     * from the network here only once HomePageState reports loaded. Otherwise the first request
     * comes from onRefresh, onReload, onLoadMore or onCountDownEnd.
     */
    @Override
    public void lazyLoad() {
        readArguments();
        initRecyclerView();
        initPresenter();
        loadFeeds();
        if (feedsPresenter.isCacheable()) {
            if (HomePageState.getInstance().isLoaded()) {
                requestFeeds();
            }
        } else {
            requestFeeds();
        }
    }

    /**
     * Cached items are appended as page nextPage on the UI thread. They are skipped when empty or
     * when the presenter has already fetched, so cache results never follow fetched pages.
     */
    public final void loadFeeds() {
        feedsPresenter.loadCachedFeeds(feedsKey, new ResultCallback<List<FeedsInfoModel>>() {
            @Override
            public void onResult(final List<FeedsInfoModel> feedsInfoModels) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (feedsInfoModels != null
                                && feedsInfoModels.size() > 0
                                && !feedsPresenter.isFetched()) {
                            feedRecyclerView.loadMoreComplete();
                            homeFeedsPresenter.appendFeeds(nextPage, feedsInfoModels);
                        }
                    }
                });
            }
        });
    }

    /**
     * Missing keys keep the field defaults: type 1, empty bizId, the home page name and animation
     * off.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("argument_feeds")) {
                tabModel = (HomeFeedTabModel) getArguments().getSerializable("argument_feeds");
            }
            if(getArguments().containsKey("argument_feeds_enale_anim")){
                enableFeedAnim=getArguments().getBoolean("argument_feeds_enale_anim");
            }
            // Read without a key check. Bundle.getInt returns 0 when the key is absent.
            topSpace=getArguments().getInt("argument_feeds_topspace");
            if (getArguments().containsKey("type")) {
                // "type" must hold a numeric string. Integer.parseInt throws NumberFormatException
                // for a null or non-numeric value.
                feedsType = Integer.parseInt(getArguments().getString("type"));
            }
            if (getArguments().containsKey("bizId")) {
                bizId = getArguments().getString("bizId");
            }
            if (getArguments().containsKey("pageName")) {
                pageName = getArguments().getString("pageName");
            }
        }
        LogUtil.e("feeds_type:" + feedsType + "  " + bizId);
    }

    /**
     * Example: type 1 gives key homeTypeValue and FeedsInfoPresenter(this, 1). Type 3 with bizId
     * "b1" gives key "b1" and FeedsInfoPresenter(this, 3, "b1"). The page name is not set if
     * homeFeedsPresenter has not been bound.
     */
    public final void initPresenter() {
        if (feedsType == 1) {
            feedsKey = FeedsConstants.homeTypeValue;
            feedsPresenter = new FeedsInfoPresenter(this, 1);
        } else {
            feedsKey = bizId;
            feedsPresenter = new FeedsInfoPresenter(this, feedsType, feedsKey);
        }

        if (homeFeedsPresenter != null) {
            homeFeedsPresenter.setPageName(pageName);
        }

    }

    /**
     * Requests page nextPage. onRefresh sets it to 1 first, while onLoadMore and onReload reuse
     * the current value.
     */
    public final void requestFeeds() {
        feedsPresenter.requestPage(nextPage);
    }

    public final void initRecyclerView() {
        feedRecyclerView.setRefreshListener(this);
        feedRecyclerView.applyAdapter();
        feedRecyclerView.setHasFixedSize(true);

        feedRecyclerView.setTopSpace(topSpace);
        // Computed once, so the listener below keeps this value for the fragment's life.
        boolean enableAnim = isFeedAnimEnabled();
        feedRecyclerView.setEnableFeedAnim(enableAnim);
        feedRecyclerView.setCountDownListener(this);
        final AutoPlayController autoPlayController = new AutoPlayController();

        feedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These are the three RecyclerView scroll states, so every state change rechecks
                // which items are exposed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_SETTLING
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollAnimHelper.checkVisibleItems();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //开启动画时，滚动停止后处理暂停和播放逻辑
                    if (enableAnim) {
                        // The current item is released before the center item is chosen, so
                        // playback restarts from the item now in the middle.
                        autoPlayController.releaseCurrent();
                        autoPlayController.playCenterItem(recyclerView);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement releases the playing item. Playback starts again only when
                // scrolling turns idle.
                if (enableAnim) {
                    autoPlayController.releaseCurrent();
                }
            }
        });

        scrollAnimHelper = new ExposureTracker();
        // Reports exposure changes back to onItemExposure on this fragment.
        scrollAnimHelper.bind(feedRecyclerView, this);

    }

    /**
     * Animation needs both the fragment argument and the flag from the service named
     * "mallService".
     */
    public final boolean isFeedAnimEnabled() {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        return enableFeedAnim && mallService.isFeedAnimEnabled();

    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.onGetFullListData(this, data);
    }

    @Override
    public void loadDataSuccess(Object o) {
        ViewHelper.showData(this, o);

    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (feedRecyclerView != null) {
            feedRecyclerView.setLoadingMoreEnabled(enable);
        }
    }

    /**
     * Ignored after the fragment finishes. Page 1 or lower scrolls to the top if the list is idle.
     * Items are appended under the presenter's page number, and nextPage becomes that number plus
     * one: loading page 2 gives nextPage 3.
     */
    @Override
    public void loadDataComplete(List<FeedsInfoModel> list) {
        if (isFinish) {
            return;
        }
        feedRecyclerView.loadMoreComplete();
        if (feedsPresenter.getPageNum() <= 1) {
            feedRecyclerView.scrollToTopIfIdle();
        }
        homeFeedsPresenter.appendFeeds(feedsPresenter.getPageNum(), list);
        nextPage = feedsPresenter.getPageNum() + 1;
    }

    @Override
    public void loadDataEmpty() {
        if (isFinish) {
            return;
        }

        // A true result from onInterceptLoadEmptyData consumes the empty case, so the presenter's
        // empty state is not shown.
        if(onInterceptLoadEmptyData()) {
            return;
        }

        homeFeedsPresenter.showEmptyFeeds(feedsPresenter.getPageNum());
    }

    /**
     * Falls back to cached feeds. FeedsErrorCallback either resets paging when the cache has items
     * or shows msg as the error view.
     */
    @Override
    public void loadDataFail(String msg) {
        feedsPresenter.loadCachedFeeds(feedsKey, new FeedsErrorCallback(this,msg));
    }

    @Override
    public void onRefresh() {
        // Restarts paging so the reloaded first page scrolls to the top in loadDataComplete.
        nextPage = 1;
        requestFeeds();
    }

    @Override
    public void onReload() {
        // Hides the loading view, then retries the same nextPage.
        hideLoadingView();
        requestFeeds();
    }

    @Override
    public void onLoadMore() {
        requestFeeds();
    }


    /**
     * Only exposures, not hides, are tracked. Indexes outside the presenter's list, such as -1 or
     * the list size, are dropped so list.get cannot throw.
     */
    @Override
    public void onItemExposure(boolean isExposure, int index) {
        if (isExposure) {
            List<FeedsInfoModel> list = homeFeedsPresenter.getFeedsList();
            int listSize = list.size();
            if (index >= 0 && index < listSize) {
                FeedsTrackingHelper.trackFeedCard("exposure_points", index, list.get(index), pageName);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // feedRecyclerView is null until initView runs, and the adapter may not exist yet.
        if (feedRecyclerView != null) {
            if (feedRecyclerView.getMixcFeedsViewAdapter() != null) {
                feedRecyclerView.getMixcFeedsViewAdapter().pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedRecyclerView != null) {
            if (feedRecyclerView.getMixcFeedsViewAdapter() != null) {
                feedRecyclerView.getMixcFeedsViewAdapter().resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list view is destroyed before its adapter is released.
        if (feedRecyclerView != null) {
            feedRecyclerView.onDestroy();
            if (feedRecyclerView.getMixcFeedsViewAdapter() != null) {
                feedRecyclerView.getMixcFeedsViewAdapter().release();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls notifyParentScrollOffset only when the fragment becomes invisible and the list
        // exists.
        if (!isVisibleToUser && feedRecyclerView!=null) {
            feedRecyclerView.notifyParentScrollOffset();
        }
    }

    @Override
    public MixcHomeFeedRecyclerView getFeedRecyclerView() {
        return feedRecyclerView;
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        return feedRecyclerView;
    }

    // 供同包内的回调类访问
    public static MixcHomeFeedRecyclerView getFeedRecyclerView(HomeFeedsFragment fragment) {
        return fragment.feedRecyclerView;
    }

    public static void setNextPage(HomeFeedsFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
    }

    public static boolean isFragmentFinished(HomeFeedsFragment fragment) {
        return fragment.isFinish;
    }

    /**
     * Returns -1 without a list and 0 for layouts that are not staggered grids. For a staggered
     * grid it takes the smaller first visible position of two spans, so {4, 3} gives 3. The
     * two-entry array expects a layout with two spans.
     */
    public final int getMinVisiblePosition(){
        if (feedRecyclerView == null) {
            return -1;
        }
        RecyclerView.LayoutManager layoutManager=feedRecyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions=new int[2];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(positions);
            int minPosition=positions[0];
            if(positions[0]>positions[1])
                minPosition=positions[1];
           return minPosition;
        }else {
            return 0;
        }
    }

    public void onVerticalOffsetChanged(int verticalOffset) {

    }

    /**
     * Makes the staggered grid recompute which span each item sits in. Other layouts are left
     * alone.
     */
    public final void invalidateSpanLayout(){
        if(feedRecyclerView==null){
            return;
        }

        RecyclerView.LayoutManager layoutManager=feedRecyclerView.getLayoutManager();
        if(layoutManager instanceof StaggeredGridLayoutManager)
        {
            ((StaggeredGridLayoutManager)layoutManager).invalidateSpanAssignments();
        }
    }
    /**
     * Rechecks exposure on every parent scroll state, as the list's own listener does. The tracker
     * is null before initRecyclerView. Span assignments are invalidated only when position 0 is
     * the first visible item; -1 from a missing list does not trigger it.
     */
    public void onParentScrollStateChanged(int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                || scrollState == RecyclerView.SCROLL_STATE_SETTLING
                || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (scrollAnimHelper != null) {
                scrollAnimHelper.checkVisibleItems();
            }
        }
        if(getMinVisiblePosition()==0)
        {
            invalidateSpanLayout();
        }
    }

    /**
     * The end of a count-down in the list reloads the feed from page 1.
     */
    @Override
    public void onCountDownEnd() {
        onRefresh();
    }
}
