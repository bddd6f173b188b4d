/*
 * Shows a lazily loaded coupon list under a header that holds an auto-scrolling banner, an empty
 * view and a tab bar, with a second, fixed copy of the tab bar that appears once the header's bar
 * scrolls above it. lazyLoad registers for EventBus events, builds the header and list, and asks
 * the banner presenter for banners; success and failure both go on to load the coupon list, and
 * the banner result sets bannerShown, which later decides how a list failure is shown. The first
 * list response decides whether tab tags are fetched or both tab bars are hidden for good. After
 * data arrives, a handler task repeats every second to notify the visible rows. Pull to refresh
 * and reload events all restart from the banner step.
 */
package com.melretec.coupon.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.common.tablayout.CommonTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.BannerView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.CouponListAdapter;
import com.cysalix.mixc.CouponCountChangeEvent;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.HomepageCouponView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ReloadEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.coupon.R;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.presenter.HomePageCouponListPresenter;
import com.melretec.coupon.presenter.TicketBannerPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 首页-优惠券列表
 */
@Deprecated
public class HomePageCouponListFragment extends SimpleLazyLoadFragment implements HomepageCouponView, CustomRecyclerView.OnItemClickListener, BannerView, AutoScrollBannerView.AutoScrollBannerClickListener {

    /**
     * Banner source type sent to the banner presenter, and also reported as the "position" value
     * in banner click tracking.
     */
    public static final int BANNER_SOURCE_TYPE = 2;

    /**
     * Marker meaning the header tab bar's resting screen top has not been measured yet.
     */
    public final int INVALID_TAB_POSITION = -100000;

    public CouponListAdapter couponAdapter;
    public List<HomepageCouponListItemModel> couponItems = new ArrayList<>();

    public HomePageCouponListPresenter presenter;

    public CustomRecyclerView recyclerView;

    public CommonTabLayout staticTabLayout, titleTabLayout;

    public TextView titleHintView;
    public LinearLayoutManager layoutManager;

    /**
     * Screen y of the header tab bar, captured on the first scroll callback while still
     * INVALID_TAB_POSITION.
     */
    public int stickyTabTop = INVALID_TAB_POSITION;
    public AutoScrollBannerView bannerView;
    public TicketBannerPresenter ticketBannerPresenter;
    public Handler handler;
    public RelativeLayout emptyViewContainer;

    /**
     * Cleared by the first loadDataComplete, so only the first response decides how the tabs
     * behave.
     */
    public boolean firstLoad = true;
    /**
     * Set false when the first item of the first list has coupon type 7; the scroll listener then
     * keeps the fixed bar hidden.
     */
    public boolean tabsEnabled = true;

    /**
     * Whether the last banner request succeeded; loadDataFail uses it to choose between the
     * full-page error view and the empty view under the banner.
     */
    public boolean bannerShown = false;

    /**
     * Reused buffers for getLocationOnScreen, so scrolling allocates no arrays; index 1 holds the
     * y position.
     */
    public int[] scrollTabLocation = new int[2];
    public int[] staticTabLocation = new int[2];


    /**
     * Looks views up with $, so it must run after the fragment view exists; lazyLoad calls it. The
     * inflated header (banner, empty view, scrolling tab bar) is added to the RecyclerView ahead
     * of the coupon rows.
     */
    public final void initHeaderAndList() {
        presenter = new HomePageCouponListPresenter(this);
        ticketBannerPresenter = new TicketBannerPresenter(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_list_home_page_header, null);

        bannerView = (AutoScrollBannerView) view.findViewById(R.id.banner);
        emptyViewContainer = view.findViewById(R.id.rl_empty_view_content);
        // The adapter keeps couponItems itself, which is why the load callbacks refill that list
        // in place instead of replacing it.
        couponAdapter = new CouponListAdapter(getContext(), couponItems, null);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.addHeaderView(view);
        // Both start hidden; onBannersLoaded, loadDataEmpty and loadDataFail show them as results
        // arrive.
        bannerView.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnItemClickListener(this);
        bannerView.setAutoScrollBannerClickListener(this);
        // Load more is turned off, so pull to refresh is the only list gesture.
        recyclerView.setLoadingMoreEnabled(false, true);
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLoadingListener(new CustomRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from banners; the banner callback then reloads the coupon list,
                // so one pull updates both.
                loadTicketBanners();
            }

            @Override
            public void onLoadMore() {
            }
        });

        addPresenter(presenter);
        addPresenter(ticketBannerPresenter);
        // Runs last because the scroll listener it adds needs recyclerView to be set up.
        bindTabLayouts(view);
    }

    /**
     * titleTabLayout scrolls inside the header and staticTabLayout sits fixed in the page layout.
     * Each listener sets the other bar to the same tab, stores the index in the presenter and
     * reloads the list for that tab.
     */
    public final void bindTabLayouts(View headerView) {
        titleTabLayout = headerView.findViewById(R.id.title_view_scroll);
        staticTabLayout = (CommonTabLayout) $(R.id.static_title_view);
        titleTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                staticTabLayout.setCurrentTab(position);
                presenter.setTabIndex(position);
                loadCouponList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        staticTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                titleTabLayout.setCurrentTab(position);
                presenter.setTabIndex(position);
                loadCouponList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Decides the fixed bar's visibility from the screen y positions of the two bars on every
        // scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once tabs are disabled, the fixed bar is kept gone and no positions are
                // measured.
                if (!tabsEnabled) {
                    if (staticTabLayout.getVisibility() != View.GONE) {
                        staticTabLayout.setVisibility(View.GONE);
                    }
                    if (staticTabLayout.getVisibility() != View.GONE) {
                        staticTabLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                titleTabLayout.getLocationOnScreen(scrollTabLocation);
                staticTabLayout.getLocationOnScreen(staticTabLocation);
                // The first callback records the header bar's y as its resting position.
                if (stickyTabTop == INVALID_TAB_POSITION) {
                    stickyTabTop = scrollTabLocation[1];
                }
                // Example: fixed bar at y=200 and header bar scrolled to y=150 shows the fixed
                // copy in its place.
                if (scrollTabLocation[1] < staticTabLocation[1]) {
                    if (staticTabLayout.getVisibility() != View.VISIBLE) {
                        staticTabLayout.setVisibility(View.VISIBLE);
                    }
                } else if (bannerView.getVisibility() != View.VISIBLE && (scrollTabLocation[1] < stickyTabTop)) {
                    // Both remaining branches hide the fixed bar, so it is visible only while the
                    // header bar sits higher on screen than it.
                    if (staticTabLayout.getVisibility() != View.GONE) {
                        staticTabLayout.setVisibility(View.GONE);
                    }
                } else {


                    if (staticTabLayout.getVisibility() != View.GONE) {
                        staticTabLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Each bar gets its own list of entities, built by a separate presenter call.
     */
    public final void updateTabData() {
        titleTabLayout.setTabData(presenter.buildTabEntities(getActivity()));
        staticTabLayout.setTabData(presenter.buildTabEntities(getActivity()));
    }

    /**
     * Reached after loadDataComplete asks the presenter for the "COUPON_CENTER_TAGS" data.
     */
    @Override
    public void onTabTagsLoaded() {
        updateTabData();
    }

    /**
     * Also run for EventListRefreshEvent and ReloadEvent; the list reload follows the banner
     * callback.
     */
    @Override
    public void onReload() {
        showLoadingView();
        loadTicketBanners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_coupon_home_page;
    }

    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getApp().getString(R.string.free_ticket);
    }

    @Override
    public void initView() {
        mDefaultBg = R.color.backgroud_color;
    }

    @Override
    public void lazyLoad() {
        // Registered here and unregistered in onDestroy; the handler is created before any load so
        // loadDataComplete can schedule the periodic task.
        EventBus.getDefault().register(HomePageCouponListFragment.this);
        handler = new Handler();
        initHeaderAndList();
        showLoadingView();
        loadTicketBanners();
    }

    public final void loadTicketBanners() {
        // Every coupon list load started here goes through onBannersLoaded or onBannersLoadFail.
        ticketBannerPresenter.loadBanners(BANNER_SOURCE_TYPE);
    }

    public final void loadCouponList() {
        presenter.loadCouponList();
    }

    @Override
    public void onBannersLoaded(List<AutoBannerModel> list) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBanners(list);
        // Height keeps a 340:108 width-to-height ratio against screen width, e.g. 1080 px → 1080 ×
        // 108 / 340 = 343.06, cast to 343 px.
        bannerView.setBannerHeight((int) (ScreenUtils.getScreenW() * 108.0F / 340.0F));
        bannerShown = true;
        loadCouponList();
    }

    @Override
    public void onBannersLoadFail(String errorMsg) {
        bannerView.setVisibility(View.GONE);
        bannerShown = false;
        // The list still loads when banners fail; only the banner stays hidden.
        loadCouponList();
    }

    @Override
    public void loadDataComplete(List<HomepageCouponListItemModel> list) {
        hideLoadingView();    // 显示加载完毕页面
        // On the first response only: a first item with coupon type other than 7 triggers the tag
        // request answered through onTabTagsLoaded, while type 7 hides both bars and disables the
        // sticky logic. A null or empty first list leaves the tabs untouched but still clears
        // firstLoad.
        if (firstLoad) {
            firstLoad = false;
            if (list != null && !list.isEmpty()) {
                if (list.get(0).getCouponType() != 7) {
                    presenter.onSearchText("COUPON_CENTER_TAGS");
                } else {
                    tabsEnabled = false;
                    staticTabLayout.setVisibility(View.GONE);
                    titleTabLayout.setVisibility(View.GONE);
                }
            }
        }
        recyclerView.refreshComplete();
        emptyViewContainer.setVisibility(View.GONE);
        hideLoadingView();
        // Refills the list instance the adapter was built with, so the adapter sees the new rows.
        couponItems.clear();
        couponItems.addAll(list);
        couponAdapter.notifyDataSetChanged();

        // handler is null after onDestroy, so nothing is scheduled then.
        if (handler != null) {
            handler.postDelayed(periodicCheckTask, 1000);
        }
    }


    /**
     * Each second asks the RecyclerView to notify its visible rows through layoutManager, then
     * reposts itself until onDestroy removes it and clears handler.
     */
    public Runnable periodicCheckTask = new Runnable() {
        @Override
        public void run() {

            recyclerView.notifyVisibleChanged(layoutManager, 1);
            if (handler != null) {
                handler.postDelayed(periodicCheckTask, 1000);
            }
        }
    };

    /**
     * Clears the rows and shows the header's empty view; on tab 0 the scrolling tab bar is hidden
     * as well.
     */
    @Override
    public void loadDataEmpty() {
        recyclerView.refreshComplete();
        hideLoadingView();
        couponItems.clear();
        couponAdapter.notifyDataSetChanged();

        emptyViewContainer.setVisibility(View.VISIBLE);
        if (presenter.getTabIndex() == 0) {
            titleTabLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Existing rows are kept and the error is toasted; with no rows and no banner a full error
     * view replaces the page; with no rows but a banner, the empty view shows under the banner so
     * it stays visible.
     */
    @Override
    public void loadDataFail(String errorMsg) {
        recyclerView.refreshComplete();
        hideLoadingView();
        if (couponItems.size() != 0) {
            ToastUtils.toast(getContext(), errorMsg);
        } else if (!bannerShown) {
            showErrorView(errorMsg, -1);
            emptyViewContainer.setVisibility(View.GONE);
        } else {
            emptyViewContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void addCoupon(HomepageCouponListItemModel model) {
        showToast(R.string.ticket_receipient_suc);
        couponAdapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        ListDataHelper.onGetFullListData(this, baseRestfulListResultData);
    }

    @Override
    public void showError(String error) {
        showToast(error);
        hideProgressDialog();
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        recyclerView.setLoadingMoreEnabled(false, false);
    }


    @Override
    public void onItemClick(int position) {
        // position indexes couponItems directly.
        HomepageCouponListItemModel itemModel = couponItems.get(position);
        if (itemModel == null) {  // 数据异常！
            return;
        }
        // Business type 1 shows a toast built from the biz URL format and bizId; other types open
        // coupon detail with source "list" and log a click event.
        if (itemModel.getBizType() == 1) {
            ToastHelper.show(String.format(UrlConstants.COUPON_BIZ_URL_FORMAT, itemModel.getBizId()));
        } else {
            RouterNavigator.openCouponDetail(itemModel.getCouponId(), couponItems.get(position).getBizId(), "list", String.valueOf(itemModel.getCouponType()), itemModel.getEventId());
            EventTracker.onClickEvent(getContext(), "900003", "id", itemModel.getId()); //优惠券列表点击
        }

    }

    @Override
    public void onBannerClicked(AutoBannerModel model) {
        // Opens the banner URL, then sends two separate tracking events.
        PublicMethod.onCustomClick(getContext(), model.getUrl());
        HashMap<String, String> params = new HashMap<>();
        params.put("id", model.getBannerId());
        params.put("url", model.getUrl());
        params.put("position", String.valueOf(BANNER_SOURCE_TYPE));
        EventTracker.onClickEvent(getContext(), "6900001", params);
        trackDiscoveryClick(model.getTitle());

    }

    public void trackDiscoveryClick(String title) {
        HashMap<String, Object> params = new HashMap<>();
        // The title is added only when non-empty; resource id and location use the same string.
        if (!TextUtils.isEmpty(title)) {
            params.put("resource_content_name", title);
        }
        params.put("resource_ID", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_dicovery_coupon));
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_dicovery_coupon));
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        EventTracker.trackEventMap("resource_click", params);
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel model, int position) {
        AutoBannerUtils.notifyBannerClick(this, model, position);
    }


    @Override
    public void onResume() {
        super.onResume();
        // bannerView exists only after lazyLoad, hence the null check; auto switching starts on
        // resume and stops on pause.
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the repeating task and nulls handler before unregistering, so no later post
        // reaches a destroyed view.
        if (handler != null) {
            handler.removeCallbacks(periodicCheckTask);
            handler = null;
        }
        EventBus.getDefault().unregister(HomePageCouponListFragment.this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CouponCountChangeEvent event) {
        // Linear search by id; temp is reset to null after each miss, so after the loop it holds
        // the first match or null.
        int size = couponItems.size();
        HomepageCouponListItemModel temp = null;
        for (int i = 0; i < size; i++) {
            temp = couponItems.get(i);
            if (temp.getId().equals(event.id)) {
                break;
            }
            temp = null;
        }
        if (temp != null) {
            temp.setUnusedCount(event.unusedCount);
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Both reload events end in onReload, which restarts banners and then the list.
        if (event != null) {
            onReload();
        }
    }

    /**
     * 重新加载事件
     */
    @Subscribe
    public void onEventMainThread(ReloadEvent event) {
        if (event != null) {
            onReload();
        }
    }

}
