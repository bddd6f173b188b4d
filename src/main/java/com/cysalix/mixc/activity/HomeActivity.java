/*
 * Hosts four tab pages in a ViewPager with a custom bottom tab bar. initView() first reuses or
 * creates the four fragments, then builds the tab views and picks the starting tab. The shared
 * fragments list and tabViews array are both indexed by the HOME_* constants, so their order must
 * stay aligned. Tabs change from taps, at startup, and from an index extra on a new intent, which
 * onResume() applies. The user-center red dot is refreshed on resume and on each
 * CouponStatusEvent, and two back presses within two seconds exit.
 */
package com.cysalix.mixc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.StatisticsUtils;
import com.cysalix.mixc.activity.usercenter.fragment.UserCenterFragment;
import com.cysalix.mixc.fragment.HomeFragment;
import com.cysalix.mixc.fragment.MixcDiscoveryFragment;
import com.cysalix.mixc.fragment.MixcNewMarketFragment;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.cysalix.mixc.utils.StatusBarUtils;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
* @Description: 首页
*/
public class HomeActivity extends BaseActivity {

    /**
     * 首页
     */
    public static final int HOME_INDEX = 0;

    /**
     * Position 1 in the fragments list and tabViews, which holds the MixcDiscoveryFragment and its
     * tab.
     */
    public static final int HOME_MIXCTIME = 1;

    /**
     * Intent extra key; when present on an intent delivered to onNewIntent(), the activity leaves
     * through onBack().
     */
    public static final String EXIT_APP = "exitApp";

    /**
     * 广场
     */
    public static final int HOME_MIXC_MARKET = 2;


    /**
     * 我的
     */
    public static final int HOME_USERCENTER = 3;

    /**
     * Intent extra key holding the tab position to show; onResume() reads it from the intent that
     * onNewIntent() saved.
     */
    public static final String INDEX = "index";

    private String[] tabTitles;

    /**
     * One icon per tab, in the same order as tabTitles and the HOME_* positions.
     */
    private int[] tabIcons = {R.drawable.home_home, R.drawable.home_mixc_discover, R.drawable.home_mixc_market,
            R.drawable.home_usercenter};

    /**
     * createTabView() fills these slots. selectTab() loops over every slot, so all four must exist
     * before any tab is selected.
     */
    private View[] tabViews = new View[4];

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime;

    /**
     * Bundle keys under which onSaveInstanceState() stores each fragment's tag, so
     * restoreFragments() can find that fragment again.
     */
    public static final String FRAG_HOME_TAG = "frag_home_tag";
    public static final String FRAG_TIME_TAG = "frag_time_tag";

    public static final String FRAG_MARKET_TAG = "frag_market_tag";
    public static final String FRAG_USER_TAG = "frag_user_tag";

    /**
     * The four page fragments in HOME_* order, shared by the pager adapter, onSaveInstanceState()
     * and selectInitialTab().
     */
    private ArrayList<Fragment> fragments;

    private ViewPager contentPager;

    private FrameLayout tabContainer;

    /**
     * Kept in a field because initView() takes no arguments but needs the restored state. It is
     * set in onCreate() before super.onCreate() and cleared at the end of initView().
     */
    private Bundle savedState;

    /**
     * Latest intent from onNewIntent(); onResume() consumes it once its index extra has been
     * applied.
     */
    private Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDefaultBg = R.color.transparent;
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean needSwipe() {
        return false;
    }


    @Override
    protected boolean reduceLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy(), so coupon events update the red dot for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        // Must run before initTabs(), whose adapter and initial selection read the fragments list.
        restoreFragments(savedState);
        initTabs();
        initStatusBar();
        savedState = null;
        requestStorage();
    }


    /**
     * After recreation the fragment manager has already re-added the old fragments. Each one is
     * looked up by the tag saved in onSaveInstanceState() and reused, so no page gets a second
     * copy. Fragments that are not found, and all four on a fresh start, are created new.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        HomeFragment homeFragment = null;
        MixcNewMarketFragment mixcNewMarketFragment = null;
        MixcDiscoveryFragment mixcDiscoveryFragment = null;
        UserCenterFragment userCenterFragment = null;
        //恢复fragment
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(savedInstanceState.getString(
                    FRAG_HOME_TAG));
            mixcDiscoveryFragment = (MixcDiscoveryFragment) fragmentManager.findFragmentByTag(savedInstanceState
                    .getString(FRAG_TIME_TAG));
            mixcNewMarketFragment = (MixcNewMarketFragment) fragmentManager.findFragmentByTag(savedInstanceState
                    .getString(FRAG_MARKET_TAG));
            userCenterFragment = (UserCenterFragment) fragmentManager.findFragmentByTag(savedInstanceState
                    .getString(FRAG_USER_TAG));
        }

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (mixcDiscoveryFragment == null) {
            mixcDiscoveryFragment = new MixcDiscoveryFragment();
        }


        if (mixcNewMarketFragment == null) {
            mixcNewMarketFragment = new MixcNewMarketFragment();
        }


        if (userCenterFragment == null) {
            userCenterFragment = new UserCenterFragment();
        }

        // The order here defines the HOME_* positions used by the tabs, the adapter and
        // onSaveInstanceState().
        fragments = new ArrayList<Fragment>(4);
        fragments.add(homeFragment);
        fragments.add(mixcDiscoveryFragment);
        fragments.add(mixcNewMarketFragment);
        fragments.add(userCenterFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getTag() returns the tag the FragmentManager gave each fragment when the pager added it;
        // a fragment that was never added has a null tag.
        super.onSaveInstanceState(outState);
        //保存fragment
        outState.putString(FRAG_HOME_TAG, fragments.get(HOME_INDEX).getTag());
        outState.putString(FRAG_TIME_TAG, fragments.get(HOME_MIXCTIME).getTag());
        outState.putString(FRAG_MARKET_TAG, fragments.get(HOME_MIXC_MARKET).getTag());
        outState.putString(FRAG_USER_TAG, fragments.get(HOME_USERCENTER).getTag());
    }

    /**
     * @Description: 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this);
    }

    private void initTabs() {
        contentPager = (ViewPager) $(R.id.vp_content);
        tabContainer = (FrameLayout) $(R.id.fl_tab);
        // A limit of 4 covers every other page, so none of the four fragments is destroyed when
        // switching tabs.
        contentPager.setOffscreenPageLimit(4);
        contentPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        tabTitles = new String[]{ResourceUtils.getString(this, R.string.home_home), ResourceUtils.getString(this, R
                .string.home_mixc_discover), ResourceUtils.getString(this, R.string.home_mixc_market), ResourceUtils
                .getString(this, R.string.home_user_center)};
        // Tabs are placed by hand in a FrameLayout along the bottom, each a quarter of the screen
        // wide and 48 dp tall. For example, a 1080 px screen gives 270 px tabs at left margins 0,
        // 270, 540 and 810.
        int tabWidth = (int) (ScreenUtils.getScreenWidth() / 4.0f);
        int tabHeight = ScreenUtils.dp2px(48.0f);
        for (int i = 0; i < tabTitles.length; i++) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(tabWidth, tabHeight);
            lp.leftMargin = (tabWidth * i);
            lp.gravity = Gravity.BOTTOM;
            tabContainer.addView(createTabView(i), lp);
        }

        // Runs after the loop, so every tabViews slot is already filled.
        selectInitialTab();
    }

    /**
     * On a fresh start (savedState is null) this always selects tab 0. After a restore it selects
     * the last fragment whose user-visible hint is true, e.g. hints false, false, true, false give
     * tab 2. If no hint is true it falls back to tab 0.
     */
    private void selectInitialTab() {
        // 如果全部fragment都是不显示的，默认选中第一个tab。
        // 否则，选中可见的那个tab
        int selectedTab = 0;
        boolean allInvisible = true;
        for (int i = 0; i < fragments.size(); i++) {
            boolean visible = fragments.get(i).getUserVisibleHint();
            if (visible) {
                selectedTab = i;
            }
            allInvisible = allInvisible && !visible;
        }
        if (allInvisible || savedState == null) {
            selectTab(0);
        } else {
            selectTab(selectedTab);
        }

    }


    /**
     * Inflates one tab, stores it in tabViews and tags it with its Integer index, which
     * tabClickListener reads back to learn which tab was tapped.
     */
    private View createTabView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabTitles[index]);
        imageView.setImageResource(tabIcons[index]);
        tabViews[index] = view;
        view.setTag(Integer.valueOf(index));
        view.setOnClickListener(tabClickListener);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only an intent carrying the index extra is consumed; any other intent stays in
        // pendingIntent until a newer one replaces it.
        if (pendingIntent != null) {
            if (pendingIntent.hasExtra(INDEX)) {
                // An index outside 0..3 makes selectTab() throw, and the exception is swallowed
                // here.
                try {
                    selectTab(pendingIntent.getIntExtra(INDEX, HOME_INDEX));
                } catch (Exception e) {
                }
                pendingIntent = null;
            }
        }
        // Runs on every resume, so the dot reflects the latest stored user info each time the
        // activity returns.
        updateRedPoint();
    }

    /**
     * Serves pages from the shared fragments list. FragmentPagerAdapter calls getItem() only for
     * positions it has no fragment for yet, so restored fragments are kept.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            selectTab(index);
            // Reports a statistics event with the tapped tab's title; only taps reach this line,
            // not selections made in code.
            StatisticsUtils2.onEvent(HomeActivity.this, "TY1000", "tabName", tabTitles[index]);
        }
    };

    /**
     * Clears the selected state of every tab view, marks the chosen one and moves the pager there
     * without a scroll animation; index must be in 0..3.
     */
    private void selectTab(int index) {
        for (View v : tabViews) {
            v.setSelected(false);
        }
        tabViews[index].setSelected(true);
        contentPager.setCurrentItem(index, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MallStatusManager singleton together with this activity.
        MallStatusManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param index {@link #HOME_INDEX},{@link #HOME_MIXC_MARKET},{@link #HOME_USERCENTER}
     * @Description: 进入主页
     */
    public static void enterHomeActivity(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing HomeActivity in the task.
        // onResume() applies the index extra only when this intent arrives through onNewIntent().
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored for onResume(), which runs after onNewIntent() and applies the index.
        pendingIntent = intent;
        if (pendingIntent.hasExtra(EXIT_APP)) {
            onBack();
        }
    }

    /**
     * Hides the user-center dot when there is neither a bubble count nor order-bubble info.
     * Otherwise the dot shows if the count parses to a non-zero number or the order bubbles report
     * a red point. For example, count "3" shows it, while count "0" with no order red point hides
     * it. Any exception, such as a count that is not a number, ends in the catch, which hides the
     * dot.
     */
    private void updateRedPoint() {
        UserInfoModel userInfo = PreferenceUtils.getUserInfo(this);
        if (TextUtils.isEmpty(userInfo.getBubblesCount()) && userInfo.getOrderBubbles() == null) {
            tabViews[HOME_USERCENTER].findViewById(R.id.iv_red_point).setVisibility(View.GONE);
        } else {
            try {
                if (null != tabViews && null != tabViews[HOME_USERCENTER]) {
                    if ((TextUtils.isEmpty(userInfo.getBubblesCount()) || Integer.parseInt(userInfo.getBubblesCount()) == 0)
                            && !userInfo.getOrderBubbles().isHasRedPoint()) {
                        tabViews[HOME_USERCENTER].findViewById(R.id.iv_red_point).setVisibility(View.GONE);
                    } else {
                        tabViews[HOME_USERCENTER].findViewById(R.id.iv_red_point).setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                if (null != tabViews && null != tabViews[HOME_USERCENTER]) {
                    tabViews[HOME_USERCENTER].findViewById(R.id.iv_red_point).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * One-shot badge: while the mixcTimeNeedNew preference is true, this shows the new image on
     * tab 1 and clears the flag, so any later call hides it.
     */
    public void showMixcTimeRedPoint() {
        if (tabViews != null && tabViews[HOME_MIXCTIME] != null) {
            ImageView redPointIv = (ImageView) tabViews[HOME_MIXCTIME].findViewById(R.id.iv_red_point);
            if (PreferenceUtils.getBoolean(this, "mixcTimeNeedNew")) {
                redPointIv.setVisibility(View.VISIBLE);
                redPointIv.setImageResource(R.mipmap.mixc_time_new);
                PreferenceUtils.putBoolean(this, "mixcTimeNeedNew", false);
            } else {
                redPointIv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        updateRedPoint();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // A first press, or one 2000 ms or more after the last, only shows the toast and is
            // consumed. A second press sooner exits, e.g. presses at 10000 and 11500 ms differ by
            // 1500. Math.abs means a clock moved backwards still gives a positive gap.
            if (lastBackPressTime == 0 || Math.abs(now - lastBackPressTime) >= 2000) {
                ToastUtils.toast(this, getString(R.string.press_again_to_exit,
                        getString(R.string.app_name)));
                lastBackPressTime = now;
                return true;
            } else {
                // Reports the exit to statistics and finishes, then passes the key on to the
                // default handling.
                StatisticsUtils.onExit(UrlUtils.get());
                onBack();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
