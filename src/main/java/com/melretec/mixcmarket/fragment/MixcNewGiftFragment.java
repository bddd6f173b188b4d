/*
 * Builds the points-gift home page: a parent recycler list whose header shows login state, cached
 * points and a banner, and whose rows are GiftHomeModel entries drawn by GiftHomeAdapter. lazyLoad
 * registers with EventBus, sets up the presenter, header and list, shows loading while requesting
 * head info, then appends one home model built from the presenter's modules. The refreshing flag
 * is set when head info is requested and cleared by refreshGifts, showError or renderGiftHome;
 * while set, cached points are not copied into the header. Pull-to-refresh and EventBus refresh
 * events reach the tab row just after the headers.
 */
package com.melretec.mixcmarket.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.BaseTabView;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.EventReporter;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GiftHomeAdapter;
import com.cysalix.mixc.GiftHomeTabView;
import com.cysalix.mixc.GiftHomeView;
import com.cysalix.mixc.ItemClickListener;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.model.GiftHomeModel;
import com.melretec.mixcmarket.presenter.MixcGiftHeadInfoPresenter;
import com.melretec.mixcmarket.view.MixcGiftMainRecyclerView;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the "/allGifts" route; it is the list's loading and refresh listener and the
 * view handed to MixcGiftHeadInfoPresenter.
 */
@Router(path = "/allGifts")
public class MixcNewGiftFragment extends SimpleLazyLoadFragment
        implements CustomParentRecyclerView.LoadingListener, View.OnClickListener,
        AutoScrollBannerView.AutoScrollBannerClickListener, ItemClickListener, GiftHomeView {
    /**
     * Argument key read in initView; its string value is exposed through getTabIndex and stays
     * null when absent.
     */
    public static final String TAB_INDEX_KEY = "tabIndex";
    public List<GiftHomeModel> giftHomeList = new ArrayList<>();
    public MixcGiftMainRecyclerView giftRecyclerView;
    public GiftHomeAdapter adapter;
    public LoadingView loadingView;
    public MixcGiftHeadInfoPresenter headInfoPresenter;
    public AutoScrollBannerView bannerView;
    public TextView starCountText, overdueHintText, coinDetailText, loginText;
    public ConstraintLayout loginInfoLayout;
    public ConstraintLayout topBannerLayout;
    public String tabIndex;
    public View headView;
    public List<ModuleModel> moduleList = new ArrayList<>();
    /**
     * 正在刷新
     */
    public boolean refreshing;

    public MixcNewGiftFragment() {
    }


    public static final MixcNewGiftFragment newInstance() {
        return new MixcNewGiftFragment();
    }

    /**
     * Returns null until initHeadView has run, since every header view is created there.
     */
    @Override
    public ConstraintLayout getHeaderContainer() {
        return loginInfoLayout;
    }

    public void bindViews() {
        giftRecyclerView = (MixcGiftMainRecyclerView) $(R.id.recycle_gift);
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setReloadDataDelegate(this);
    }


    public final void initHeadView() {
        // The header is inflated with no parent, so its layout params are set by hand to full
        // width. The banner keeps a 1080:420 ratio inside 24dp margins on each side: on a 1080px
        // screen where 24dp is 72px, width is 1080 - 144 = 936 and height 936 * 420 / 1080 = 364,
        // using integer division.
        headView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_new_mixc_gift_fragment_head, null);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        bannerView = headView.findViewById(R.id.top_image);
        topBannerLayout = headView.findViewById(R.id.cl_top_image);
        coinDetailText = headView.findViewById(R.id.tv_coin_detail);
        starCountText = headView.findViewById(R.id.tv_star_count);
        overdueHintText = headView.findViewById(R.id.over_due_hint);
        loginInfoLayout = headView.findViewById(R.id.cl_top);
        loginText = headView.findViewById(R.id.tv_login);
        coinDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.onCustomClick(getContext(), "mixc://app/pointRecord");
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_page),
                        ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.user_coin_detail));
            }
        });


        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfoModel.isLogin(getActivity())) {
                    ARouter.newInstance().build("/user/login").navigation();
                }
            }
        });

        // Logged out: prompt shown, login info hidden. Logged in: only the prompt is hidden and
        // the info layout keeps the visibility it was inflated with.
        if (!UserInfoModel.isLogin(getActivity())) {
            loginText.setVisibility(View.VISIBLE);
            loginInfoLayout.setVisibility(View.GONE);
        } else {
            loginText.setVisibility(View.GONE);
        }

        int bannerWidth = ScreenUtils.getScreenW() - ScreenUtils.getByIntDp(24) * 2;
        int bannerHeight = bannerWidth * 420 / 1080;

        bannerView.setBannerAndPicSize(bannerWidth, bannerHeight);
        bannerView.setEnableOssImage(false);
        bannerView.setAutoScrollBannerClickListener(this);

    }

    public final void initPresenter() {
        headInfoPresenter = new MixcGiftHeadInfoPresenter(this);
        addPresenter(headInfoPresenter);
    }

    @Override
    public ConstraintLayout getContentContainer() {
        return topBannerLayout;
    }

    public void setupRecycler() {
        // The header is added before setAdapter and the parent's top padding is copied to the
        // adapter afterwards; this fragment serves as the adapter's item-click listener and as the
        // load and refresh listener.
        adapter = new GiftHomeAdapter(getContext(), giftHomeList, this);
        giftRecyclerView.addHeaderView(headView);
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        giftRecyclerView.setLoadingListener(this);
        giftRecyclerView.setAdapter(adapter);
        adapter.setParentPaddingTop(giftRecyclerView.getPaddingTop());
        giftRecyclerView.setRefreshListener(this);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Copies the cached "point" value (0 when unset), formatted by getMoneyFormatString, into
        // the header whenever the page becomes visible; skipped while head info is loading and
        // before initHeadView creates starCountText.
        if (isVisibleToUser && !refreshing) {
            if (starCountText != null) {
                /*读取缓存的积分*/
                String string = BasePrefs.getInteger(BaseCommonLibApplication.getApp(), "point", 0) + "";
                string = PublicMethod.getMoneyFormatString(string);
                starCountText.setText(string);
            }
        }
    }

    /**
     * getTitleText and getMoreText hand the overdue hint and the star count views to GiftHomeView
     * callers.
     */
    @Override
    public TextView getTitleText() {
        return overdueHintText;
    }

    @Override
    public AutoScrollBannerView getBannerView() {
        return bannerView;
    }

    @Override
    public TextView getMoreText() {
        return starCountText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_mixc_gift;
    }

    @Override
    public String getPageId() {
        return "105001";
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getApp().getString(R.string.mixc_point_gift);
    }

    @Override
    public boolean getTitleActionHidePadding() {
        return true;
    }

    @Override
    public int getTitleActionImageResourceId() {
        return R.mipmap.iv_gift_calendar;
    }

    @Override
    public int getTitleActionRightMargin() {
        return ScreenUtils.dp2px(14.0F);
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
    }

    @Override
    public void showEmptyView(String msg, int errorCode) {

    }

    @Override
    public void onActionPerformed(int menuId) {
        // menuId is ignored: any title action calls RouterNavigator.openMixcTime(false, true) and
        // records a sign-up button click.
        RouterNavigator.openMixcTime(false, true);
        /*埋点--签到活动*/
        EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_page),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.sign_up));
    }


    @Override
    public void initView() {
        // tabIndex stays null when the key is missing; it and the two base-class fields are all
        // set before super.initView() runs.
        if (getArguments() != null && getArguments().containsKey(TAB_INDEX_KEY)) {
            tabIndex = getArguments().getString(TAB_INDEX_KEY);
        }
        mDefaultBg = R.color.backgroud_color;
        mPageNameResId = R.string.market_datastatistics_gift_page;
        super.initView();
    }

    @Override
    public void lazyLoad() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Order matters: the presenter must exist before onReload requests head info, initHeadView
        // must create headView before setupRecycler adds it, and onReload uses adapter without a
        // null check, so it must follow setupRecycler. addHomeModules reads the presenter's
        // modules right after that request is sent.
        initPresenter();
        bindViews();
        initHeadView();
        setupRecycler();
        onReload();
        addHomeModules();

    }

    public final void requestHeadInfo() {
        // Does nothing before initPresenter. Sets refreshing, which setUserVisibleHint checks and
        // which refreshGifts, showError and renderGiftHome clear.
        if (headInfoPresenter != null) {
            refreshing = true;
            headInfoPresenter.loadHeadInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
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
    public void onLoadMore() {
        // The parent list never pages; paging happens in the child gift list fragments.
        return;
    }

    public final void refreshHeader(boolean isLogin) {
        // The tab row is looked up at the adapter position equal to the header count, the first
        // row after the headers; if it is not laid out or not a GiftHomeTabView, only the reload
        // and the login views are updated. Logged out hides the info layout and shows the prompt;
        // logged in only hides the prompt.
        RecyclerView.ViewHolder vh = giftRecyclerView.findViewHolderForAdapterPosition(giftRecyclerView.getHeadersCount());
        if (vh instanceof GiftHomeTabView) {
            /*刷新Tab*/
            ((GiftHomeTabView) vh).refreshTabs();
        }
        onReload();
        if (isLogin) {
            if (loginText != null) {
                loginText.setVisibility(View.GONE);
            }
        } else {
            if (loginInfoLayout != null) {
                loginInfoLayout.setVisibility(View.GONE);
            }

            if (loginText != null) {
                loginText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads head info and refreshes the tab row's current child, assuming that child is a
        // MixcGiftListFragment; its onRefresh requests page 1 again. The home model list itself is
        // not rebuilt.
        requestHeadInfo();
        RecyclerView.ViewHolder vh = giftRecyclerView.findViewHolderForAdapterPosition(giftRecyclerView.getHeadersCount());
        if (vh instanceof GiftHomeTabView) {
            BaseTabView tabView = (GiftHomeTabView) vh;
            if (tabView.getCurrentFragment() != null) {
                ((MixcGiftListFragment) tabView.getCurrentFragment()).onRefresh();
            }
        }
    }


    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        // handlerBannerOrMsgClick receives the model even when it is null; only the click report
        // checks for null.
        handlerBannerOrMsgClick(bannerModel);
        /*埋点-banner点击*/
        if (bannerModel != null) {
            EventReporter.trackBannerEvent("resource_click",
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_banner),
                    bannerModel.getTitle(),
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_page),
                    bannerModel.getUrl());
        }


    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel bannerModel, int position) {
        AutoBannerUtils.notifyBannerClick(this, bannerModel, position);
    }


    @Override
    public void onDestroy() {
        // Undoes the register in lazyLoad and stops the banner switching that onResume starts.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }


    /*列表页刷新*/
    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Type 4 refreshes the header as logged out; any other event refreshes as logged in only
        // when success is true, and the rest are ignored.
        if (event != null && event.type == 4) {
            refreshHeader(false);
        } else if (event != null && event.success) {
            refreshHeader(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    @Override
    public void refreshGifts() {
        // Ends the refresh state, then hides both the login info and the banner section; those two
        // views are used without null checks, so initHeadView must have run.
        hideLoadingView();
        refreshing = false;
        if (giftRecyclerView != null) {
            giftRecyclerView.refreshComplete();
        }
        loginInfoLayout.setVisibility(View.GONE);
        topBannerLayout.setVisibility(View.GONE);

    }

    @Override
    public void showError(String msg) {
        hideLoadingView();
        refreshing = false;
        if (giftRecyclerView != null) {
            giftRecyclerView.refreshComplete();
        }
    }

    @Override
    public MixcGiftMainRecyclerView getGiftRecyclerView() {
        return giftRecyclerView;
    }

    @Override
    public void renderGiftHome(GiftHomeModel giftHomeModel) {
        // giftHomeModel is not used; this only ends the loading and refresh state.
        hideLoadingView();
        refreshing = false;
        if (giftRecyclerView != null) {
            giftRecyclerView.refreshComplete();
        }
    }

    @Override
    public String getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onReload() {
        // adapter is used without a null check, so this may only run after setupRecycler has
        // created it.
        this.showLoadingView();
        requestHeadInfo();
        adapter.notifyDataSetChanged();
    }

    public final void addHomeModules() {
        GiftHomeModel homeModel;
        // Picks the home row type from the presenter's modules at call time: a non-empty list
        // gives type 2 carrying the modules, null or empty gives type 1. Each call appends another
        // model, and lazyLoad is its only caller here.
        moduleList = headInfoPresenter.getModules();
        if (moduleList != null && moduleList.size() > 0) {
            homeModel = new GiftHomeModel(2);
            homeModel.setModuleModels(moduleList);
        } else {
            homeModel = new GiftHomeModel(1);
        }
        giftHomeList.add(homeModel);
        adapter.notifyDataSetChanged();

    }
}
