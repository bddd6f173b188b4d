/*
 * Home screen fragment that builds a pull-to-refresh list of home content and events, styles it
 * from app config, and shows a floating buoy and a rope-pull entry that opens an activity dialog.
 * lazyLoad registers with EventBus, finds views, builds the list, applies colors and then creates
 * presenters that load the buoy, banner, home data and activity config. Presenters call back into
 * showHomeData, the paging callbacks and showConfig, which fill the shared eventList and homeData
 * that the adapter reads. EventBus events and lifecycle callbacks trigger reloads and pause or
 * resume adapter and banner animation until onDestroyView releases them and unregisters.
 */
package com.melretec.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.event.BackForegroundEvent;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.AdHeaderBinder;
import com.cysalix.mixc.BannerNewGiftAnimationEndEvent;
import com.cysalix.mixc.ClickTracker;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.FloatingViewAnimator;
import com.cysalix.mixc.HomeAdapter;
import com.cysalix.mixc.HomeConfigManager;
import com.cysalix.mixc.HomeBannerAndEventView;
import com.cysalix.mixc.HomeView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.PswActivityContract;
import com.cysalix.mixc.PswActivityDialog;
import com.cysalix.mixc.PswActivityTracker;
import com.cysalix.mixc.PswActivityViewFactory;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;
import com.melretec.main.activity.pswactivity.presenter.PswActivityConfigPresenter;
import com.melretec.main.activity.pswactivity.rotateCard.PullRopeView;
import com.melretec.main.activity.usercenter.presenter.GetUserInfoPresenter;
import com.melretec.main.fragment.homeview.HomeMallView;
import com.melretec.main.fragment.homeview.HomeRefreshHeader;
import com.melretec.main.fragment.presenter.HomeBannerAndEventPresenter;
import com.melretec.main.fragment.presenter.HomeEventPresenter;
import com.melretec.main.model.AppHomeBuoyModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.restful.resultdata.AppConfigResultData;
import com.melretec.main.restful.resultdata.HomePageResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.OnItemClickListener
        , CustomRecyclerView.LoadingListener, HomeView, HomeBannerAndEventView, PagedListView2<HomeEventModel>, HomeRefreshHeader.PullingListener
        , PswActivityContract.PswConfigView {

    /**
     * Created in initRecyclerView; methods such as showHomeData, applyAppConfig and onRefresh
     * assume it is already set.
     */
    public CustomRecyclerView recyclerView;
    /**
     * Moves the buoy image on scroll-state changes; its handler is created in initRecyclerView and
     * released in onDestroyView.
     */
    public FloatingViewAnimator scrollTracker = new FloatingViewAnimator();
    public HomeBannerAndEventPresenter bannerAndEventPresenter;
    public HomeEventPresenter eventPresenter;
    /**
     * Shared with the adapter: showHomeData replaces its contents, loadDataComplete appends pages,
     * and onItemClick indexes into it.
     */
    public List<HomeEventModel> eventList = new ArrayList<>();
    public HomePageResultData homeData;
    public HomeAdapter adapter;
    public TextView testView;
    /**
     * Last URL chosen for opening; onCameraGranted opens whatever this holds once camera
     * permission arrives.
     */
    public String targetUrl;//带入相机页面跳转
    public View statusBarView;
    public HomeRefreshHeader refreshHeader;
    public HomeMallView mallView;
    public SimpleDraweeView buoyImageView;
    public PullRopeView pullRopeView;
    public PswActivityConfigPresenter activityConfigPresenter;

    public PswActivityDialog dialog;

    /**
     * Page number the next load-more requests; it is reset to 2 on refresh and set to one past the
     * presenter's page after each page loads.
     */
    public int nextPage = 2;
    /**
     * Lets onResume refresh the mall view only on the first resume; later refreshes come from
     * BackForegroundEvent.
     */
    public boolean isFirstResume = true;

    /**
     * Static and created with the no-argument constructor, so it posts to the looper of the thread
     * that first loaded this class.
     */
    public static Handler handler = new Handler();

    @Override
    public void lazyLoad() {
        // Order matters: initViews must set mallView and buoyImageView before initRecyclerView
        // attaches the buoy and applyAppConfig styles the views, and presenters come last because
        // their loads call back into those views.
        mPageNameResId = R.string.main_datastatistics_main;
        EventBus.getDefault().register(this);
        initViews();
        initRecyclerView();
        applyAppConfig();
        initPresenters();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before lazyLoad the adapter is null, so visibility changes are ignored until the list
        // exists.
        if (isVisibleToUser && adapter != null) {
            adapter.onVisible();
        } else if (adapter != null) {
            adapter.onInvisible();
        }
    }

    public final void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        refreshHeader = new HomeRefreshHeader(getContext());
        refreshHeader.setPullingListener(this);
        recyclerView.setRefreshHeader(refreshHeader);
        // Style code 28 is passed to the recycler's own progress-style setter; its meaning lives
        // in that widget.
        recyclerView.setRefreshProgressStyle(28);
        adapter = new HomeAdapter(getContext(), eventList, this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setHeaderBg(R.color.white);
        // The handler must exist before scroll callbacks schedule state checks on it.
        scrollTracker.createHandler();
        scrollTracker.attachView(buoyImageView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // bannerAndEventPresenter is created later in initPresenters; this listener relies
                // on lazyLoad having finished before the user scrolls.
                scrollTracker.scheduleStateCheck(newState, bannerAndEventPresenter.isBuoyShown());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onRefreshFinished() {
        // When the header finishes its refresh animation, the home data is loaded again.
        loadHomeData();
    }

    public final void initStatusBar() {
        statusBarView = $(R.id.status_bar);
        statusBarView.setBackgroundResource(R.color.transparent);
        StatusBarHeightUtil.setStatusBarHeight(statusBarView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // In light mode the foreground overlay view is hidden.
            if (bundle.getBoolean("key_is_light_mode", false)) {
                $(R.id.view_foreground).setVisibility(View.GONE);
            }
        }
        // The mall bar spans the status bar plus 42dp, so on a 24px status bar at density 2 it
        // becomes 24 + 84 = 108px tall.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mallView.getLayoutParams();
        lp.height = StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(42f);
        mallView.setLayoutParams(lp);
    }

    @Override
    public SimpleDraweeView getBuoyImageView() {
        return buoyImageView;
    }

    @Override
    public void showHomeData(HomePageResultData data, boolean isNet) {
        homeData = data;
        homeData.fromNet = isNet;
        // A null event list keeps the events already shown instead of clearing them.
        if (homeData.getEvents() != null) {
            eventList.clear();
            eventList.addAll(homeData.getEvents());
        }
        //广告
        if (homeData.getAd() != null) {
            new AdHeaderBinder().bind(refreshHeader, homeData.getAd());
        }
        // Called even when the ad is null, so the header always receives the current ad value.
        refreshHeader.setHomePageAdModel(data.getAd());
        // Ends the pull-to-refresh state so the header collapses once data arrives.
        recyclerView.refreshComplete();
        adapter.setHomeData(homeData);
        // This home plays no new-gift animation: the home pop-ups may follow once it shows.
        EventBus.getDefault().post(new BannerNewGiftAnimationEndEvent());
    }

    public final void loadBanner() {
        bannerAndEventPresenter.publishHomeData();
    }

    public final void loadHomeData() {
        bannerAndEventPresenter.loadHomeData();
    }

    /**
     * Builds the resource_click payload for an ad: null name or id are sent as empty strings, and
     * resource_url is only added when the ad URL is non-empty.
     */
    public final void trackAdClick(AdModel adModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_content_name", adModel.getAdName() == null ? "" : adModel.getAdName());
        map.put("resource_ID", adModel.getAdId() == null ? "" : adModel.getAdId());
        map.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_two_ad));
        map.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        if (!TextUtils.isEmpty(adModel.getAdUrl())) {
            map.put("resource_url", adModel.getAdUrl());
        }
        map.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource_ad));
        EventTracker.trackEventMap("resource_click", map);
    }

    @Override
    public void showHomeDataError(String errorMessage) {
        showToast(errorMessage);
        // The refresh still has to be completed on error, or the header would stay in its loading
        // state.
        recyclerView.refreshComplete();
    }

    @Override
    public HomePageResultData getData() {
        return homeData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        loadData();
    }

    @Override
    public void showIcons(HomeIconModel homeIconModel) {
        // Icons without a URL are ignored entirely, with no navigation and no tracking.
        if (homeIconModel != null && !TextUtils.isEmpty(homeIconModel.getIconUrl())) {
            openIconUrl(homeIconModel.getIconName(), homeIconModel.getIconUrl());
            // Tracking falls back to the URL when the icon has no name, e.g. name "" and URL "a"
            // sends "a".
            String iconName = TextUtils.isEmpty(homeIconModel.getIconName()) ? homeIconModel.getIconUrl() : homeIconModel.getIconName();
            EventTracker.onClickEvent(getContext(), "100002", "name", iconName);
            EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.page_name_home), homeIconModel.getIconName());
        }
    }

    /**
     * index is zero-based; resource_rank sends index + 1, so the first event is rank 1.
     */
    public void trackEventClick(String eventName, String eventId, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_event));
        map.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        if (!TextUtils.isEmpty(eventName)) {
            map.put("activity_name", eventName);
            map.put("resource_content_name", eventName);
        }
        if (!TextUtils.isEmpty(eventId)) {
            map.put("activity_id", eventId);
        }
        map.put("resource_rank", index + 1);
        map.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        EventTracker.trackEventMap("resource_click", map);
    }

    public final void applyAppConfig() {
        LogUtil.e("AppConfigResultData", "2");
        // ColorUtil.parseColor returns Integer.MAX_VALUE when it yields no color here, which
        // selects the default background resource and default header color instead.
        int parseColor = ColorUtil.parseColor(HomeConfigManager.getHomeBgColor());
        if (parseColor != Integer.MAX_VALUE) {
            recyclerView.setBackgroundColor(parseColor);
            recyclerView.setHeaderBgColor(parseColor);
        } else {
            recyclerView.setBackgroundResource(R.color.color_f4f5fa);
            recyclerView.setHeaderBgColor(ContextCompat.getColor(BaseCommonLibApplication.getApp(), HomeConfigManager.DEFAULT_BG_COLOR_RES));
        }

        // mallView and refreshHeader also restyle themselves so the top bar and header match the
        // new background.
        mallView.refreshStyle();
        refreshHeader.updateBackgroundColor();
    }

    @Override
    public void showRecommend(HomeRecommendModel homeModel) {
        if (homeModel != null && !TextUtils.isEmpty(homeModel.getIconUrl())) {
            openIconUrl(homeModel.getIconName(), homeModel.getIconUrl());
            String iconName = TextUtils.isEmpty(homeModel.getIconName()) ? homeModel.getIconUrl() : homeModel.getIconName();
            EventTracker.onClickEvent(getContext(), "100014", "name", iconName);
        }
    }

    /**
     * Only notifies the adapter when a logged-out user still has messages cached, avoiding a
     * redraw when there is nothing to clear.
     */
    public final void clearMessagesIfLoggedOut() {
        if (!UserInfoModel.isLogin(getContext())) {
            if (homeData != null && homeData.getMessageList() != null) {
                if (homeData.getMessageList().size() > 0) {
                    homeData.getMessageList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAdClick(AdModel adModel) {
        // A detached fragment has no context, so ad clicks are then neither tracked nor opened.
        if (getContext() != null) {
            trackAdClick(adModel);
            PublicMethod.onCustomClick(getContext(), adModel.getAdUrl());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging: load-more is re-enabled and the next page goes back to 2,
        // then home data and activity config reload.
        setLoadMoreEnable(true);
        nextPage = 2;
        loadHomeData();
        activityConfigPresenter.loadConfig();
    }

    @Override
    public void onLoadMore() {
        eventPresenter.loadPage(nextPage);
    }

    @Override
    public void loadDataEmpty() {
        // Stops the load-more spinner even though no rows were added.
        recyclerView.loadMoreComplete();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFail(String errorMessage) {
        showToast(errorMessage);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void loadDataSuccess(Object o) {
        ViewHelper.showData(this, o);
    }

    @Override
    public void loadDataComplete(List<HomeEventModel> homeEventModelList) {
        recyclerView.loadMoreComplete();
        // E.g. if the presenter reports page 3, the next load-more asks for page 4; new rows are
        // appended to the existing list.
        nextPage = eventPresenter.getPageNum() + 1;
        eventList.addAll(homeEventModelList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions 0 to 10 are not event rows; position 11 maps to eventList[0], so
        // position 13 opens eventList[2].
        if (position <= 10) {
            return;
        }
        position = position - 11;
        // Guards against positions past the loaded events after the offset is removed.
        if (position < eventList.size() && position >= 0) {
            ClickTracker.trackClick(getActivity(), "SY6000", "eventSubject", eventList.get(position).eventSubject);
            RouterNavigator.openEventDetailByType(eventList.get(position).eventId, "");
            EventTracker.onClickEvent(getContext(), "100005", "id", eventList.get(position).eventId);
            trackEventClick(eventList.get(position).eventSubject, eventList.get(position).eventId, position);
        }
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the adapter and stopping banner animation is paired with the restart in
        // onResume.
        if (adapter != null) {
            adapter.onPause();
        }
        if (bannerAndEventPresenter != null) {
            bannerAndEventPresenter.toggleAnimation(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
        // Checked on every resume so messages disappear after the user logs out elsewhere.
        clearMessagesIfLoggedOut();
        if (isFirstResume && mallView != null) {
            isFirstResume = false;
            mallView.refresh();
        }
        if (bannerAndEventPresenter != null) {
            bannerAndEventPresenter.toggleAnimation(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
        if (scrollTracker != null) {
            scrollTracker.releaseHandler();
        }
        // Pairs with the register call in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackForegroundEvent event) {
        if (mallView != null) {
            mallView.refresh();
        }
        if (bannerAndEventPresenter != null) {
            bannerAndEventPresenter.loadBuoy();
        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData resultData) {
        // Full list results are handed to ListDataHelper with this fragment as the target view.
        ListDataHelper.handleFullListData(this, resultData);
    }

    public final void openIconUrl(String name, String url) {
        // Stored before opening so a later camera-permission grant reopens the same URL; the
        // tracked name falls back to the URL when empty.
        targetUrl = url;
        PublicMethod.onCustomClick(getContext(), url);
        ClickTracker.trackClick(getActivity(), "SY7000", "eventSubject", TextUtils.isEmpty(name) ? url : name);
    }

    public final void initViews() {
        mallView = (HomeMallView) $(R.id.home_mall_view);
        // mallView must be found before initStatusBar, which resizes it.
        initStatusBar();
        buoyImageView = (SimpleDraweeView) $(R.id.iv_home_buoy);
        pullRopeView = (PullRopeView) $(R.id.home_pull_rope_view);

        mallView.init();
        mallView.setMallNameClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openMallListFromHome();
            }
        });
        mallView.setScanClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning sets the target URL first and asks for the camera; onCameraGranted then
                // opens it.
                targetUrl = "mixc://app/shopbuy";
                requestCamera();
            }
        });
        testView = (TextView) $(R.id.tv_test);
        // The test entry is only visible and clickable in debug builds.
        if (BaseLibApplication.IS_DEBUG) {
            testView.setVisibility(View.VISIBLE);
            testView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicMethod.onCustomClick(getContext(), "mixc://app/flutter/test");
                }
            });
        } else {
            testView.setVisibility(View.GONE);
        }
    }

    public final void initPresenters() {
        bannerAndEventPresenter = new HomeBannerAndEventPresenter(this);
        eventPresenter = new HomeEventPresenter(this);
        activityConfigPresenter = new PswActivityConfigPresenter(this);
        // Each load here reports back through this fragment's view callbacks, so all views must
        // already exist.
        activityConfigPresenter.loadConfig();
        LogUtil.e("getHomeBuoy43331111");
        bannerAndEventPresenter.loadBuoy();
        loadBanner();
        loadHomeData();
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        if (event.success) {
            // After a successful event-list refresh, an open activity dialog is told the login
            // succeeded, then user info is preloaded.
            if (dialog != null && dialog.isShowing()) {
                dialog.onLoginSuccess();
            }
            GetUserInfoPresenter.preloadUserInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event == null) {
            return;
        }
        boolean isRefresh = false;
        MessageModel model = event.getNewMessageModlel();
        // Only notify types 1, 7 and 8 trigger a full refresh; any other type, or a missing model,
        // is ignored.
        if (model != null && (model.getNotifyType() == 1 || model.getNotifyType() == 7
                || model.getNotifyType() == 8)) {
            isRefresh = true;
        }
        if (isRefresh) {
            onRefresh();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void onPullProgress(float progress) {
        // The mall bar and status bar fade together as the pull progresses.
        mallView.setAlpha(progress);
        statusBarView.setAlpha(progress);
    }

    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        sendBannerReport("SY2000", bannerModel);
        handlerBannerOrMsgClick(bannerModel);
        HashMap<String, String> params = new HashMap<>();
        // Tracking uses the banner title, falling back to its URL when the title is empty.
        String name = !TextUtils.isEmpty(bannerModel.getTitle()) ? bannerModel.getTitle() : bannerModel.getUrl();
        params.put("name", name);
        params.put("bannerId", bannerModel.getBannerId());
        EventTracker.onClickEvent(getContext(), "100001", params);
    }

    @Subscribe
    public void onEventMainThread(AppHomeBuoyModel event) {
        if (bannerAndEventPresenter != null) {
            bannerAndEventPresenter.showBuoy(event);
        }
    }

    @Subscribe
    public void onEventMainThread(AppConfigResultData appConfigResultData) {
        // applyAppConfig is posted to the handler rather than run during event delivery.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyAppConfig();
            }
        });
    }

    @Override
    public void onCameraGranted(int requestCode) {
        // Opens the URL set by the last scan click or icon click.
        PublicMethod.onCustomClick(getContext(), targetUrl);
    }

    @Override
    public String getPageId() {
        return "101000";
    }

    @Override
    public void showConfig(PswActivityConfigModel pswActivityConfigModel) {
        showPswEntry(pswActivityConfigModel);
    }

    public final void showPswEntry(final PswActivityConfigModel configModel) {
        // A null config hides the rope-pull entry; otherwise it is shown and filled from the
        // config.
        if (configModel == null) {
            pullRopeView.setVisibility(View.GONE);
        } else {
            pullRopeView.setVisibility(View.VISIBLE);
            pullRopeView.setDataToView(configModel);
            pullRopeView.setPullRopeViewActionListener(new PullRopeView.PullRopeViewActionListener() {
                @Override
                public void onAction() {
                    String string = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.psw_datastatistics_entry);
                    PswActivityTracker.track(string, "");

                    PswActivityViewFactory pswActivityViewFactory = new PswActivityViewFactory(getContext(), configModel);

                    // Kept in a field so the EventListRefreshEvent handler can notify the open
                    // dialog.
                    dialog = new PswActivityDialog(getContext(), pswActivityViewFactory);
                    dialog.show();

                    // When clickAfterClose is 1, the entry disappears after its first use.
                    if (configModel.getClickAfterClose() == 1) {
                        pullRopeView.setVisibility(View.GONE);
                    }
                }
            });


        }
    }
}
