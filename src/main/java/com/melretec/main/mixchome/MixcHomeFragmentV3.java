/*
 * Runs the home feed screen: it builds the header bar (mallView), a pull-to-refresh header that
 * can carry an ad, an AI agent entry and an add-UGC bubble, and keeps them in step with the feed's
 * scroll position. Each handled scroll callback updates totalScrollY, which getScrollOffset also
 * returns, and recolours the header bar from the first visible item's position and top offset.
 * Banner colour callbacks are stored in pendingMallColor and go to the bar at once only while
 * applyColorOnScroll is true. lazyLoad reads the arguments and sets scrollThreshold before the
 * base load runs. EventBus subscribers trigger refreshes, search data reloads, AI agent updates
 * and the unread UGC flag.
 */
package com.melretec.main.mixchome;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.event.SwitchMallEvent;
import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ColorUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventWrapper;
import com.cysalix.mixc.HomeChannelCardHolder;
import com.cysalix.mixc.HomeLoadReporter;
import com.cysalix.mixc.HomeResumeEvent;
import com.cysalix.mixc.MallInfoEvent;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.MixcHomeContract;
import com.cysalix.mixc.MoveInterceptHelper;
import com.cysalix.mixc.ResourceStatistics;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UnreadStatus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.model.CustomerServiceBubbleModel;
import com.melretec.basecommonlib.utils.PublicMethod;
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

import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页相关的框架；
 * 发微博、搜索、首页信息流内容
 */
public class MixcHomeFragmentV3 extends MixcBaseHomeFragment<MixcHomePresenterV2> implements PullRefreshLayout.OnPullListener, MixcHomeContract.MixcHomeFullView {


    /**
     * Header bar whose background alpha and theme colour are driven by the scroll handler, the
     * banner callbacks and the light/dark style methods.
     */
    public MixcHomeMallV2View mallView;
    public FakeGaussianBlurView blurImageView;
    public String homeVersion;
    public AdModel adModel;
    public ConstraintLayout aiAgentLayout;
    public PullRefreshLayout pullRefreshLayout;
    /**
     * Refresh header height measured at the previous onPreDrawFrame; the alpha is recomputed only
     * when the height differs from it.
     */
    public int lastHeaderHeight;

    /**
     * Read from the "isFromLaunch" argument in lazyLoad and handed to the presenter on
     * reloadHomeData; onHomeLeave and onRefresh reset the presenter's copy, not this field.
     */
    public boolean fromLaunch;

    /**
     * Latest colour from onBannerTextColorChanged, kept even when it is not applied so the scroll
     * handler can apply it once item 1 is flush at the top.
     */
    public int pendingMallColor = Color.WHITE;
    /**
     * Recomputed on each handled scroll callback as whether the first visible item's top offset is
     * zero.
     */
    public boolean applyColorOnScroll = true;
    /**
     * Start colour for blendMallColor, copied from pendingMallColor when item 1 sits flush at the
     * top.
     */
    public int savedMallColor = Color.WHITE;

    public MixcMessageView messageView;
    // 首页是否处于活跃状态，由 reloadHomeData 置为 true，onRefresh 和 onHomeLeave 置为 false
    public boolean homeActive = true;
    // 是否有未读UGC消息
    public boolean hasUnreadUgc = false;
    // 滚动回调节流间隔
    public static final long THROTTLE_INTERVAL_MS = 16L; // 约60fps
    /**
     * Time in milliseconds of the last scroll callback that passed the throttle check.
     */
    public long lastScrollTime = 0L;
    // 累计滚动距离，下滑超过阈值才显示气泡
    public int totalScrollY;
    /**
     * totalScrollY as of the previous accumulateScrollDelta call, used to detect the threshold
     * being crossed in either direction.
     */
    public int lastTotalScrollY;
    /**
     * 100dp in pixels, set in lazyLoad; it is zero until then.
     */
    public int scrollThreshold;

    // 是否可以显示气泡
    public boolean canShowBubble;

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();

        // Reserves top space equal to the header height less 20dp.
        adapter.setTopSpace(headerHeight - ScreenUtils.dp2px(20));
        recyclerView.setItemViewCacheSize(20);

        // Nested scroll callbacks come from the child list and self callbacks from this list; both
        // feed the UGC bubble animation while isUgcBubbleAllowed is true.
        recyclerView.setOnNestScrollListener(new NSParentRecycleView.NestScrollListener() {
            @Override
            public void onNestScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onNestScrollStateChanged(recyclerView, newState);
                if (isUgcBubbleAllowed()) {
                    addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
                }
                // State 0 is RecyclerView.SCROLL_STATE_IDLE; reaching it re-enables the bubble
                // animation handling that showAddUgcBubble switches off.
                if (newState == 0) {
                    canShowBubble = true;
                }
            }

            @Override
            public void onNestScrollDelta(RecyclerView recyclerView, int dx, int dy) {
                super.onNestScrollDelta(recyclerView, dx, dy);
                if (isUgcBubbleAllowed()) {
                    addUgcAnimHelper.handleAddUgcUpdateBackground(addUgcView, dy);
                }
            }

            @Override
            public void onChildScrollableChanged(boolean isMount) {
                // The child becoming scrollable shows the bubble and losing that hides it, but
                // only below the threshold, so above it the threshold logic in
                // accumulateScrollDelta keeps control of the bubble.
                if (isMount && totalScrollY < scrollThreshold) {
                    showAddUgcBubble();
                } else if (totalScrollY < scrollThreshold) {
                    hideAddUgcBubble();
                }
            }

            @Override
            public void onSelfScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onSelfScrollStateChanged(recyclerView, newState);
                // These three constants are every RecyclerView scroll state, so visible items are
                // re-checked for exposure on every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollHelper.checkVisibleItems();
                }
                if (isUgcBubbleAllowed()) {
                    addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
                }
            }

            @Override
            public void onSelfScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onSelfScrolled(recyclerView, dx, dy);

                final long now = System.currentTimeMillis();
                // Callbacks that come within 16 ms of the last handled one only add their dy to
                // totalScrollY; no bubble or colour update runs for them.
                if (now - lastScrollTime < THROTTLE_INTERVAL_MS) {
                    totalScrollY += dy;
                    return;
                }
                lastScrollTime = now;

                // Returns early with no layout manager or when findFirstVisibleItemPosition gives
                // RecyclerView.NO_POSITION (-1).
                LinearLayoutManager layoutManager = (LinearLayoutManager) MixcHomeFragmentV3.this.recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                final int firstVisible = layoutManager.findFirstVisibleItemPosition();
                if (firstVisible < 0) {
                    return;
                }

                // With the V3 banner the bubble follows the first visible position relative to the
                // channel card; otherwise it follows the scroll distance crossing scrollThreshold.
                // totalScrollY grows in both branches.
                if (presenter.getHasBannerV3()) {
                    totalScrollY += dy;
                    if (presenter.getChannelIndex() > 0) {
                        updateBubbleForPosition(firstVisible);
                    }
                } else {
                    accumulateScrollDelta(dy);
                }

                // 根据首个可见项的偏移调整商场栏颜色
                final View firstChild = layoutManager.findViewByPosition(firstVisible);
                final int topOffset = (firstChild != null) ? Math.abs(firstChild.getTop()) : 0;
                // While the first visible item is not flush with the top, theme colours from
                // onBannerTextColorChanged are only stored in pendingMallColor and are not applied.
                applyColorOnScroll = (topOffset == 0);

                // Position above 1 is always dark; position 1 is flush (theme colour), partly
                // scrolled (fade) or past the header (dark); position 0 is dark once scrolled past
                // the header and light before that.
                if (firstVisible > 1) {
                    applyDarkMallStyle();
                } else if (firstVisible == 1) {
                    if (topOffset == 0) {
                        savedMallColor = pendingMallColor;
                        if (isCurrentPage()) {
                            mallView.setBackgroundAlpha(0);
                            mallView.applyThemeColor(pendingMallColor);
                        }
                    }
                    if (topOffset > 0 && topOffset < headerHeight) {
                        if (isCurrentPage()) {
                            // With headerHeight 200 and topOffset 50 the alpha is (50 / 200) * 255
                            // = 63.75, truncated to 63.
                            mallView.setBackgroundAlpha((int) ((topOffset / (float) headerHeight) * 255));
                        }
                        // The colour is blended again only after the offset has moved more than
                        // 10px since the last blend; for the example above the ratio passed is
                        // 0.25.
                        if (Math.abs(lastScrollOffset - topOffset) > 10) {
                            blendMallColor((float) topOffset / headerHeight);
                            lastScrollOffset = topOffset;
                        }
                    } else if (topOffset >= headerHeight) {
                        applyDarkMallStyle();
                    }
                } else {
                    if (topOffset >= headerHeight) {
                        applyDarkMallStyle();
                    } else {
                        applyLightMallStyle();
                    }
                }
            }
        });
    }

    /**
     * Top offset at which blendMallColor last ran.
     */
    public int lastScrollOffset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mixc_home_v3;
    }

    @Override
    public void initHeaderViews() {
        // Looks up the header views and sets their initial look and click handlers; the bar starts
        // black until scroll or banner callbacks change it.
        blurImageView = (FakeGaussianBlurView) $(R.id.blur_image_view);
        blurImageView.setCornerRadii(0, 0, 0, 0);
        blurImageView.setColor(ColorUtil.alpha(80, "#FFFFFF"));

        mallView = (MixcHomeMallV2View) $(R.id.home_mall_view);
        mallView.setMallNameStrokeWidth(0.5f);
        mallView.initSearchFlipping();
        mallView.applyMallNameStyle();

        // 默认黑色
        mallView.applyThemeColor(Color.BLACK);

        mallView.setMallNameClick(v -> {
            RouterNavigator.openMallListFromHome();
        });

        mallView.setScanClick(v -> {
            // The scan target is stored in jumpUrl before the camera request, so it is already set
            // when the request completes.
            jumpUrl = "mixc://app/shopbuy";
            requestCamera();
        });

        mallView.setSearchClick(v -> {
            reportSearchClick();
        });
    }

    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * The flag and launch state are set before the base reload so the presenter sees them for this
     * load.
     */
    @Override
    public void reloadHomeData() {
        homeActive = true;
        presenter.setFromLaunch(fromLaunch);
        super.reloadHomeData();
    }

    /**
     * 获取头部高度
     */
    @Override
    public int getHeaderHeight() {
        // The header height used for top space, fade ratios and dark thresholds comes from the
        // bar's total height.
        return mallView.getTotalHeight();
    }

    /**
     * 获取背景banner图片
     */
    @Override
    public SimpleDraweeView getLogoImage() {
        return (SimpleDraweeView) $(R.id.bg_banner);
    }

    /**
     * Tracks exposure only for visible cards whose bizType is "privilegev2" and that carry v2data,
     * reporting the v2data title; positions past the end of the card list are ignored.
     */
    @Override
    public void onItemExposure(boolean isVisible, int position) {
        if(presenter == null || ((MixcHomePresenterV2)presenter).getHomeCards() == null) return;
        List<HomeCardModel> data = ((MixcHomePresenterV2)presenter).getHomeCards();
        if(!isVisible || data.size() <= position || data.get(position).getBizType() == null || !(data.get(position).getBizType().equals("privilegev2")))
            return;
        HomePrivilegeV2Model privilegev2Model = data.get(position).getPrivilegev2();
        if(privilegev2Model == null || privilegev2Model.getV2data() == null)
            return;
        ResourceStatistics.trackMessageExposure(privilegev2Model.getV2data().getTitle());
    }

    /**
     * 根据下拉刷新进度更新头部状态
     */
    public final void updateHeaderAlpha(final float percent) {
        if (!isCurrentPage()) {
            return;
        }
    }

    /**
     * With a channel index of 0 or less, the AI entry is shown only when the service gives an
     * enabled bubble model and the "has_show_home_ai_agent_window" preference is not set;
     * otherwise, or with a positive channel index, it is hidden, and mallView.refreshAiAgent gets
     * true only in the positive-index case. aiAgentLayout is first assigned here, and
     * showAddUgcBubble does nothing while it is null.
     */
    public final void updateAiAgentView() {
        aiAgentLayout = (ConstraintLayout) $(R.id.layout_ai_agent);
        if (presenter.getChannelIndex() <= 0) {
            SimpleDraweeView ivAi = (SimpleDraweeView) $(R.id.iv_ai);
            ImageView ivAiDelete = (ImageView) $(R.id.iv_ai_agent_delete);

            MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
            CustomerServiceBubbleModel bubbleModel = mallService.getCustomerServiceBubble();
            if (bubbleModel != null && bubbleModel.getEnable() && !BasePrefs.getBoolean(BaseCommonLibApplication.getAppContext(), "has_show_home_ai_agent_window", false)) {
                aiAgentLayout.setVisibility(View.VISIBLE);
                ResourceStatistics.trackEventWithTitle("exposure_points", "右下角AI agent");
                loadImage(ivAi,bubbleModel.getIconImage());
                ivAiDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting stores the preference flag, so the entry stays hidden on later
                        // calls to this method.
                        aiAgentLayout.setVisibility(View.GONE);
                        ResourceStatistics.trackEventWithTitle("resource_click", "AI Agent删除按钮");
                        BasePrefs.saveBoolean(BaseCommonLibApplication.getAppContext(), "has_show_home_ai_agent_window", true);
                        if (mallView != null) {
                            mallView.refreshAiAgent(false);
                        }
                    }
                });

                aiAgentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicMethod.onCustomClick(getContext(), bubbleModel.getUrl());
                        ResourceStatistics.trackEventWithTitle("resource_click", "右下角AI agent");
                    }
                });
            }else {
                aiAgentLayout.setVisibility(View.GONE);
            }
            if (mallView != null) {
                mallView.refreshAiAgent(false);
            }
        }else {
            aiAgentLayout.setVisibility(View.GONE);
            if (mallView != null) {
                mallView.refreshAiAgent(true);
            }
        }

    }

    /**
     * 获取滚动偏移量
     */
    @Override
    public int getScrollOffset() {
        // Includes deltas added by throttled callbacks as well as handled ones.
        return totalScrollY;
    }

    @Override
    public AdModel getAdModel() {
        return adModel;
    }

    @Override
    public void lazyLoad() {
        // The key "homeVerssion" is read as spelled; without arguments fromLaunch and homeVersion
        // keep their previous values.
        if (getArguments() != null) {
            fromLaunch = getArguments().getBoolean("isFromLaunch");
            homeVersion = getArguments().getString("homeVerssion");
        }

        // Set before super.lazyLoad so scroll callbacks started by the base load compare against a
        // non-zero threshold.
        scrollThreshold = ScreenUtils.dp2px(100);
        super.lazyLoad();

        bindMessageView();
    }

    public final void bindMessageView() {
        messageView = (MixcMessageView) $(R.id.message_view);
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
    public boolean isNeedBlockMove() {
        return MoveInterceptHelper.shouldBlockMove(this);
    }

    @Override
    public void onMoveDelta(float delta) {
        MoveInterceptHelper.onMoveDelta(this, delta);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Player and search flipping are toggled only once the adapter exists; before that, visibility
     * changes have no effect here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null) {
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
    public void onHomeResume() {
        super.onHomeResume();

        if (mallView != null) {
            mallView.startSearchFlipping();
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
    public void onHomeLeave() {
        // Clears the active flag so a later showHomeData does not report a home load.
        homeActive = false;
        presenter.setFromLaunch(false);
        super.onHomeLeave();
    }

    public boolean hasCachedData() {
        return presenter.isChannelAbsent();
    }

    public boolean hasUnreadUgcMessage() {
        return hasUnreadUgc;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not only on the first one.
        EventBus.getDefault().post(new HomeResumeEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running refresh header scroll and message view animations when the fragment is
        // destroyed.
        if (pullRefreshLayout != null) {
            pullRefreshLayout.cancelScroll();
        }
        // 释放资源
        if (getMessageView() != null) {
            getMessageView().clearAnimations();
        }
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent loginResultEvent) {
        // A list refresh event runs onRefresh, which also clears homeActive and the presenter's
        // launch state.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotKeywordEvent(EventWrapper wrapper) {
        // Only event code 0 reloads search data; other codes are ignored.
        if (wrapper.event == 0 && mallView != null) {
            mallView.refreshSearchData();
        }
    }

    @Subscribe
    public void onEventMainThread(SwitchMallEvent switchMallEvent) {
        super.onEventMainThread(switchMallEvent);
        mallView.applyMallNameStyle();
    }

    /**
     * Delivered on a background thread, so the AI view update is posted to the main thread; only
     * type 0 triggers it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMallInfoEvent(MallInfoEvent result) {
        if (result.type == 0) {
            ThreadPoolUtil.postMain(() -> refreshAiAgentView());
        }
    }

    /**
     * 收到未读UGC消息事件时调用
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadStatus ugcHasUnreadEvent) {
        if (ugcHasUnreadEvent != null) {
            hasUnreadUgc = ugcHasUnreadEvent.isUnread();

            if (presenter != null && presenter.getHomeCards() != null && presenter.getHomeCards().size() > 0) {
                List<HomeCardModel> cards = presenter.getHomeCards();
                for (int i = 0; i < cards.size(); i++) {
                    if ("channel".equals(cards.get(i).getBizType())) {
                        boolean isChannelHolder = recyclerView.findViewHolderForAdapterPosition(recyclerView.getHeadersCount() + i) instanceof HomeChannelCardHolder;
                    }
                }
            }
        }
    }

    /**
     * With a channel index of 3, first visible position 3 or more shows the bubble and 2 hides it;
     * an index of 0 or less always hides it.
     */
    public final void updateBubbleForPosition(int firstVisible) {
        if (presenter.getChannelIndex() > 0 && firstVisible >= presenter.getChannelIndex()) {
            showAddUgcBubble();
        } else {
            hideAddUgcBubble();
        }
    }

    /**
     * Acts only on crossings: with threshold 300, going from 280 by dy 30 to 310 shows the bubble,
     * and then dy -20 to 290 hides it. Throttled callbacks add to totalScrollY without updating
     * lastTotalScrollY, so a crossing they cause is caught on the next handled callback.
     */
    public final void accumulateScrollDelta(int dy) {
        totalScrollY += dy;
        if (lastTotalScrollY < scrollThreshold && totalScrollY >= scrollThreshold) {
            showAddUgcBubble();
        }
        if (lastTotalScrollY >= scrollThreshold && totalScrollY < scrollThreshold) {
            hideAddUgcBubble();
        }
        lastTotalScrollY = totalScrollY;
    }

    @Override
    public void initRefreshHeader() {
        pullRefreshLayout = new PullRefreshLayout(getContext());
        pullRefreshLayout.setPullListener(this);
        pullRefreshLayout.setTextViewMarginBottom(0);
        // Default height is the status bar height plus 42dp.
        pullRefreshLayout.setViewDefaultHeight(StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(42));
        recyclerView.setRefreshHeader(pullRefreshLayout);
    }

    @Override
    public PullRefreshLayout getRefreshLayout() {
        return pullRefreshLayout;
    }

    private void refreshAiAgentView() {
        updateAiAgentView();
    }

    @Override
    public void setTopIntercept(OnTopIntercept listener) {
        recyclerView.setOnTopIntercept(listener);
    }

    @Override
    public MixcHomePresenterV2 createPresenter() {
        return new MixcHomePresenterV2(this, homeVersion);
    }

    @Override
    public FakeGaussianBlurView getBlurImageView() {
        return blurImageView;
    }

    /**
     * Does nothing once the fragment is finished; the card list is redrawn only for a non-empty
     * list, but refresh completion, the ad and the AI entry update run every time.
     */
    @Override
    public void showHomeData(List<HomeCardModel> modelList, HomeMessageModel messageModel, AdModel adModel) {
        if (isFinish) {
            return;
        }
        if (homeActive) {
            HomeLoadReporter.getInstance().onHomeDataLoaded();
        }
        presenter.updateMessageView(messageModel);
        if (modelList != null && modelList.size() > 0) {
            presenter.updateHeaderStyle();
            recyclerView.notifyDataChanged();
        }
        recyclerView.refreshComplete();
        if (!isCurrentPage()) {
            // Off the current page the list drops its top intercept listener.
            recyclerView.setOnTopIntercept(null);
        }
        applyAdToRefreshLayout(adModel);

        onHomeReady();
        updateAiAgentView();
    }

    @Override
    public void onRefresh() {
        homeActive = false;
        presenter.setFromLaunch(false);
        super.onRefresh();
    }

    @Override
    public void loadHomeCards() {
        // The result can arrive off the main thread, so the UI work is posted to it; empty
        // results, results after the presenter reports data loaded, and results after finish are
        // dropped.
        presenter.loadHomeCards(new ResultCallback<List<HomeCardModel>>() {
            @Override
            public void onResult(List<HomeCardModel> data) {
                if (data != null && data.size() > 0 && !presenter.isDataLoaded() && !isFinish) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MixcHomePresenterV2)presenter).onCardsLoaded(data);
                            ((MixcHomePresenterV2)presenter).filterPrivilegeCard(data, false);
                            presenter.updateHeaderStyle();
                            recyclerView.refreshComplete();
                            if (!isCurrentPage()) {
                                recyclerView.setOnTopIntercept(null);
                            }
                            ((MixcHomePresenterV2)presenter).getHomeCards().clear();
                            ((MixcHomePresenterV2)presenter).getHomeCards().addAll(data);
                            HomeLoadReporter.getInstance().onHomeDataLoaded();
                            recyclerView.notifyDataChanged();
                        }
                    });
                }
            }
        });
    }


    /**
     * Stores the ad for getAdModel and binds it; the text bottom margin is the dimension value
     * with an ad and 0 without one.
     */
    public final void applyAdToRefreshLayout(AdModel adModel) {
        this.adModel = adModel;
        pullRefreshLayout.bindAd(this.adModel, false);
        if (this.adModel != null) {
            pullRefreshLayout.setTextViewMarginBottom(getResources().getDimensionPixelOffset(R.dimen.pull_refresh_text_margin_bottom));
        } else {
            pullRefreshLayout.setTextViewMarginBottom(0);
        }
    }

    @Override
    public void onPreDrawFrame() {
        // With minHeaderHeight 100, height 150 and refreshing offset 100, per = 1 - 50 / 100 =
        // 0.5; a pull beyond the refreshing offset clamps to 0, and a header at minimum height or
        // with no ad enabled resets to 1.
        final int height = pullRefreshLayout.getMeasuredHeight();
        if (height > pullRefreshLayout.minHeaderHeight() && pullRefreshLayout.getEnableAd()) {
            //滚动
            if (height != lastHeaderHeight) {
                final int offset = height - pullRefreshLayout.minHeaderHeight();
                float per = 1 - (float) offset / pullRefreshLayout.getRefreshingOffset();
                if (per < 0) {
                    per = 0;
                }
                updateHeaderAlpha(per);
            }
            lastHeaderHeight = height;
        } else {
            //归位
            updateHeaderAlpha(1);
        }
    }

    public final void showAddUgcBubble() {
        // No-op while either view is unset, the bubble is already visible, or the AI entry is
        // showing.
        if (addUgcView == null || aiAgentLayout == null || addUgcView.getVisibility() == View.VISIBLE || aiAgentLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        // Disables the scroll-driven bubble animation until the list next reaches the idle state.
        canShowBubble = false;

        messageView.hideWithAnimation();
        if (presenter.refreshUgcEnabled()) {
            addUgcAnimHelper.startAddUgcEnterAnim(getContext(), addUgcView);
            // The tip is keyed by "has_show_home_tip" and stays up for 5000 ms.
            bubbleTipLayout.showTipOnce("has_show_home_tip",
                    ResourceUtils.getString(getContext(), R.string.user_bubble_home_text), 5000L);
        }
    }

    public final void hideAddUgcBubble() {
        // No-op when the bubble view is unset or already gone; the message view returns only when
        // the presenter reports message content.
        if (addUgcView == null || addUgcView.getVisibility() == View.GONE) {
            return;
        }
        if (presenter.refreshUgcEnabled()) {
            addUgcAnimHelper.startAddUgcExitAnim(getContext(), addUgcView);
            bubbleTipLayout.hide();
        }
        if (presenter != null && ((MixcHomePresenterV2)presenter).getHasMessageContent()) {
            messageView.showWithAnimation();
        }
    }

    public final boolean isUgcBubbleAllowed() {
        // Both the idle-state gate and the presenter's UGC switch must be on.
        return canShowBubble && presenter.getUgcEnabled();
    }

    @Override
    public void onBannerTextColorChanged(int color) {
        // The colour is always stored so the scroll handler can use it later, even when it is not
        // applied now.
        pendingMallColor = color;
        if (applyColorOnScroll) {
            mallView.applyThemeColor(color);
        }
    }
    @Override
    public void onBannerAlphaChanged(float alpha){
        // applyDarkMallStyle resets this alpha to 1 when it switches the bar to black.
        mallView.setAlpha(alpha);
    }

    public final void applyLightMallStyle() {
        // Skips when the bar is already white; the background alpha is cleared even off the
        // current page, but the colour changes only on it.
        if (mallView.getMallColor() == Color.WHITE) {
            return;
        }
        mallView.setBackgroundAlpha(0);
        if (isCurrentPage()) {
            mallView.applyThemeColor(Color.WHITE);
        }
    }

    public final void applyDarkMallStyle() {
        // Skips when the bar is already black; otherwise it sets a full background and, on the
        // current page, a black theme.
        if (mallView.getMallColor() == Color.BLACK) {
            return;
        }
        mallView.setBackgroundAlpha(255);
        if (isCurrentPage()) {
            mallView.applyThemeColor(Color.BLACK);
        }
        mallView.setAlpha(1);
    }

    public final void blendMallColor(float ratio) {
        // Mixes savedMallColor with black by ratio, which the scroll handler computes as topOffset
        // / headerHeight, below 1 in that branch.
        if (isCurrentPage()) {
            int blended = ColorUtils.blendColors(savedMallColor, Color.BLACK, ratio);
            mallView.applyThemeColor(blended);
        }
    }
}
