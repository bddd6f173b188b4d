/*
 * Drives a home screen whose list cards sit under a mall bar and a pull-to-refresh header that can
 * show an ad. Cards arrive either through the loadHomeCards callback or through showHomeData; each
 * path updates the header style, ends the refresh and notifies the list. Scroll callbacks add up a
 * vertical offset that switches between the UGC entry tip and the message view at a threshold.
 * They also track the first visible item's top to fade the mall bar's background and blend its
 * theme color toward black. Event-bus subscribers refresh data on login, search-word, mall-info
 * and unread-UGC events.
 */
package com.melretec.main.mixchome;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.ColorUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.HomeChannelCardHolder;
import com.cysalix.mixc.MixcHomeContract;
import com.cysalix.mixc.MoveInterceptHelper;
import com.cysalix.mixc.HomeLoadReporter;
import com.cysalix.mixc.HomeTabDefaults;
import com.cysalix.mixc.EventWrapper;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.MallInfoEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.RefreshHelper;
import com.cysalix.mixc.ResourceStatistics;
import com.cysalix.mixc.ResultCallback;
import com.cysalix.mixc.UnreadStatus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.commonview.nestscroll.NSParentRecycleView;
import com.melretec.commonview.view.FakeGaussianBlurView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomePrivilegeV2Model;
import com.melretec.main.mixchome.presenter.MixcHomePresenterV2;
import com.melretec.main.mixchome.view.MixcHomeMallV2View;
import com.melretec.main.mixchome.view.MixcMessageView;
import com.melretec.main.model.HomeMessageModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixcHomeFragmentV2 extends MixcBaseHomeFragment<MixcHomePresenterV2> implements PullRefreshLayout.OnPullListener, MixcHomeContract.MixcHomeFullView {


    /**
     * Last ad passed to setHeaderAd and returned by getAdModel; null means no ad, and the refresh
     * text margin is then 0.
     */
    private AdModel headerAd;

    private PullRefreshLayout refreshLayout;
    /**
     * Banner text color from onBannerTextColorChanged. It is applied to the mall bar at once only
     * while atTop, and is copied into mallColor when item 1 sits exactly at the top.
     */
    private int headerColor = Color.WHITE;
    /**
     * Refresh header height last handled by onPreDrawFrame, so alpha is recomputed only when the
     * height changes; the early-return branch does not update it.
     */
    private int lastHeaderHeight;
    /**
     * Running sum of every dy from onSelfScrolled; nothing here resets it. lastScrollOffset keeps
     * the previous sum so addScrollOffset reacts only when scrollThreshold is crossed.
     */
    private int scrollOffset;
    private int lastScrollOffset;
    /**
     * Starts true; onSelfScrolled sets it only when a first visible item exists.
     */
    private boolean atTop = true;
    private String homeVersion;
    private MixcHomeMallV2View mallView;
    private MixcMessageView messageView;

    /**
     * Start color for blendMallColor; it stays white until item 1 first reaches offset 0.
     */
    private int mallColor = Color.WHITE;
    /**
     * absOffset at the last color blend; a new blend waits until the offset moves more than 10px
     * from it.
     */
    private int lastAbsOffset;
    /**
     * When true, showHomeData reports the load to HomeLoadReporter; reloadHomeData sets it,
     * onReload and onRefresh clear it.
     */
    private boolean shouldUpdateOnLoad = true;

    //scrollOffset超过此值时才显示UGC提示泡泡和锚点
    private int scrollThreshold;

    /**
     * Last unread flag from the sticky UnreadStatus event, exposed through hasUnreadUgc.
     */
    private boolean hasUgcUnread = false;
    //标识是否可以显示UGC提示泡泡
    private boolean canShowUgcTip;

    /**
     * Reads the launch flag and homeVersion from the arguments before super.lazyLoad();
     * createPresenter passes homeVersion on, so it must be set before the presenter is built.
     */
    @Override
    public void lazyLoad() {
        if (getArguments() != null) {
            isFromLaunch = getArguments().getBoolean("isFromLaunch");
            homeVersion = getArguments().getString("homeVerssion");
        }
        // 100dp converted to pixels for the current screen density.
        scrollThreshold = ScreenUtils.dp2px(100);
        super.lazyLoad();
        // messageView stays null until this runs, and showUgcEnterTip, hideUgcEntry and onDestroy
        // all use it.
        initMessageView();
    }

    private void initMessageView() {
        messageView = (MixcMessageView) $(R.id.message_view);
    }

    /**
     * Delegates to mallView, so it is only usable after initHeaderViews has assigned it.
     */
    @Override
    public int getHeaderHeight() {
        return mallView.getTotalHeight();
    }

    @Override
    public MixcHomePresenterV2 createPresenter() {
        return new MixcHomePresenterV2(this, homeVersion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mixc_home;
    }

    /**
     * Sets up the mall bar with a 0.5 stroke on the mall name, search-word flipping and a black
     * theme, the same color resetMallAppearance restores. It then wires the mall-name, scan and
     * search clicks.
     */
    @Override
    public void initHeaderViews() {
        mallView = (MixcHomeMallV2View) $(R.id.home_mall_view);
        mallView.setMallNameStrokeWidth(0.5f);
        mallView.initSearchFlipping();
        mallView.applyThemeColor(Color.BLACK);
        mallView.setMallNameClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterNavigator.openMallListFromHome();
            }
        });
        //扫一扫
        mallView.setScanClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan route is stored in jumpUrl before the camera permission request starts.
                jumpUrl = "mixc://app/shopbuy";
                MixcHomeFragmentV2.this.requestCamera();
            }
        });
        //搜索
        mallView.setSearchClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportSearchClick();
            }
        });
    }

    private boolean isFromLaunch = false;

    /**
     * Runs the callback's work on the UI thread through the activity. An empty or null list is
     * ignored. Results are also dropped once the presenter reports its data loaded or the fragment
     * is finished.
     */
    @Override
    public void loadHomeCards() {
        this.presenter.loadHomeCards(new ResultCallback<List<HomeCardModel>>() {
            @Override
            public void onResult(List<HomeCardModel> models) {
                if (models == null || models.size() <= 0) {
                    return;
                }
                if (presenter.isDataLoaded() || isFinish) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MixcHomePresenterV2) presenter).onCardsLoaded(models);
                        ((MixcHomePresenterV2) presenter).filterPrivilegeCard(models, false);
                        presenter.updateHeaderStyle();
                        recyclerView.refreshComplete();
                        // When this is not the page on screen, the top intercept is removed so the
                        // list does not hold it.
                        if (!isCurrentPage()) {
                            recyclerView.setOnTopIntercept(null);
                        }
                        ((MixcHomePresenterV2) presenter).getHomeCards().clear();
                        ((MixcHomePresenterV2) presenter).getHomeCards().addAll(models);
                        HomeLoadReporter.getInstance().onHomeDataLoaded();
                        recyclerView.notifyDataChanged();
                    }
                });
            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        return RefreshHelper.isRefreshEnabled(this);
    }

    /**
     * When b is true, looks up position directly in the presenter's card list; positions at or
     * past its size are ignored. Only "privilegev2" cards whose v2data exists are tracked, by
     * title.
     */
    @Override
    public void onItemExposure(boolean b, int position) {
        if (this.presenter != null && ((MixcHomePresenterV2) this.presenter).getHomeCards() != null) {
            List<HomeCardModel> models = ((MixcHomePresenterV2) this.presenter).getHomeCards();
            if (b && models.size() > position && models.get(position).getBizType() != null && models.get(position).getBizType().equals("privilegev2")) {
                HomePrivilegeV2Model privilegeModel = models.get(position).getPrivilegev2();
                if (privilegeModel != null && privilegeModel.getV2data() != null) {
                    ResourceStatistics.trackMessageExposure(privilegeModel.getV2data().getTitle());
                }
            }
        }
    }

    @Override
    public MixcMessageView getMessageView() {
        return messageView;
    }

    @Override
    public MixcHomeMallV2View getMallView() {
        return mallView;
    }

    @Override
    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Always stores the color so later scrolling can use it, but repaints the mall bar only while
     * the list is at its top.
     */
    @Override
    public void onBannerTextColorChanged(int headerColor) {
        this.headerColor = headerColor;
        if (this.atTop) {
            mallView.applyThemeColor(headerColor);
        }
    }

    @Override
    public AdModel getAdModel() {
        return headerAd;
    }

    // 下拉时按刷新头高度淡出商城栏
    @Override
    public void onPreDrawFrame() {
        int h = refreshLayout.getMeasuredHeight();
        if (h <= refreshLayout.minHeaderHeight() || !refreshLayout.getEnableAd()) {
            setMallAlpha(1f);
            return;
        }
        if (h != lastHeaderHeight) {
            float alpha = 1 - (float) (h - refreshLayout.minHeaderHeight()) / refreshLayout.getRefreshingOffset();
            if (alpha < 0) {
                alpha = 0;
            }
            setMallAlpha(alpha);
        }
        lastHeaderHeight = h;

    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // The first card starts 20dp above the header's bottom edge, so it overlaps the header.
        adapter.setTopSpace(this.headerHeight - ScreenUtils.dp2px(20));
        // Keeps up to 20 off-screen item views attached without rebinding.
        this.recyclerView.setItemViewCacheSize(20);

        // Nested-scroll events drive the UGC entry animation. Self-scroll events drive the scroll
        // offset and the mall bar's fade and color.
        this.recyclerView.setOnNestScrollListener(new NSParentRecycleView.NestScrollListener() {
            @Override
            public void onNestScrollStateChanged(RecyclerView parent, int state) {
                super.onNestScrollStateChanged(parent, state);
                // The idle check runs after the animation call, so the idle event that re-enables
                // the tip is not itself animated unless the tip was already enabled.
                if (canShowUgcTip()) {
                    addUgcAnimHelper.handleAddUgcAnim(state, addUgcView);
                }
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    canShowUgcTip = true;
                }
            }

            @Override
            public void onNestScrollDelta(RecyclerView parent, int dx, int dy) {
                super.onNestScrollDelta(parent, dx, dy);
                if (canShowUgcTip()) {
                    addUgcAnimHelper.handleAddUgcUpdateBackground(addUgcView, dy);
                }
            }

            // Acts only while scrollOffset is below the threshold; above it addScrollOffset has
            // already shown the tip.
            @Override
            public void onChildScrollableChanged(boolean isBuyAnim) {
                if (isBuyAnim && scrollOffset < scrollThreshold) {
                    showUgcEnterTip();
                } else if (scrollOffset < scrollThreshold) {
                    hideUgcEntry();
                }
            }

            @Override
            public void onSelfScrollStateChanged(RecyclerView parent, int newState) {
                super.onSelfScrollStateChanged(parent, newState);
                // These are all three RecyclerView scroll states, so visible items are re-checked
                // on every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // The visible-item check thus runs on every scroll state change.
                    scrollHelper.checkVisibleItems();
                }
                if (canShowUgcTip()) {
                    addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
                }
            }

            // Example: headerHeight 300 and item 1 at absOffset 150 give a background alpha of
            // (int)(0.5 * 255) = 127. The color is blended at 0.5 only if lastAbsOffset differs
            // from 150 by more than 10.
            @Override
            public void onSelfScrolled(RecyclerView parent, int dx, int dy) {
                super.onSelfScrolled(parent, dx, dy);
                addScrollOffset(dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition < 0) {
                    return;
                }
                int absOffset = 0;
                View v = layoutManager.findViewByPosition(firstPosition);
                if (v != null) {
                    absOffset = Math.abs(v.getTop());
                }
                // The list counts as at top only when the first visible item's top is exactly 0;
                // onBannerTextColorChanged reads this.
                atTop = absOffset == 0;
                // Beyond item 1 the bar is reset to opaque black; at item 1 its offset drives the
                // fade; at item 0 only an offset of at least headerHeight resets it.
                if (firstPosition > 1) {
                    resetMallAppearance();
                } else if (firstPosition == 1) {
                    if (absOffset == 0) {
                        mallColor = headerColor;
                        if (isCurrentPage()) {
                            mallView.setBackgroundAlpha(0);
                            mallView.applyThemeColor(headerColor);
                        }
                    }
                    if (absOffset > 0 && absOffset < headerHeight) {
                        if (isCurrentPage()) {
                            float alpha = (float) absOffset / headerHeight;
                            int a = (int) (alpha * 255);
                            mallView.setBackgroundAlpha(a);
                        }
                        int gap = lastAbsOffset - absOffset;
                        // Skips recoloring for moves of 10px or less, so the theme color is not
                        // recomputed on every small scroll.
                        if (Math.abs(gap) > 10) {
                            float percent = (float) absOffset / headerHeight;
                            blendMallColor(percent);
                            lastAbsOffset = absOffset;
                        }
                    } else if (absOffset >= headerHeight) {
                        resetMallAppearance();
                    }
                } else if (absOffset >= headerHeight) {
                    resetMallAppearance();
                }
            }

        });
    }

    /**
     * Blends mallColor with black by percent and only repaints when this is the page on screen.
     */
    private void blendMallColor(float percent) {
        if (isCurrentPage()) {
            int result = ColorUtils.blendColors(mallColor, Color.BLACK, percent);
            mallView.applyThemeColor(result);
        }
    }

    @Override
    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onBannerAlphaChanged(float scale) {
        mallView.setAlpha(scale);
    }

    /**
     * Builds the refresh header with a default height of the status bar plus 42dp. Its text margin
     * starts at 0 until setHeaderAd receives an ad.
     */
    @Override
    public void initRefreshHeader() {
        refreshLayout = new PullRefreshLayout(getContext());
        refreshLayout.setPullListener(this);
        refreshLayout.setTextViewMarginBottom(0);
        refreshLayout.setViewDefaultHeight(StatusBarHeightUtil.getStatusBarHeight(getContext())
                + ScreenUtils.dp2px(42));
        recyclerView.setRefreshHeader(refreshLayout);
    }

    @Override
    public boolean isNeedBlockMove() {
        return MoveInterceptHelper.shouldBlockMove(this);
    }

    @Override
    public void onMoveDelta(float delta) {
        MoveInterceptHelper.onMoveDelta(this, delta);
    }

    public boolean isHomePage() {
        return true;
    }

    public boolean canScrollToTop() {
        return HomeTabDefaults.canScrollToTop(this);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onTabScrollProgress(float progress) {
        HomeTabDefaults.onTabScrollProgress(this, progress);
    }

    @Override
    public void showHomeData(List<HomeCardModel> models, HomeMessageModel messageModel, AdModel adModel) {
        if (isFinish) {
            return;
        }
        // The load is reported only on the first load; onRefresh and onReload clear this flag.
        if(shouldUpdateOnLoad){
            HomeLoadReporter.getInstance().onHomeDataLoaded();
        }
        // The message view is updated even when no cards arrive; header style and list
        // notification happen only with at least one card.
        presenter.updateMessageView(messageModel);
        if (models != null && models.size() > 0) {
            presenter.updateHeaderStyle();
            recyclerView.notifyDataChanged();
        }
        recyclerView.refreshComplete();
        if (!isCurrentPage()) {
            recyclerView.setOnTopIntercept(null);
        }
        // The ad is bound last, after the refresh has completed.
        setHeaderAd(adModel);
    }

    /**
     * A non-null ad gets a bottom margin from pull_refresh_text_margin_bottom under the refresh
     * text; a null ad resets it to 0.
     */
    private void setHeaderAd(AdModel adModel) {
        headerAd = adModel;
        refreshLayout.bindAd(adModel, false);
        if (headerAd != null) {
            refreshLayout.setTextViewMarginBottom(getResources().getDimensionPixelOffset(R.dimen.pull_refresh_text_margin_bottom));
        } else {
            refreshLayout.setTextViewMarginBottom(0);
        }
    }

    public boolean hasUnreadUgc() {
        return hasUgcUnread;
    }

    /**
     * Pulling changes the mall bar's alpha only while this is the page shown.
     */
    private void setMallAlpha(float alpha) {
        if (isCurrentPage()) {
            mallView.setAlpha(alpha);
        }
    }

    /**
     * Both flags are changed before super.onReload() runs.
     */
    @Override
    public void onReload() {
        shouldUpdateOnLoad = false;
        presenter.setFromLaunch(false);
        super.onReload();
    }

    /**
     * Unlike onReload, restores the launch flag read in lazyLoad and turns load reporting back on
     * before the base reload.
     */
    @Override
    public void reloadHomeData() {
        shouldUpdateOnLoad = true;
        presenter.setFromLaunch(isFromLaunch);
        super.reloadHomeData();
    }

    /**
     * scrollHelper being non-null serves as the sign that the views exist. Before that, visibility
     * changes leave the player and the search flipping alone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (scrollHelper != null) {
            if (isVisibleToUser) {
                adapter.resumePlayer();
                onHomeResume();
            } else {
                adapter.pausePlayer();
                onHomePause();
            }
        }
    }

    @Override
    public void onHomePause() {
        super.onHomePause();
        if (mallView != null) {
            mallView.stopSearchFlipping();
        }
    }

    @Override
    public void onHomeResume() {
        super.onHomeResume();
        if (mallView != null) {
            mallView.startSearchFlipping();
        }
    }

    /**
     * After the base teardown, stops the refresh header's scrolling and the message view's
     * animations, each only if it exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.cancelScroll();
        }
        if (getMessageView() != null) {
            getMessageView().clearAnimations();
        }
    }

    @Override
    public void onRefresh() {
        // A manual refresh is neither a first load nor from launch, so its load is not reported.
        shouldUpdateOnLoad = false;
        presenter.setFromLaunch(false);
        super.onRefresh();
    }

    /**
     * 监听用户登录后的事件
     */
    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        this.onRefresh();
    }

    /**
     * 监听热词数据加载的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotKeywordEvent(EventWrapper event) {
        // Only event code 0 refreshes the search words; other codes are ignored.
        if (event.event == 0) {
            if (mallView != null) {
                mallView.refreshSearchData();
            }
        }
    }

    /**
     * Delivered on a background thread, so the mall bar update is posted to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMallInfoEvent(MallInfoEvent event) {
        if (event.type == 0) {
            ThreadPoolUtil.postMain(() -> refreshMallView());
        }
    }

    private void refreshMallView() {
        if (mallView != null) {
            mallView.refreshAiCustomerService();
        }
    }

    /**
     * Background alpha and view alpha are restored whatever page is shown; only the black theme
     * color waits for the current page.
     */
    private void resetMallAppearance() {
        mallView.setBackgroundAlpha(0XFF);
        if (isCurrentPage()) {
            mallView.applyThemeColor(Color.BLACK);
        }
        mallView.setAlpha(1f);
    }

    /**
     * Example with a 300px threshold: from 280, dy 40 gives 320 and shows the tip; then dy -30
     * gives 290 and hides it. Moves that stay on one side trigger nothing.
     */
    private void addScrollOffset(int addition) {
        scrollOffset += addition;
        if (lastScrollOffset < scrollThreshold && scrollOffset >= scrollThreshold) {
            showUgcEnterTip();
        }
        if (lastScrollOffset >= scrollThreshold && scrollOffset < scrollThreshold) {
            hideUgcEntry();
        }
        lastScrollOffset = scrollOffset;
    }

    /**
     * Needs both the local flag, cleared by showUgcEnterTip and set again on scroll idle, and the
     * presenter's UGC switch.
     */
    private boolean canShowUgcTip() {
        return canShowUgcTip && presenter.getUgcEnabled();
    }

    /**
     * The message view is always hidden, but the enter animation and the bubble only appear when
     * refreshUgcEnabled returns true. The bubble shows at most once under its key, for 5000ms.
     */
    private void showUgcEnterTip() {
        canShowUgcTip = false;
        messageView.hideWithAnimation();
        if (presenter.refreshUgcEnabled()) {
            addUgcAnimHelper.startAddUgcEnterAnim(getContext(), addUgcView);
            bubbleTipLayout.showTipOnce("has_show_home_tip", ResourceUtils.getString(getContext(), R.string.user_bubble_home_text), 5000L);
        }

    }

    /**
     * 隐藏UGC入口
     */
    private void hideUgcEntry() {
        // The message view returns only when the presenter reports message content, even if the
        // UGC exit animation is skipped.
        if (this.presenter.refreshUgcEnabled()) {
            addUgcAnimHelper.startAddUgcExitAnim(getContext(), addUgcView);
            bubbleTipLayout.hide();
        }
        if (this.presenter != null && ((MixcHomePresenterV2) this.presenter).getHasMessageContent()) {
            messageView.showWithAnimation();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadStatus event) {
        if (event == null) {
            return;
        }
        hasUgcUnread = event.isUnread();
        if (this.presenter == null || ((MixcHomePresenterV2) this.presenter).getHomeCards() == null || ((MixcHomePresenterV2) this.presenter).getHomeCards().size() <= 0) {
            return;
        }
        List<HomeCardModel> models = ((MixcHomePresenterV2) this.presenter).getHomeCards();
        for (int i = 0; i < models.size(); i++) {
            if ("channel".equals(models.get(i).getBizType())) {
                RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(i + this.recyclerView.getHeadersCount());
                if (viewHolder instanceof HomeChannelCardHolder) {
                    ((HomeChannelCardHolder) viewHolder).setUgcUnread(event.isUnread());
                }
            }
        }
    }

    /**
     * Passes the intercept straight to the list; loadHomeCards and showHomeData clear it when this
     * is not the current page.
     */
    @Override
    public void setTopIntercept(OnTopIntercept intercept) {
        this.recyclerView.setOnTopIntercept(intercept);
    }

    /**
     * Always returns null; callers get no logo image, and getBlurImageView below likewise returns
     * no blur view.
     */
    @Override
    public SimpleDraweeView getLogoImage() {
        return null;
    }

    @Override
    public FakeGaussianBlurView getBlurImageView() {
        return null;
    }

}
