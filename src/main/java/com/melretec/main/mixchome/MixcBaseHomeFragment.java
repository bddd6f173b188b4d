/*
 * Drives an abstract home page that builds its views only on first lazy load. It takes a presenter
 * from the subclass, binds a card adapter and an exposure tracker to the list, and routes
 * presenter results, EventBus events and card callbacks back into the views. lazyLoad sets the
 * order of those steps, and later steps read fields that earlier steps fill. The new-gift dialog
 * waits for two flags: giftEventReceived, set by a sticky HomeEvent, and homeReady, set by
 * onHomeReady. Whichever of the two arrives second calls showNewGiftDialog. onDestroy unregisters
 * from EventBus and releases the list, the adapter's player and the helpers.
 */
package com.melretec.main.mixchome;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.utils.AddUgcAnimHelper;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.PageInfoHelper;
import com.cysalix.mixc.HomeCardListAdapter;
import com.cysalix.lib.event.SwitchMallEvent;
import com.cysalix.mixc.EventTracker;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.ClickTracker;
import com.cysalix.mixc.RefreshHelper;
import com.cysalix.mixc.MixcHomeContract;
import com.cysalix.mixc.CacheManager;
import com.cysalix.mixc.HomeCardActionDelegate;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.HomeEvent;
import com.cysalix.mixc.LocationSelection;
import com.cysalix.mixc.BannerNewGiftAnimationEndEvent;
import com.cysalix.mixc.ResourceStatistics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.commonview.view.BubbleTipLayout;
import com.melretec.main.R;
import com.melretec.main.fragment.homeview.HomeRefreshHeader;
import com.melretec.main.mixchome.dialog.NewGiftDialogV2;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.presenter.MixcBaseHomePresenter;
import com.melretec.main.mixchome.view.MixcHomeMainRecyclerView;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeMessageModel;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the header views, the header height and the presenter; the type parameter lets
 * subclass code call its own presenter's methods through the shared field.
 */
public abstract class MixcBaseHomeFragment<T extends MixcBaseHomePresenter> extends SimpleLazyLoadFragment implements
        CustomParentRecyclerView.OnItemClickListener, CustomParentRecyclerView.LoadingListener, HomeCardActionDelegate,
        MixcHomeContract.MixcHomeBaseView, ExposureTracker.ExposureListener, HomeRefreshHeader.PullingListener {
    /**
     * Stays null until initPresenter runs inside lazyLoad; onResume and the LocationSelection
     * handler check for null, while the other callers assume lazyLoad has already run.
     */
    public T presenter;
    public MixcHomeMainRecyclerView recyclerView;
    public HomeCardListAdapter adapter;
    public int currentPage = 1;
    /**
     * Set by openIconUrl and by subclass click handlers; onCameraGranted opens whatever URL was
     * stored last, so a camera request must store its target here first.
     */
    public String jumpUrl;
    public ConstraintLayout switchMallTipLayout;
    public TextView switchMallText;
    /**
     * Filled from getHeaderHeight in initStatusBarLayout and read by initRecyclerView for the
     * adapter's top space, so the status bar step must run first.
     */
    public int headerHeight;
    public View statusBarView;
    public ExposureTracker scrollHelper;
    public SimpleDraweeView addUgcView;
    public AddUgcAnimHelper addUgcAnimHelper;
    public TextView testView;
    /**
     * This flag and homeReady form a two-sided latch: each side sets its own flag and shows the
     * dialog only if the other flag is already set.
     */
    public boolean giftEventReceived = false;
    public boolean homeReady = false;
    public BubbleTipLayout bubbleTipLayout;
    public HomeRefreshHeader refreshHeader;
    public PullRefreshLayout bannerRefreshLayout;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first loads
     * this class, and it is shared by every instance.
     */
    public static Handler mainHandler = new Handler();

    public boolean isRefreshEnabled() {
        return RefreshHelper.isRefreshEnabled(this);
    }

    public void initRefreshHeader() {
        refreshHeader = new HomeRefreshHeader(getContext());
        refreshHeader.setPullingListener(this);
        recyclerView.setRefreshHeader(refreshHeader);
        recyclerView.setRefreshProgressStyle(28);
    }

    public void onPullProgress(float percent) {

    }

    public boolean isLoadMoreEnabled() {
        return RefreshHelper.isLoadMoreEnabled(this);
    }

    @Override
    public int getStatusBarHeight() {
        return StatusBarHeightUtil.getStatusBarHeight(getContext());
    }

    public boolean hasLargeBanner() {
        return presenter.getHasLargeBanner();
    }

    @Override
    public TextView getTitleView() {
        return switchMallText;
    }

    @Override
    public ConstraintLayout getSwitchMallTipLayout() {
        return switchMallTipLayout;
    }

    @Override
    public int getTitleBarHeight() {
        return headerHeight;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public HomeCardListAdapter getPresenter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getMainRecyclerView();
    }

    @Override
    public MixcHomeMainRecyclerView getMainRecyclerView() {
        return recyclerView;
    }

    public void reloadData() {
        presenter.loadHomeData();
    }

    public String getPageName() {
        return PageInfoHelper.getPageName(this);
    }

    @Override
    public void showHomeData(List<HomeCardModel> mergedCards, HomeMessageModel mergedMessage, AdModel mergedAd) {
        // isFinish comes from the base fragment; once it is set the list is left untouched and no
        // event is posted.
        if(!isFinish) {
            recyclerView.notifyDataChanged();
            recyclerView.refreshComplete();
            // A home that shows its cards here calls no onHomeReady and plays no new-gift
            // animation: the home pop-ups may follow once it shows.
            EventBus.getDefault().post(new BannerNewGiftAnimationEndEvent());
        }
    }

    @Override
    public int getLastVisiblePosition() {
        // The cast needs a LinearLayoutManager on the list; the call returns
        // RecyclerView.NO_POSITION (-1) when no item is visible.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public int getFirstVisiblePosition() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * The header scrolls with the list; cards are not laid out under a fixed header.
     */
    @Override
    public boolean isFixedHeaderMode() {
        return false;
    }

    /**
     * The hot-recommend card shows inside the list, not mounted as the page's tab.
     */
    @Override
    public boolean isTabMounted() {
        return false;
    }

    /**
     * The banner card hands over its pull header while it shows banners, and null otherwise.
     */
    @Override
    public void setRefreshLayout(PullRefreshLayout refreshLayout) {
        bannerRefreshLayout = refreshLayout;
    }

    /**
     * A flash sale's countdown ended: the cards are loaded again.
     */
    @Override
    public void onCountdownEnd() {
        presenter.loadHomeData();
    }

    public abstract void initHeaderViews();

    public abstract int getHeaderHeight();

    public abstract T createPresenter();

    public void loadHomeCards(){
    }

    public void reloadHomeData() {
        presenter.loadHomeData();
    }

    public void onAdClick(AdModel adModel) {}

    public String getJumpUrl() {
        return null;
    }

    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(), bannerModel.getUrl());
    }

    @Override
    public void onCameraGranted(int type) {
        PublicMethod.onCustomClick(getContext(), jumpUrl);
    }

    @Override
    public AdModel getAdModel() {
        return null;
    }

    @Override
    public void onDeleteMessage(HomeCardModel homeCardModel, HomeMessageModel messageModel) {
        presenter.removeCard(homeCardModel, messageModel);
    }

    @Override
    public void onHomeIconClick(HomeIconModel homeIconModel, int positionInPage) {
        // Icons with no URL do nothing: no navigation, no tracking and no timestamp update.
        if (homeIconModel == null || TextUtils.isEmpty(homeIconModel.getIconUrl())) {
            return;
        }
        // Whether the timestamp change needs a redraw is decided here but applied only after
        // navigation and tracking, through one notifyDataSetChanged at the end.
        boolean shouldRefresh = presenter.updateIconTimestamp(homeIconModel);

        openIconUrl(homeIconModel.getIconName(), homeIconModel.getIconUrl());

        // When an icon has no name, the event's name value falls back to the icon's URL.
        EventTracker.onClickEvent(getContext(), "100002",
                "name", TextUtils.isEmpty(homeIconModel.getIconName())
                        ? homeIconModel.getIconUrl() : homeIconModel.getIconName());

        ResourceStatistics.trackResourceClick(homeIconModel.getIconName(), positionInPage);
        if (shouldRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    private void openIconUrl(String name, String url) {
        jumpUrl = url;
        PublicMethod.onCustomClick(getContext(), jumpUrl);
        ClickTracker.trackClick(getActivity(), "SY7000", "eventSubject",
                TextUtils.isEmpty(name) ? jumpUrl : name);
    }

    @Override
    public void onItemExposure(boolean visible, int showType) {
    }

    public void onBannerPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onStatusColorChanged(int color) {}

    @Override
    public void initView() {
        loadData();
    }

    @Override
    public void lazyLoad() {
        CacheManager.getInstance().clear();
        // A sticky HomeEvent posted earlier is delivered during register, which runs before
        // initPresenter; at that point homeReady is still false, so only the flag is set and the
        // presenter is not touched.
        EventBus.getDefault().register(this);
        // initHeaderViews runs before initStatusBarLayout because a subclass may size its header
        // views there.
        initHeaderViews();
        initTopViews();
        initStatusBarLayout();
        // The presenter must exist before initRecyclerView, which hands presenter.getHomeCards()
        // to the adapter.
        initPresenter();
        initRecyclerView();
        // loadHomeCards runs before reloadHomeData, so cards that come from it can show before the
        // full load completes.
        loadHomeCards();
        reloadHomeData();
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
    public boolean reduceLayout() {
        return true;
    }

    /**
     * Marks the home as ready and shows the dialog at once if the gift event arrived earlier.
     */
    public void onHomeReady() {
        homeReady = true;
        if (giftEventReceived) {
            showNewGiftDialog();
        }
    }

    public final void showNewGiftDialog() {
        // With no privilege model, or once the dialog has been shown, there is no animation to
        // play: its end is posted at once, so the home pop-ups can follow.
        if (presenter.getPrivilegeModel() != null && !presenter.isNewGiftDialogShown()) {
            // Checks that the fragment is still attached and that its activity is alive before a
            // dialog is built.
            if (isAdded() && !isRemoving() && getActivity() != null
                && !getActivity().isFinishing()) {
                DialogFragment dialog = NewGiftDialogV2.newInstance(presenter.getPrivilegeModel());
                FragmentManager fm = getParentFragmentManager();
                // Showing after the state is saved would throw IllegalStateException; the shown
                // flag is stored only after show, so a skipped show can happen on a later call.
                if (isAdded() && !fm.isStateSaved()) {
                    dialog.show(fm, dialog.getClass().getSimpleName());
                    presenter.saveNewGiftDialogShown(true);
                }
            }
        } else {
            EventBus.getDefault().post(new BannerNewGiftAnimationEndEvent());
        }
    }

    /**
     * A sticky event is delivered on the main thread even when it was posted before registration,
     * so the flag is never missed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        if (event != null) {
            giftEventReceived = true;
            if (homeReady) {
                showNewGiftDialog();
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (bubbleTipLayout != null) {
            // The tip shows only when the presenter enables UGC and the add-UGC button is on
            // screen; the key string lets showTipOnce keep it from repeating.
            if (presenter.refreshUgcEnabled() && addUgcView != null && addUgcView.isShown()) {
                bubbleTipLayout.setVisibility(View.VISIBLE);
                bubbleTipLayout.showTipOnce("has_show_home_tip",
                    ResourceUtils.getString(getContext(),
                        R.string.user_bubble_home_text), 5000L);
            } else {
                bubbleTipLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public SimpleDraweeView getBackgroundImage() {
        return addUgcView;
    }

    @Subscribe
    public void onEventMainThread(final LocationSelection g) {
        // With the default posting thread mode, this handler runs on the poster's thread, so the
        // presenter call is moved onto mainHandler; the null check covers events that arrive
        // before initPresenter.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.showSwitchMallBubble(g);
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(SwitchMallEvent switchMallEvent) {
        presenter.updatePublishButtonVisibility();
    }

    private void initPresenter() {
        presenter = createPresenter();
        // The button is bound before its visibility is first computed.
        presenter.bindPublishButton();
        presenter.updatePublishButtonVisibility();
    }

    public void onHomeResume() {}

    public void onHomePause() {}

    public void onHomeLeave() {}

    /**
     * Whether this page is the one the user sees now.
     */
    public boolean isCurrentPage() {
        // Relies on the user-visible hint that the fragment's host sets.
        return getUserVisibleHint();
    }

    public void initStatusBarLayout() {
        // The assignment inside the argument stores the status bar view in its field while the
        // call sets that view's height.
        StatusBarHeightUtil.setStatusBarHeight(statusBarView = $(R.id.status_bar));
        headerHeight = getHeaderHeight();
    }

    public final void initTopViews() {
        testView = (TextView) $(R.id.tv_test);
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

        switchMallText = (TextView) $(R.id.tv_switch_mall);
        switchMallTipLayout = (ConstraintLayout) $(R.id.layout_switch_mall_tip);
        addUgcView = (SimpleDraweeView) $(R.id.iv_home_add_ugc);
        bubbleTipLayout = (BubbleTipLayout) $(R.id.bubble_tip_layout);
    }

    public void initRecyclerView() {
        recyclerView = (MixcHomeMainRecyclerView) $(R.id.recycle_mixc_home);
        initRefreshHeader();
        adapter = new HomeCardListAdapter(getContext(), presenter.getHomeCards(), this);
        // Top space is the header height less the list's own top padding. For example, a 200px
        // header with 40px padding gives 160px, so padding is not counted twice.
        adapter.setTopSpace(headerHeight - recyclerView.getPaddingTop());
        recyclerView.setOnItemClickListener(this);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
        scrollHelper = new ExposureTracker();
        // The tracker is bound after the adapter is set, and this fragment receives its exposure
        // callbacks.
        scrollHelper.bind(recyclerView, this);
        addUgcAnimHelper = new AddUgcAnimHelper();
    }

    @Override
    public void setTopIntercept(OnTopIntercept onTopIntercept) {
    }

    @Override
    public void onItemClick(int position) {}

    @Override
    public void onLoadMore() {}

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null until lazyLoad runs, and pause or resume can come before it.
        if (adapter != null) {
            adapter.pausePlayer();
        }
        onHomePause();
    }

    public void onRefreshProgress(float percent) {
        // Pull offset is forwarded as a percentage to the shared refresh logic.
        RefreshHelper.onPullOffset(this, percent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the countdown both reload through the same presenter call.
        presenter.loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.updatePublishButtonVisibility();
        }
        if (adapter != null) {
            adapter.resumePlayer();
        }
        onHomeResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the same cache that lazyLoad clears, then unregisters the EventBus subscription
        // made there.
        CacheManager.getInstance().clear();
        EventBus.getDefault().unregister(this);
        if (addUgcAnimHelper != null) {
            addUgcAnimHelper.onDestroy();
        }
        if (recyclerView != null) {
            recyclerView.onDestroy();
        }
        if (adapter != null) {
            adapter.destroyPlayer();
        }
        if (bubbleTipLayout != null) {
            bubbleTipLayout.hide();
        }
    }

    public boolean isTitleBarHidden(){
        return false;
    }

    public void reportSearchClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("search_way", ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home));
        EventTracker.trackEventMap("shop_search", params);
    }
}
