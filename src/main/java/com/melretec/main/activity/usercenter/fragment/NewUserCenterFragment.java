/*
 * Runs the user-center tab. lazyLoad registers for user-info, login, order and coupon events,
 * builds the top-bar icons and the module list, and shows a loading view until the page config
 * arrives. Scrolling the list adds up scrollY, and updateHeaderStyle uses it to fade the top bar
 * from transparent with white icons to opaque white with dark icons. Presenter results come back
 * through the view callbacks (showConfig, onOverdueDiffLoaded, onCenturionCardInfoLoaded), which
 * set adapter state and call refreshAdapter. The needReload and needRefresh flags are shared with
 * the adapter through listCallback. Reloads triggered by becoming visible or resuming are
 * throttled by lastRefreshTime.
 */
package com.melretec.main.activity.usercenter.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.BaseViewDefaults;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.MemberConsumptionContract;
import com.cysalix.mixc.OrderStatusEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UserCenterActionDelegate;
import com.cysalix.mixc.UserCenterActionDelegateDefaults;
import com.cysalix.mixc.UserCenterAdapter;
import com.cysalix.mixc.UserCenterView;
import com.cysalix.mixc.UserCenterViewDefaults;
import com.cysalix.mixc.UserInfoChangeManager;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.commonview.nestscroll.NSParentRecycleView;
import com.melretec.main.R;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;
import com.melretec.main.activity.usercenter.presenter.GetUserInfoPresenter;
import com.melretec.main.activity.usercenter.presenter.MemberConsumptionPresenter;
import com.melretec.main.activity.usercenter.presenter.UserCenterConfigPresenter;
import com.melretec.main.activity.usercenter.view.UserCenterMainRecyclerView;
import com.melretec.main.activity.usercenter.view.UserCenterRefreshHeader;
import com.melretec.main.restful.resultdata.UserMemberConfigRestful;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页面
 */
@Router(path = "/main/userCenter")
public class NewUserCenterFragment extends SimpleLazyLoadFragment implements UserCenterView, UserInfoChangeManager.Listener, MemberConsumptionContract.Callback, CouponEventManager.CouponEventListener {


    public static final String TAG = "NewUserCenterFragment";
    /**
     * refreshIfExpired reloads only when more than this many milliseconds have passed since
     * lastRefreshTime. For example, a refresh 3 s ago is skipped, and a lastRefreshTime of 0
     * always passes.
     */
    public static final long USER_CENTER_REFRESH_INTERVAL = 10000L;
    /**
     * Set by loadUserInfo only when a request is actually sent. Login success and a mall switch
     * reset it to 0 so that the next refreshIfExpired reloads.
     */
    public long lastRefreshTime;
    /**
     * Static, so one Handler on the looper of the thread that loads this class is shared by every
     * instance. onDestroy only removes callbacks posted with the fragment as token.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Static, so the collapse state outlives a single instance. initTopBarViews and
     * setUserVisibleHint reapply it to the status bar.
     */
    public static boolean isHeaderCollapsed = false;
    /**
     * Created and registered as a lifecycle observer by NewUserCenterFragment_PresenterBinding,
     * not in this class.
     */
    @BindPresenter
    public UserCenterConfigPresenter userCenterConfigPresenter;

    @BindPresenter
    public MemberConsumptionPresenter memberConsumptionPresenter;

    // 重新配置列表
    public boolean needReload = false;

    // 是否需要刷新请求数据
    public boolean needRefresh = true;

    /**
     * Created in initData and not handled by the presenter binding; it is null until lazyLoad
     * runs, which is why callers check it for null.
     */
    public GetUserInfoPresenter userInfoPresenter;

    public IUserInfoService userInfoService;

    public UserCenterAdapter moduleAdapter; // 模块内容适配器

    public FrameLayout statusBarView;

    /**
     * Loaded from the same resource as topBarBackground. Both are mutate()d before setAlpha so
     * their alpha changes do not spread through shared drawable state.
     */
    public Drawable whiteBackground;

    public Drawable qrcodeDrawable;

    public Drawable settingDrawable;

    public Drawable messageDrawable;

    public Drawable topBarBackground;

    public ImageView qrcodeView;

    public ImageView settingView;

    public ImageView messageView;

    public ViewGroup mallEntryView;

    public RelativeLayout iconLayout;

    public ImageView topImageView;

    public View topLayout;

    /**
     * Base height of topImageView; onPullProgress grows it by up to half as the pull percent
     * drops.
     */
    public int collapsedHeight;

    /**
     * Scroll distance at which the header is treated as collapsed; onPullProgress also uses it for
     * topImageView's top margin.
     */
    public int headerHeight;

    public int expandedWidth;

    public UserCenterMainRecyclerView recyclerView;

    // 头部滚动距离
    public int scrollY = 0;

    /**
     * Mirrors the last setUserVisibleHint value; onResume only refreshes while it is true.
     */
    public boolean isUserVisible;

    public TextView newMsgView;

    public TextView waitPayView;

    /**
     * Handed to UserCenterAdapter so its modules can reach this fragment's child fragment manager,
     * the list and the needRefresh flag.
     */
    public UserCenterActionDelegate listCallback = new UserCenterActionDelegate() {
        @Override
        public String getPageName() {
            return UserCenterActionDelegateDefaults.getPageName(this);
        }

        @Override
        public FragmentManager getChildFragmentManager() {
            return NewUserCenterFragment.this.getChildFragmentManager();
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void resetNeedRefresh() {
            needRefresh = false;
        }

        @Override
        public int findLastVisibleItemPosition() {
            // Casts the layout manager, so the list must use a LinearLayoutManager, and
            // initRecyclerView must have run before this is called.
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }

        @Override
        public boolean isNeedRefresh() {
            return needRefresh;
        }

        @Override
        public void onHeaderHiddenChanged(boolean hidden) {
            NewUserCenterFragment.this.onHeaderHidden(hidden);
        }
    };

    /**
     * Marks modules for refresh and reloads all data. It ends the refresh animation after a fixed
     * 500 ms whether or not the requests have finished.
     */
    public CustomParentRecyclerView.LoadingListener refreshListener = new CustomParentRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            needRefresh = true;
            refreshUserData();
            ThreadPoolUtil.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.refreshComplete();
                }
            }, 500L);
        }

        @Override
        public void onLoadMore() {

        }
    };

    /**
     * Needs the views found in initTopBarViews. The QR code checks login itself, while the message page
     * relies on the "login" interceptor.
     */
    public final void bindClickListeners() {
        qrcodeView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks login when tapped, so a user who logs out afterwards is sent to the login
                // page instead.
                boolean isLogin = userInfoService.isLogin();
                if (isLogin) {
                    EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_qrCode));
                    ARouter.newInstance().build("/userQRCode").navigation();
                } else {
                    RouterNavigator.openLogin();
                }
            }
        });

        messageView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_msg));
                ARouter.newInstance().build("/msg/home").setInterceptorNames("login").navigation();
            }
        });

        settingView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.home_user_center), ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_setting));
                //设置页
                ARouter.newInstance().build("/user/setting").navigation();
            }
        });

        waitPayView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Formats to the path "/myOrder?pageTag=1".
                ARouter.newInstance().build(String.format("/myOrder?pageTag=%1$s", Integer.valueOf(1))).navigation();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_user_center;
    }

    public final void initTopBarViews() {
        // Applies the static collapse state right away; updateHeaderStyle(0) in lazyLoad then
        // switches the status bar back to light.
        setStatusBarDark(isHeaderCollapsed);
        statusBarView = (FrameLayout) $(R.id.status_bar);
        qrcodeView = (ImageView) $(R.id.iv_qrcode);
        mallEntryView = (ViewGroup) $(R.id.vg_qrcode);
        StatusBarHeightUtil.setStatusBarHeight(statusBarView);
        messageView = (ImageView) $(R.id.iv_message);
        settingView = (ImageView) $(R.id.iv_setting);
        settingView.setImageDrawable(settingDrawable);
        iconLayout = (RelativeLayout) $(R.id.layout_usercenter_icon);
        // Raises the icon row above its siblings so the content scrolling underneath does not
        // cover it.
        iconLayout.bringToFront();
        newMsgView = (TextView) $(R.id.iv_new_msg);
        // Stays hidden until refreshBubbles finds a positive count.
        newMsgView.setVisibility(View.GONE);
        topLayout = $(R.id.layout_usercenter_top);
        topImageView = (ImageView) $(R.id.iv_top_image);
        waitPayView = (TextView) $(R.id.layout_wait_pay_order);

        bindClickListeners();
    }

    /**
     * Order matters. initData loads drawables that initTopBarViews and updateHeaderStyle use, and
     * updateHeaderStyle needs the views from initTopBarViews. Listeners registered here are removed in
     * onDestroy.
     */
    @Override
    public void lazyLoad() {
        this.mPageNameResId = R.string.main_datastatistics_mine;
        UserInfoChangeManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        CouponEventManager.getInstance().addListener(this);
        initData();
        initTopBarViews();
        initRecyclerView();
        updateHeaderStyle(0);
        // Only posts to the UI thread; the entry's visibility is updated there afterwards.
        refreshMallEntry();
        // 开始加载
        showLoadingView();
        // The binding does not cover userInfoPresenter, so it is handed to the base class here
        // instead.
        addPresenter(userInfoPresenter);
    }

    @Override
    public void loadDataFail(String message) {
        BaseViewDefaults.loadDataFail(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        BaseViewDefaults.loadDataSuccess(this, data);
    }

    public final void initData() {
        // Cached for the click handlers and refreshBubbles; updateWaitPayOrder looks the service
        // up again on its own.
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");

        userInfoPresenter = new GetUserInfoPresenter(this);

        Resources resources = getResources();
        // Each getDrawable call returns a separate Drawable object, so the icon-row and status-bar
        // backgrounds can be given their alpha separately.
        int white = R.drawable.white;
        whiteBackground = resources.getDrawable(white);
        qrcodeDrawable = getResources().getDrawable(R.mipmap.user_center_qrcode_normal);
        settingDrawable = getResources().getDrawable(R.mipmap.user_center_setting_normal);
        messageDrawable = getResources().getDrawable(R.mipmap.user_center_message_normal);
        topBarBackground = getResources().getDrawable(white);

        expandedWidth = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_200);
        collapsedHeight = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_94);
        headerHeight = ResourceUtils.getDimension(getContext(), R.dimen.header_user_center);
    }

    public final void initRecyclerView() {
        recyclerView = (UserCenterMainRecyclerView) $(R.id.iv_module);
        recyclerView.setPullRefreshEnabled(false);
        // Passes in the config presenter's modules, so the presenter binding must have run before
        // lazyLoad.
        moduleAdapter = new UserCenterAdapter(getContext(), userCenterConfigPresenter.getModules(), listCallback);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(moduleAdapter);
        recyclerView.setOnNestScrollListener(new NSParentRecycleView.NestScrollListener() {
            @Override
            public void onSelfScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onSelfScrolled(recyclerView, dx, dy);
                // Adds up raw dy values, so a fling or a relayout can leave scrollY different from
                // the true offset.
                scrollY += dy;

                // When scrolling up and the list reports it is at the top, scrollY snaps to 0. For
                // example, a leftover sum of 12 at the top becomes 0, so the header returns to
                // transparent.
                if (dy < 0 && scrollY > 0) {
                    if (NewUserCenterFragment.this.recyclerView != null && NewUserCenterFragment.this.recyclerView.isScrollTop()) {
                        scrollY = 0;
                    }
                }
                updateHeaderStyle(scrollY);
            }
        });
    }

    /**
     * 重置列表数据
     */
    public final void resetRecyclerView() {
        if (recyclerView != null) {
            // Resets the visible list as well as scrollY, keeping the header style in step with
            // what is shown.
            recyclerView.scrollToPosition(0);
        }
        scrollY = 0;
        updateHeaderStyle(0);
    }

    public void onVisibleRefresh() {
        // Called from onResume only while the tab is visible; it updates the login type, the list
        // and the message dot without a network reload.
        userCenterConfigPresenter.refreshLoginType();
        refreshAdapter();
        refreshBubbles();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isUserVisible) {
            setStatusBarDark(isHeaderCollapsed);
            // Throttled through lastRefreshTime, so switching back and forth between tabs does not
            // reload every time.
            refreshIfExpired();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            onVisibleRefresh();
            refreshIfExpired();
            // Hides or shows the pay reminder based on whatever the user-info service holds now.
            updateWaitPayOrder();
        }
    }

    /**
     * 刷新列表
     */
    public final void refreshAdapter() {
        if (moduleAdapter != null) {
            if (needReload) {
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // Drops the current item views before resetting scroll, so rebuilt modules do
                    // not reuse old views.
                    recyclerView.removeAllViews();
                }
                resetRecyclerView();
                // A one-time flag: later refreshes only call notifyDataSetChanged.
                needReload = false;
            }
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新头部样式
     */
    public final void updateHeaderStyle(int scrollDistance) {
        // Zero gives a fully transparent bar with white icons and a light status bar. The next
        // check is a separate if, so when headerHeight is 0 a value of 0 also matches the
        // collapsed branch.
        if (scrollDistance == 0) {
            whiteBackground.mutate().setAlpha(0);
            topBarBackground.mutate().setAlpha(0);
            iconLayout.setBackgroundDrawable(whiteBackground);
            statusBarView.setBackgroundDrawable(topBarBackground);
            messageView.setImageResource(R.mipmap.user_center_message_white);
            settingView.setImageResource(R.mipmap.user_center_setting_white);
            qrcodeView.setImageResource(R.mipmap.user_center_qrcode_white);
            isHeaderCollapsed = false;
            setStatusBarDark(false);
            topLayout.setVisibility(View.VISIBLE);
        }
        // Alpha is the scroll distance in pixels capped at 255. So 100 px gives alpha 100, and 300
        // px gives 255 even when headerHeight is 400. A negative distance matches no branch and
        // leaves the style unchanged.
        if (scrollDistance > 0 && scrollDistance < headerHeight) {
            int alpha = Math.min(scrollDistance, 255);
            whiteBackground.mutate().setAlpha(alpha);
            topBarBackground.mutate().setAlpha(alpha);
            iconLayout.setBackgroundDrawable(whiteBackground);
            statusBarView.setBackgroundDrawable(topBarBackground);
            messageDrawable.mutate().setAlpha(alpha);
            settingDrawable.mutate().setAlpha(alpha);
            messageView.setImageDrawable(messageDrawable);
            settingView.setImageDrawable(settingDrawable);
            // qrcodeDrawable's alpha is not set in this branch, so the dark QR icon shows at
            // whatever alpha it last had while the other icons fade.
            qrcodeView.setImageDrawable(qrcodeDrawable);
            isHeaderCollapsed = false;
            setStatusBarDark(false);
        } else if (scrollDistance >= headerHeight) {
            whiteBackground.mutate().setAlpha(255);
            topBarBackground.mutate().setAlpha(255);
            iconLayout.setBackgroundDrawable(whiteBackground);
            // Uses the white color resource here instead of topBarBackground.
            statusBarView.setBackgroundResource(R.color.white);
            messageDrawable.mutate().setAlpha(255);
            settingDrawable.mutate().setAlpha(255);
            qrcodeDrawable.mutate().setAlpha(255);
            messageView.setImageDrawable(messageDrawable);
            settingView.setImageDrawable(settingDrawable);
            qrcodeView.setImageDrawable(qrcodeDrawable);
            isHeaderCollapsed = true;
            setStatusBarDark(true);
            // Hidden with INVISIBLE rather than GONE, so topLayout keeps its space in the layout.
            topLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // Only status 1 triggers a reload; every other status, and errorMsg, is ignored.
        if (status == 1) {
            needRefresh = true;
            refreshMallEntry();
            if (getActivity() != null) {
                if (userInfoPresenter != null) {
                    needReload = true;
                    // Clears both this fragment's throttle and the presenter's last-fetch time
                    // before reloading.
                    lastRefreshTime = 0;
                    userInfoPresenter.setLastGetInfoTime(0L);
                    refreshUserData();
                }
            }
        }
    }

    public final void refreshIfExpired() {
        // Runs the check on a CPU pool thread, so refreshUserData and the calls it makes start off
        // the UI thread.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastRefreshTime > USER_CENTER_REFRESH_INTERVAL) {
                    if (userInfoPresenter != null) {
                        refreshUserData();
                    }
                }
            }
        });
    }

    public final void initRefreshHeader() {
        UserCenterRefreshHeader header = new UserCenterRefreshHeader(getContext());
        header.setPullingListener(refreshHeaderListener);
        recyclerView.setRefreshHeader(header);
        recyclerView.setRefreshProgressStyle(28);
        recyclerView.setRefreshListener(refreshListener);
    }

    public UserCenterRefreshHeader.PullingListener refreshHeaderListener = new UserCenterRefreshHeader.PullingListener() {

        @Override
        public void onPullProgress(float percent) {
            // Casts the layout params, so topImageView's parent must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topImageView.getLayoutParams();
            // At 1 the image goes back to its base size, and topMargin keeps its last value.
            if (percent == 1f) {
                layoutParams.width = expandedWidth;
                layoutParams.height = collapsedHeight;
            } else if (percent < 1f && percent > 0f) {
                // Between 0 and 1 the image grows toward 1.5 times its base size as percent drops.
                // For example, expandedWidth 200 at percent 0.5 gives 200 + 100 * 0.5 = 250. At 0
                // or outside that range the params are reapplied without change.
                layoutParams.width = expandedWidth + (int) (expandedWidth / 2 * (1f - percent));
                layoutParams.height = collapsedHeight + (int) (collapsedHeight / 2 * (1f - percent));
                layoutParams.topMargin = (int) (headerHeight / 2 * (1f - percent));
            }
            topImageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onAdUpdate(AdModel model) {

        }
    };


    /**
     * 重新刷新数据
     */
    public final void refreshUserData() {
        // The three loads run independently, so their results can arrive in any order.
        loadUserInfo();
        // 刷新用户中心配置信息
        loadUserCenterConfig();
        //获取会员模型相关数据
        requestMemberConfig();
    }

    public final void loadUserInfo() {
        // Skipped when not logged in, and lastRefreshTime is then left unchanged, so each later
        // refreshIfExpired tries again.
        if (userInfoPresenter == null || !UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
            return;
        }
        // The time is recorded before the request, so a failed request still counts toward the
        // throttle.
        lastRefreshTime = System.currentTimeMillis();
        userInfoPresenter.getUserInfo();
    }

    /**
     * 重新加载用户页面配置信息
     */
    public final void loadUserCenterConfig() {
        userCenterConfigPresenter.loadConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoChangeManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        CouponEventManager.getInstance().removeListener(this);
        // Cancels only the pending wait-pay hide, which was posted with this fragment as its
        // token.
        mainHandler.removeCallbacksAndMessages(this);
        if (userInfoPresenter != null) {
            userInfoPresenter.onDetach();
        }
    }

    public void initPullRefreshLayout() {
        PullRefreshLayout pullRefreshLayout = new PullRefreshLayout(getContext());
        pullRefreshLayout.setTextViewMarginBottom(0);
        // Header height is the status bar height plus 42 dp.
        pullRefreshLayout.setViewDefaultHeight(StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(42.0F));

        recyclerView.setRefreshHeader(pullRefreshLayout);

        recyclerView.setRefreshListener(refreshListener);
    }


    @Override
    public void onUserInfoChanged() {
        if (isFinish) {
            return;
        }

        // The view updates are run through mainHandler rather than on the calling thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshAdapter();
                refreshBubbles();
                updateWaitPayOrder();
            }
        });
    }

    public final void updateWaitPayOrder() {
        // Looks the service up again instead of using the cached field, so this works even before
        // initData has run.
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        UserInfoResultData.OrderWaitToPayInfo info = userInfoService.getOrderWaitToPayInfo();
        // Shows the reminder while time remains and schedules it to hide once that many seconds
        // have passed on the uptime clock. For example, 90 hides it 90 000 ms later.
        if (info != null && info.getRemainingTime() > 0) {
            waitPayView.setVisibility(View.VISIBLE);

            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    waitPayView.setVisibility(View.GONE);
                }
            }, this, SystemClock.uptimeMillis() + info.getRemainingTime() * 1000);
        } else {
            waitPayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOverdueDiffLoaded(int overdueDifference) {
        if (isFinish) {
            return;
        }
        // The adapter keeps this value and the redraw picks it up.
        moduleAdapter.setOverdueDiff(overdueDifference);
        refreshAdapter();
    }

    public final void onHeaderHidden(boolean hidden) {
    }

    @Override
    public void showMessage(String message) {
        UserCenterViewDefaults.showMessage(this, message);
    }

    @Override
    public void onConfigLoadFailed() {
        // Passes a null config through the normal path, so the loading view is still hidden and
        // buildModules decides what to show.
        showConfig(null);
    }

    @Override
    public void onCenturionCardInfoLoaded(UserCenturionCardInfo userCenturionCardInfo) {
        if (!isFinish) {
            if (userCenturionCardInfo != null) {
                // A null card info leaves the current tier icon in place.
                moduleAdapter.setTierIcon(userCenturionCardInfo.getTierIcon());
                refreshAdapter();
            }
        }

    }

    public final void setStatusBarDark(boolean isDark) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                StatusBarLightModeUtil.setStatusBarLightMode(window, isDark);
            }
        }
    }

    /**
     * 登录状态改变，刷新个人中心界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginResultEvent event) {
        // On success, forces the next visibility- or resume-driven refresh to reload and marks
        // modules for refresh, but loads nothing right away.
        if (event.success) {
            needRefresh = true;
            lastRefreshTime = 0;
        } else {
            // Only failure type 4 clears the tier icon and redraws; other failures are ignored.
            if (event.type == 4) {
                needRefresh = true;
                if (moduleAdapter != null) {
                    moduleAdapter.setTierIcon("");
                    refreshAdapter();
                }
            }
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread, and loadUserInfo may start
     * from there.
     */
    @Subscribe
    public void onEventMainThread(OrderStatusEvent event) {
        loadUserInfo();
    }

    @Override
    public void showConfig(final UserCenterCofigModel cofigModel) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinish) {
                    return;
                }
                hideLoadingView();
                // When buildModules returns 1, the list is marked for a full reset before the
                // redraw.
                if (userCenterConfigPresenter.buildModules(cofigModel) == 1) {
                    needReload = true;
                }
                refreshAdapter();
            }
        });
    }

    public final void refreshBubbles() {
        // The dot shows only when logged in and the count parses to a positive integer. For
        // example, "3" shows it, while "0", "" or "abc" hide it.
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            if (!TextUtils.isEmpty(userInfoService.getBubblesCount())) {
                String bubblesCount = userInfoService.getBubblesCount();
                try {
                    int bubbleCount = Integer.parseInt(bubblesCount);
                    if (bubbleCount > 0) {
                        newMsgView.setVisibility(View.VISIBLE);
                    } else {
                        newMsgView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    newMsgView.setVisibility(View.GONE);
                }
            } else {
                newMsgView.setVisibility(View.GONE);
            }

            // A second login check through the service; both checks must pass for the dot to stay
            // visible.
            if (!userInfoService.isLogin()) {
                newMsgView.setVisibility(View.GONE);
            }
        } else {
            newMsgView.setVisibility(View.GONE);
        }
    }

    private void updateMallEntryVisibility() {
        if (mallEntryView == null) {
            return;
        }

        MallService iMallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        // The entry's visibility follows the mall service's support flag each time this runs.
        boolean isSupport = iMallService.isSupport();
        if (!isSupport) {
            mallEntryView.setVisibility(View.GONE);
        } else {
            mallEntryView.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshMallEntry() {
        // Lets callers on any thread, such as onSwitchMallStatus, change the view safely on the UI
        // thread.
        ThreadPoolUtil.runOnUiThread(this::updateMallEntryVisibility);
    }

    /**
     * 请求会员配置信息(先行请求)
     */
    public final void requestMemberConfig() {
        // Both member requests run on a pool thread and only when logged in. getMemberConfig gets
        // no callback here, so its result is not handled in this class.
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
                    UserMemberConfigRestful.newInstance().getMemberConfig(null);
                    memberConsumptionPresenter.loadMemberConsumption();
                }
            }
        });
    }
}
