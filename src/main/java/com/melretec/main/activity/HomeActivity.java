/*
 * Hosts the app's five-tab home screen: a ViewPager of five fragments under a row of custom bottom
 * tab views, with the tab bar's look, selection, popups and red points handled through a
 * HomeActivityPresenter. Startup goes initView, then initHome, which builds the fragments, then
 * the tabs and pager adapter, then the presenters; EventBus registration comes after that. Tab
 * taps, launch intents and EventBus events all end in updateTabTheme plus presenter.selectTab.
 * Some tabs need a login first: the wanted index is parked in pendingIndex, and a later successful
 * EventListRefreshEvent applies it. Fragment tags are saved across recreation so the same fragment
 * instances can be found again.
 */
package com.melretec.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.event.BackForegroundEvent;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McIntentUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BannerNewGiftAnimationEndEvent;
import com.cysalix.mixc.BannerStartAnimationEvent;
import com.cysalix.mixc.CacheManager2;
import com.cysalix.mixc.CarUpdateEvent;
import androidx.fragment.app.FragmentPagerAdapter;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.DataStatisticsHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.GreyGroupHelper;
import com.cysalix.mixc.GreyStrategyLoader;
import com.cysalix.mixc.HomeActivityView;
import com.cysalix.mixc.HomeConfigManager;
import com.cysalix.mixc.HomeIndexChangeEvent;
import com.cysalix.mixc.MallSelectionHelper;
import com.cysalix.mixc.PopupChain;
import com.cysalix.mixc.PublicTipEvent;
import com.cysalix.mixc.UnreadStatus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.AdEvent;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.event.HomeTabVisibilityEvent;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.main.R;
import com.melretec.main.activity.discovery.MixcHomeDiscoveryFragment;
import com.melretec.main.activity.main.MixcMainFragment;
import com.melretec.main.activity.newusercenter.UserCenterInterceptFragment;
import com.melretec.main.activity.wwxmarket.MixcMarketInterceptFragment;
import com.melretec.main.mixchome.adpater.viewholder.bannerv3.BannerAnimationView;
import com.melretec.main.presenter.FollowUnreadPresenter;
import com.melretec.main.presenter.HomeActivityPresenter;
import com.melretec.main.restful.SearchHotKeyWordTool;
import com.melretec.main.restful.SpaceConfigRestful;
import com.melretec.main.restful.resultdata.AppConfigResultData;
import com.melretec.main.restful.resultdata.ForceLoginModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Route target for "/home". The tab indices below double as positions in the fragments list, the
 * pager and the three tab view arrays, so all of them must keep the same order.
 */
@Router(path = "/home")
/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements HomeActivityView, CouponEventManager.CouponEventListener {

    /**
     * 首页
     */
    public static final int TAB_HOME = 0;
    /**
     * 发现
     */
    public static final int TAB_DISCOVERY = 1;
    /**
     * 商城
     */
    public static final int TAB_MARKET = 2;
    /**
     * 空间
     */
    public static final int TAB_SHOPPING_CAR = 3;
    /**
     * 我的
     */
    public static final int TAB_USER = 4;

    /**
     * 总数
     */
    public static final int TAB_COUNT = 5;

    //Fragment Tag
    public static final String FRAG_HOME_TAG = "frag_home_tag";
    /**
     * The FRAG_*_TAG constants are keys in the saved-state bundle; their values are the tags the
     * FragmentManager gave each fragment, read back by initFragments.
     */
    public static final String FRAG_DISCOVERY_TAG = "frag_time_tag";
    public static final String FRAG_MARKET_TAG = "frag_market_tag";
    public static final String FRAG_USER_TAG = "frag_user_tag";
    public static final String FRAG_SHOPPINGCAR_TAG = "frag_shoppingcar_tag";

    /*传给各个 Fragment 的状态栏亮色模式*/
    public static final String KEY_IS_LIGHT_MODE = "key_is_light_mode";

    /**
     * 默认选中tab数据
     */
    public static final String INDEX_EXTRA = "index";

    /**
     * When a new intent carries this extra, onNewIntent only calls onBack; the extra's value is
     * never read.
     */
    public static final String EXIT_APP_EXTRA = "exitApp";

    /**
     * 底部tab根布局
     */
    public View[] mTabViews = new View[TAB_COUNT];
    /**
     * 底部tab图片
     */
    public SimpleDraweeView[] mTabImageViews = new SimpleDraweeView[TAB_COUNT];
    /**
     * 底部tab文字
     */
    public TextView[] mTabTextViews = new TextView[TAB_COUNT];
    /**
     * Created in initPresenters; onResume and the UnreadStatus handler use it to drive the red
     * point on the discovery tab.
     */
    public FollowUnreadPresenter unreadPresenter;
    /**
     * home的pagerAdapter
     */
    public HomeFragmentAdapter pagerAdapter;

    /**
     * The pager, tab container and tab background are found in initTabs, so they stay null until
     * initHome has run.
     */
    public ViewPager viewPager;
    public FrameLayout tabContainer;
    public SimpleDraweeView tabBackground;
    public ImageView redPointView;
    public ConstraintLayout publishTipLayout;
    public TextView publishTipText;
    public HomeActivityPresenter presenter;
    public MallSelectionHelper mallSwitcher;

    /*加载首页的各个模块的fragment*/
    public ArrayList<BaseFragment> fragments;

    /**
     * 发现页
     */
    public MixcHomeDiscoveryFragment discoveryFragment;

    /**
     * Holds the launch intent, or the latest one from onNewIntent. onResume applies its
     * INDEX_EXTRA once and then clears the field so a later resume does not jump tabs again.
     */
    public Intent intent;

    /**
     * Restore bundle from onCreate. It is kept only until initHome has passed it to initFragments,
     * and then set to null.
     */
    public Bundle savedState;

    /**
     * 防重复初始化标志，保证 initHome() 只执行一次
     */
    public boolean initialized = false;

    /**
     * Time of the last back press that did not exit; zero means none yet. Two presses within 2000
     * ms leave the screen.
     */
    public long lastBackPressTime;

    /**
     * 新人礼品动画是否已结束，由 BannerNewGiftAnimationEndEvent 事件写入
     */
    public boolean newGiftAnimationEnded = false;


    /**
     * Set when a login-gated tab was tapped while logged out. Together with pendingIndex it lets
     * the next successful EventListRefreshEvent open that tab; -1 in pendingIndex means nothing is
     * waiting.
     */
    public boolean pendingLogin = false;
    public int pendingIndex = TAB_HOME;

    /**
     * Set when the user tab gains focus or the app returns to the foreground on it. reportPageView
     * uses it for stay time, and zero means no start is known.
     */
    public long pageStartTime = 0;

    /**
     * One listener is shared by all five tab views. The view tag set in createTabView gives the
     * index, and from it come the status bar mode, tab refreshes, tracking and the login check.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();

            // Applies only while light mode is on: the user tab turns it off and every other tab
            // turns it back on.
            if (isStatusBarLightMode) {
                StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), tag != TAB_USER);
            }
            // Tapping discovery always reloads it and hides its red point, even if it is already
            // the current tab.
            if (tag == TAB_DISCOVERY) {
                fragments.get(tag).refreshData();//刷新发现
                redPointView.setVisibility(View.GONE);

            }
            if (tag == TAB_SHOPPING_CAR) {
                // The flag is cleared before updateSpaceNewTag so the refreshed tab reads the new
                // value.
                BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "space", false);
                presenter.updateSpaceNewTag();
                fragments.get(tag).refreshData();

                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.page_name_space), ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.page_name_space));
            }

            // Entering the user tab starts the stay timer. Any other tab sends page_close; nothing
            // is sent until a start time has been recorded.
            if (tag == TAB_USER) {
                pageStartTime = System.currentTimeMillis();
                reportPageView("$pageView");
            } else {
                reportPageView("page_close");
            }
            TabThemeModel tabThemeModel = presenter.getTabTheme(tag);
            // With && binding tighter than ||, the tab switches at once unless it is the space or
            // user tab and its theme has isNeedLogin equal to 1. For example, market (2) switches
            // directly, and user (4) with isNeedLogin 1 falls through to the login check.
            if (tag != TAB_SHOPPING_CAR && tag != TAB_USER || tabThemeModel == null || tabThemeModel.getIsNeedLogin() != 1) {
                updateTabTheme(tag);
                presenter.selectTab(tag);
                return;
            }

            if (!UserInfoModel.isLogin(HomeActivity.this)) {
                pendingLogin = true;
                pendingIndex = tag;
                // Opens login for result with request code 10000. The tab is not switched here;
                // the EventListRefreshEvent handler does it later using pendingIndex.
                ARouter.newInstance().build("/user/login").setRequestCode(10000)
                        .navigation(getContext());
            } else {
                updateTabTheme(tag);
                presenter.selectTab(tag);
            }

        }
    };

    /**
     * CLEAR_TOP reuses an existing HomeActivity on the task, so the index comes in through
     * onNewIntent and is applied in onResume.
     */
    public static void startHome(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 默认选中tab index
        intent.putExtra(INDEX_EXTRA, index);
        context.startActivity(intent);
    }

    @Override
    public ArrayList<BaseFragment> fetchFragments() {
        return fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        intent = getIntent();
        BaseCommonLibApplication.getApp().setHomeActivityStarted(true);
        // The same listener is removed in onDestroy, and the manager is cleared there as well.
        CouponEventManager.getInstance().addListener(this);

        //初始化首页
        showLoadingView();
        startHomeInit();
        // Sticky events are delivered as soon as the subscriber registers. Registering after
        // initHome means their handlers find the presenter, pager and tab container already built.
        EventBus.getDefault().register(this);
    }

    public final void startHomeInit() {
        initHome();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setTabBackground(BitmapDrawable bitmapDrawable, int height, int color) {
        // Skips the work once the activity is no longer alive, since the presenter may call back
        // late.
        if (!isAlive()) {
            return;
        }
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabBackground.getLayoutParams();
            // Falls back to match-parent width when the view has no params yet; the height is
            // overwritten on the next line in both cases.
            if (null == params) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            params.height = height;
            tabBackground.setLayoutParams(params);
            // A null or recycled bitmap falls back to the color resource, so the bar never draws a
            // recycled bitmap.
            if (bitmapDrawable != null && !bitmapDrawable.getBitmap().isRecycled()) {
                tabBackground.setBackground(bitmapDrawable);
            } else {
                tabBackground.setBackgroundResource(color);
            }
        } catch (Exception e) {

        }
    }

    public final View createTabView(int index) {
        // The view is inflated without a parent; initTabs supplies the FrameLayout params when it
        // adds it.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        mTabViews[index] = view;
        mTabImageViews[index] = imageView;
        mTabTextViews[index] = textview;

        // The index stored as the tag is what tabClickListener casts back to an int.
        view.setTag(index);
        view.setOnClickListener(tabClickListener);

        return view;
    }

    public final void initTabs() {
        viewPager = (ViewPager) $(R.id.vp_content);
        tabContainer = (FrameLayout) $(R.id.fl_tab);
        tabBackground = (SimpleDraweeView) $(R.id.img_tab_bg);

        // maintains in memory all five
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        // The adapter reads the fragments list directly, so initFragments must have filled it
        // before this line.
        pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Each tab gets an equal share of the screen width, truncated to an int. On a 1080 px wide
        // screen that is 216 px each, with left margins 0, 216, 432, 648 and 864.
        int width = (int) (ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()) / (float) TAB_COUNT);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_height);

        for (int i = 0; i < TAB_COUNT; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = i * width;
            params.gravity = Gravity.CENTER_VERTICAL;

            tabContainer.addView(createTabView(i), params);
        }
        // Only the discovery tab's red point is kept; tabClickListener hides it.
        redPointView = (ImageView) mTabViews[TAB_DISCOVERY].findViewById(R.id.iv_red_point);
        initPublishTip();

    }

    /**
     * Reuses fragments that the FragmentManager restored, using the tags stored by
     * onSaveInstanceState. Any tag that is missing or unknown results in a new instance. The list
     * order must match the TAB_* constants.
     */
    public final void initFragments(Bundle bundle) {

        MixcMainFragment frgHome;
        BaseFragment frgShoppingcar;
        BaseFragment frgMarket;
        BaseFragment frgUser;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reset first so a stale discovery instance from an earlier call cannot survive when there
        // is no bundle.
        discoveryFragment = null;

        if (bundle != null) {
            frgHome = (MixcMainFragment) findFragmentByTag(fragmentManager, bundle.getString(FRAG_HOME_TAG));

            discoveryFragment = (MixcHomeDiscoveryFragment) findFragmentByTag(fragmentManager, bundle.getString(FRAG_DISCOVERY_TAG));
            frgMarket = (MixcMarketInterceptFragment) findFragmentByTag(fragmentManager, bundle.getString(FRAG_MARKET_TAG));
            frgUser = (UserCenterInterceptFragment) findFragmentByTag(fragmentManager, bundle.getString(FRAG_USER_TAG));
            frgShoppingcar = (BaseFragment) findFragmentByTag(fragmentManager, bundle.getString(FRAG_SHOPPINGCAR_TAG));
        } else {
            frgHome = null;
            frgMarket = null;
            frgShoppingcar = null;
            frgUser = null;
        }

        if (frgHome == null) {
            frgHome = new MixcMainFragment();

        }

        // 获取对应Fragment实例
        if (discoveryFragment == null) {
            discoveryFragment = new MixcHomeDiscoveryFragment();
        }

        if (frgMarket == null) {
            frgMarket = new MixcMarketInterceptFragment();
        }

        if (frgUser == null) {
            frgUser = new UserCenterInterceptFragment();
        }

        if (frgShoppingcar == null) {
            // The space fragment is created through the router path "/space" rather than by its
            // own constructor.
            frgShoppingcar = (BaseFragment) ARouter.newInstance().build("/space").navigation();
        }

        /*将状态栏亮色模式传给各个 Fragment*/
        fragments = new ArrayList<>(TAB_COUNT);

        fragments.add(frgHome);
        fragments.add(discoveryFragment);
        fragments.add(frgMarket);
        fragments.add(frgShoppingcar);
        fragments.add(frgUser);

        // Each fragment gets the activity's status bar light mode under KEY_IS_LIGHT_MODE.
        // Arguments it already has are kept, and the flag is added to them.
        for (int i = 0; i < fragments.size(); i++) {
            Bundle paramsBundle = fragments.get(i).getArguments();
            if (paramsBundle == null) {
                paramsBundle = new Bundle();
            }
            paramsBundle.putBoolean(KEY_IS_LIGHT_MODE, isStatusBarLightMode);
            fragments.get(i).setArguments(paramsBundle);
        }
    }

    /**
     * Runs the setup only once, guarded by initialized. The order matters: fragments before tabs
     * because the adapter reads the list, and presenters last because updateTabTheme and tab
     * clicks call into the presenter.
     */
    public final void initHome() {
        if (!initialized) {
            hideLoadingView();
            initialized = true;
            initFragments(savedState);
            initTabs();
            // Dropped after use so the same restore bundle cannot be applied twice.
            savedState = null;
            initStorageDependentWork();
            initPresenters();


        }

    }

    /**
     * Creates the mall switcher and both presenters, then starts the config, home data and tab
     * setup requests. It ends by theming the bar for the home tab.
     */
    public final void initPresenters(){
        mallSwitcher = new MallSelectionHelper();
        unreadPresenter = new FollowUnreadPresenter(this);
        presenter = new HomeActivityPresenter(this);
        presenter.requestConfig();

        presenter.requestHomeData();
        presenter.initExtraData();
        presenter.updateTabConfig(HomeConfigManager.getAppConfig());
        presenter.updateSpaceNewTag();

        SpaceConfigRestful.newInstance().getSpaceConfig();
        // The first theme is applied after updateTabConfig, so it can use the tab configuration
        // just loaded from HomeConfigManager.
        updateTabTheme(TAB_HOME);
    }

    public final void initPublishTip() {
        publishTipLayout = (ConstraintLayout) $(R.id.layout_publish_tip);
        publishTipText = (TextView) $(R.id.tv_public_tip);
        publishTipText.setText(R.string.home_bubble_tip_text);
    }

    /**
     * Only a page_close with a known start time sends an event, with the stay time in milliseconds
     * as a string. For example, a start of 10,000 and a close at 13,500 give "3500". Any other
     * action builds the map and sends nothing.
     */
    public final void reportPageView(String action) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("page_name", ResourceUtils.getString(R.string.analysys_usercenter_home));
        if (action.equals("page_close") && pageStartTime != 0) {
            event.put("pagestaytime", System.currentTimeMillis() - pageStartTime + "");
            EventTracker.trackEventMap(action, event);
        }
    }

    public final void initStorageDependentWork() {
        // The permission is only requested again when an earlier grant was recorded in prefs under
        // "permissionStorageGranted".
        boolean isGrantedPermission = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "permissionStorageGranted", false);
        if (isGrantedPermission) {
            requestStoragePermission();
        }
    }

    /**
     * The pager's bottom margin keeps pages from drawing under the tab bar; zero lets them fill
     * the space when the bar is hidden.
     */
    public final void setViewPagerBottomMargin(int bottomMargin) {
        FrameLayout.LayoutParams viewPagerLayoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        viewPagerLayoutParams.bottomMargin = bottomMargin;
        viewPager.setLayoutParams(viewPagerLayoutParams);

    }

    /**
     * 显示退出app提示Toast
     */
    public final boolean showExitToast() {
        ToastUtils.toast(this, getString(R.string.press_again_to_exit, getString(R.string.mixc_app_name)));
        // Returns true so onKeyDown reports the back key as handled and the screen stays open.
        return true;
    }

    /**
     * 更新底部tab
     *
     * @param checkItem 选中的tab
     */
    public final void updateTabTheme(int checkItem) {
        // A theme value of 1 gives a plain dark bar with no image. Any other value, or no theme at
        // all, uses the presenter's background drawable with white as the fallback.
        TabThemeModel tabThemeModel = presenter.getTabTheme(checkItem);
        if (tabThemeModel != null && tabThemeModel.getTheme() == 1) {
            setViewPagerBottomMargin(ResourceUtils.getDimension(R.dimen.home_bottom_tab_height));
            setTabBackground(null, ResourceUtils.getDimension(R.dimen.home_bottom_tab_height), R.color.color_110B07);
            setTransparentNavigationBar(com.melretec.basecommonlib.R.color.color_110B07);
        } else {
            setViewPagerBottomMargin(ResourceUtils.getDimension(R.dimen.home_bottom_tab_height));
            setTabBackground(presenter.getTabBgDrawable(), ResourceUtils.getDimension(R.dimen.home_bottom_tab_height), R.color.white);
            setTransparentNavigationBar(com.melretec.basecommonlib.R.color.white);
        }
    }

    public final Fragment findFragmentByTag(final FragmentManager fragmentManager, final String tag) {
        // A null manager or an empty tag gives null, which makes initFragments create a new
        // fragment.
        if (fragmentManager == null || TextUtils.isEmpty(tag)) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so the restore bundle is already in place for initHome,
        // which consumes it.
        setDeFaultBg(R.color.transparent, 0);
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy. The listener and EventBus are removed
        // afterwards, and the app-wide flag is reset last.
        presenter.release();
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(this);
        CouponEventManager.getInstance().clear();
        EventBus.getDefault().unregister(this);
        BaseCommonLibApplication.getApp().setHomeActivityStarted(false);


    }

    /**
     * With the default posting thread mode this runs on the poster's thread, so the red point
     * update is moved to the UI thread.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.updateUserCenterRedPoint();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. For example, a press at 5,000 is stored, and one at
            // 6,200 (1,200 ms later) uploads stats and calls onBack. Math.abs also accepts a clock
            // that went backwards.
            long l = System.currentTimeMillis();
            if (lastBackPressTime != 0 && Math.abs(l - lastBackPressTime) < 2000L) {
                DataStatisticsHelper.uploadDataAsync();
                onBack();
                return super.onKeyDown(keyCode, event);
            }
            lastBackPressTime = l;

            // On the user tab the toast only appears if that fragment allows going back. Otherwise
            // the key is consumed silently, and the timestamp stored above still arms the next
            // press.
            if (pagerAdapter.getPrimaryFragment() instanceof UserCenterInterceptFragment) {
                if (((UserCenterInterceptFragment)pagerAdapter.getPrimaryFragment()).isCanBack())
                    return showExitToast();
                return true;
            }
            return showExitToast();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored in the field rather than passed to setIntent; onResume reads this field.
        this.intent = intent;
        if (intent.hasExtra(EXIT_APP_EXTRA)) {
            //销毁首页
            onBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing popups here and resuming them in onResume keeps dialogs from showing while the
        // screen is hidden.
        presenter.pausePopups();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (intent != null) {
            if (intent.hasExtra(INDEX_EXTRA)) {
                // Any exception from the tab switch is swallowed, so a bad index in the intent
                // cannot crash the resume.
                try {
                    presenter.selectTab(intent.getIntExtra(INDEX_EXTRA, 0));
                } catch (Exception e) {

                }
                intent = null;
            }
        }
        presenter.resumePopups();
        presenter.updateUserCenterRedPoint();
        unreadPresenter.loadUnreadCount();

        // When the "discovery1115" grey group is off, the red point is forced off after every
        // load.
        if (!GreyGroupHelper.isEnabled("discovery1115")) {
            unreadPresenter.updateRedPoint(false);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each fragment's tag is saved so initFragments can find the same instances after
        // recreation.
        super.onSaveInstanceState(outState);
        outState.putString(FRAG_HOME_TAG, fragments.get(TAB_HOME).getTag());
        outState.putString(FRAG_DISCOVERY_TAG, fragments.get(TAB_DISCOVERY).getTag());
        outState.putString(FRAG_MARKET_TAG, fragments.get(TAB_MARKET).getTag());
        outState.putString(FRAG_SHOPPINGCAR_TAG, fragments.get(TAB_SHOPPING_CAR).getTag());
        outState.putString(FRAG_USER_TAG, fragments.get(TAB_USER).getTag());
        // Called after the tags are written, so an oversized bundle loses them as well, and a
        // restore then creates new fragments.
        trimSavedState(outState);
    }

    @Subscribe
    public void onEventMainThread(AppConfigResultData appConfigResultData) {
        // Config results may be posted from a worker thread, so the tab update is posted to the UI
        // thread. It is skipped while the presenter does not exist.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.updateTabConfig(appConfigResultData);
                }

            }
        });
    }

    @Subscribe
    public void onEventMainThread(CarUpdateEvent carUpdateEvent) {
        presenter.refreshCart();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdEvent adEvent) {

        // Looks up the banner animation view anywhere in the activity's view hierarchy and starts
        // it with the ad's image URL.
        BannerAnimationView viewById = findViewById(R.id.banner_animation_view);
        viewById.start(new BannerStartAnimationEvent(adEvent.getImageUrl()));
    }

    @Subscribe
    public void onEventMainThread(BackForegroundEvent backForegroundEvent) {


        if (presenter != null) {
            // Every mode except -1 refreshes config and popups, calls onForeground and uploads
            // stats. Mode -2 also restarts the stay timer below, and mode -1 only closes it.
            if (backForegroundEvent.getMode() != -1) {
                presenter.requestConfig();
                presenter.requestPopupList("1_2_4_5");
                presenter.onForeground();
                DataStatisticsHelper.uploadDataAsync();


            }


        }
        // Restarts the stay timer only when the user tab is the current page.
        if (backForegroundEvent.getMode() == -2) {
            if (viewPager != null && viewPager.getCurrentItem() == TAB_USER) {
                pageStartTime = System.currentTimeMillis();
                reportPageView("$pageView");
            }
        }
        if (backForegroundEvent.getMode() == -1) {
            if (viewPager != null && viewPager.getCurrentItem() == TAB_USER) {
                reportPageView("page_close");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent mallListRefreshEvent) {


        // Type 2 reloads the popup list for group "3". The other branches below run for every
        // event type.
        if (mallListRefreshEvent != null && mallListRefreshEvent.type == 2) {
            if (presenter != null) {
                presenter.requestPopupList("3");
            }
        }
        if (UserInfoModel.isLogin(this)) {
            presenter.refreshCart();
            presenter.refreshUserInfo();
            GreyStrategyLoader.getInstance().load();
            CacheManager2.getInstance().refresh();
        }
        // Hot keywords reload on success or for type 4. The pending tab is opened only on success;
        // pendingLogin is then cleared in every case, so a failed login drops the parked tab.
        if (mallListRefreshEvent.success || mallListRefreshEvent.type == 4) {
            SearchHotKeyWordTool.getInstance().reload();
        }
        if (mallListRefreshEvent.success && pendingLogin) {
            // Applies the parked tab and then marks it consumed with -1 so it is not selected
            // again.
            if (pendingIndex >= 0) {
                updateTabTheme(pendingIndex);
                presenter.selectTab(pendingIndex);
                pendingIndex = -1;
            }
        }
        pendingLogin = false;
    }

    @Subscribe
    public void onEventMainThread(final PublicTipEvent ugcPersonalPageBackEvent) {
        // The tip shows only while the home or discovery page is in front, using the fragment the
        // pager last made primary.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null && pagerAdapter != null) {
                    BaseFragment fragment = pagerAdapter.getPrimaryFragment();
                    if (fragment instanceof MixcMainFragment
                            || fragment instanceof MixcHomeDiscoveryFragment) {
                        presenter.showTip();
                    }
                }

            }
        });
    }

    /**
     * Set the first time a forced login is launched, so later ForceLoginModel events do not open
     * login again.
     */
    public boolean forceLoginShown = false;

    /**
     * 强制登录数据变化
     *
     * @param forceData
     */
    @Subscribe
    public void onEventMainThread(final ForceLoginModel forceData) {
        LogUtil.e("homeActivity ForcedPopUp forceData=" + forceData);
        // The check runs on the main thread after 1000 ms. The flag is tested inside the delayed
        // task, so events that arrive close together still open login only once.
        ThreadPoolUtil.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (forceLoginShown) return;
                if (presenter == null || !presenter.shouldForceLogin(forceData)) return;
                forceLoginShown = true;
                ARouter.newInstance().build("/user/login")
                        .withString("loginForce", "auto").navigation();

                // Reading prefs and sending the event run on a pool thread, off the main thread.
                ThreadPoolUtil.exec(new Runnable() {
                    @Override
                    public void run() {
                        long time = BasePrefs.getLong(BaseCommonLibApplication.getApp(), "lastLoginOutData", 0);
                        // Whole days since the stored logout time, using integer division by
                        // 86,400,000 ms. For example, 3.5 days gives 3.
                        int day = (int) ((System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24));
                        HashMap<String, Object> event = new HashMap<>();
                        event.put("visitor_login_day", day);
                        EventTracker.trackEventMap("login_reminder", event);
                    }
                });
            }
        }, 1000);
    }


    /**
     * 收到关注信息  改变关注tab小红点显示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UnreadStatus ugcHasUnreadEvent) {
        // Either object may be missing, for example before initPresenters has run; the update is
        // then skipped.
        if (ugcHasUnreadEvent != null && unreadPresenter != null) {
            unreadPresenter.updateRedPoint(ugcHasUnreadEvent.isUnread());
        }
    }

    /**
     * tab主题变化时刷新底部tab
     *
     * @param tabThemeModel
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabThemeModel tabThemeModel) {
        if (tabThemeModel != null) {
            // The tabs are rebuilt from the new theme, then the theme and selection are applied
            // again for the page already showing.
            presenter.initTab();
            updateTabTheme(viewPager.getCurrentItem());
            presenter.selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * 调整tab栏是否显示
     *
     * @param homeTabHideEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeTabVisibilityEvent homeTabHideEvent) {
        if (homeTabHideEvent != null) {
            // Hiding the bar also drops the pager margin to zero so the page fills the space the
            // bar used.
            tabContainer.setVisibility(homeTabHideEvent.isVisible() ? View.VISIBLE : View.GONE);
            setViewPagerBottomMargin(homeTabHideEvent.isVisible() ? ResourceUtils.getDimension(R.dimen.home_bottom_tab_height) : 0);
        }
    }

    /**
     * 切换Home中的tab
     *
     * @param homeIndexChangeEVent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeIndexChangeEvent homeIndexChangeEVent) {
        if (homeIndexChangeEVent != null) {
            // The theme is set before selecting, the same order used for tab clicks.
            updateTabTheme(homeIndexChangeEVent.getIndex());
            presenter.selectTab(homeIndexChangeEVent.getIndex());
        }
    }

    /**
     * 新人礼品动画结束
     *
     * @param bannerEndNewGiftEndAnimationEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BannerNewGiftAnimationEndEvent bannerEndNewGiftEndAnimationEvent) {
        if (bannerEndNewGiftEndAnimationEvent != null) {
            // 标记动画已结束
            newGiftAnimationEnded = true;
            // Popups are shown here only if their list is already loaded; otherwise the presenter
            // can check isNewGiftAnimationEnded when the list arrives.
            if (presenter != null && presenter.popListLoaded) {
                presenter.showHomePops();
            }
        }
    }

    /**
     * 供 presenter 查询新人礼动画是否已完成
     */
    @Override
    public boolean isNewGiftAnimationEnded() {
        return newGiftAnimationEnded;
    }


    /**
     * Bundle 超过 500K 时清空，避免保存的状态过大
     */
    public final void trimSavedState(Bundle bundle) {
        if (bundle != null) {
            // The limit is 500 * 1024 = 512,000 bytes of parcel size. Over it, the whole bundle is
            // cleared, not just the entries added here.
            if (McIntentUtil.sizeAsParcel(bundle) > 500 * 1024) {
                bundle.clear();
            }
        }
    }

    @Override
    public ConstraintLayout getPublishTipLayout() {
        return publishTipLayout;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Switches without animation. The publish tip is hidden on every switch.
        viewPager.setCurrentItem(item, false);
        publishTipLayout.setVisibility(View.GONE);
        if (intent != null) {
            // If the intent being handled asks for the discovery tab, that fragment's follow tab
            // is refreshed as well.
            if (TAB_DISCOVERY == intent.getIntExtra(HomeActivity.INDEX_EXTRA, 0)) {
                if (discoveryFragment != null) {
                    discoveryFragment.refreshFollowTab();
                }
            }
        }
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void setPopupChain(PopupChain popDialog) {
        presenter.addPopup(popDialog);
    }

    @Override
    public PopupChain getPopupChain() {
        return presenter.getPopupChain();
    }

    @Override
    public void switchMall(MallModel key) {
        // The progress dialog stays until the switcher reports back through onSwitchMallStatus.
        showProgressDialog(R.string.switch_mall_ing);
        mallSwitcher.switchMall(key);
    }

    @Override
    public void onSwitchMallStatus(int status, String msg) {
        hideProgressDialog();
        // A status of 1 means success and rebuilds the tabs for the new mall. Any other status
        // shows the failure toast.
        if (status != 1) {
            ToastUtils.toast(this, R.string.switch_mall_fail);
        } else {
            presenter.initTab();
            presenter.selectTab(viewPager.getCurrentItem());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View[] getTabViews() {
        return mTabViews;
    }

    @Override
    public SimpleDraweeView[] getTabImageViews() {
        return mTabImageViews;
    }

    @Override
    public TextView[] getTabTextViews() {
        return mTabTextViews;
    }

    @Override
    public void loadDataSuccess(Object o) {
        ViewHelper.showData(this, o);
    }

    @Override
    public void loadDataFail(String s) {
        ViewHelper.showMessage(this, s);
    }

    /**
     * Serves the prebuilt fragments by position instead of creating them, and remembers which one
     * the pager last made primary.
     */
    public class HomeFragmentAdapter extends FragmentPagerAdapter {

        public HomeFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Null until the pager first calls setPrimaryItem. The back-key and tip logic check its
         * type.
         */
        public BaseFragment primaryFragment;

        public BaseFragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // Recorded before calling super so the current page is known as soon as the pager
            // changes it.
            primaryFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
