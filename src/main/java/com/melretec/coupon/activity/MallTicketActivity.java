/*
 * Hosts three ticket-list tabs in a ViewPager, each a MallTicketListFragment given its own state
 * string. Fragment tags are saved in onSaveInstanceState so a recreated activity reuses the
 * restored fragments instead of adding duplicates. The title shows the current mall name, and a
 * mall switch reported through CouponEventManager with code 1 updates the title and reloads every
 * tab.
 */
package com.melretec.coupon.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.smoothTitleView.SmoothTitleView;
import com.melretec.coupon.R;
import com.melretec.coupon.fragment.MallTicketListFragment;

import java.util.ArrayList;

/**
 * 我的券
 *
 */
@Deprecated
public class MallTicketActivity extends BaseActivity implements CouponEventManager.CouponEventListener {

    /**
     * 标题resId
     */
    public int[] titleResIds = new int[]{R.string.mall_ticket_unuse
            , R.string.mall_ticket_used, R.string.mall_ticket_expired
    };
    /**
     * Index-aligned with titleResIds; each value becomes the "ticket_state" argument of the
     * fragment at the same index.
     */
    public String[] ticketStates = new String[]{"0", "1", "2"};

    public ViewPager viewPager;
    public SmoothTitleView titleView;

    /**
     * 标签
     */
    public static final String FRAGMENT_TAG_KEY = "fragment_tag";
    /**
     * 切换页面的key
     */
    public static final String INDEX_KEY = "index";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_ticket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so the bundle is already in the field for any code run
        // from within it that reads savedBundle.
        this.savedBundle = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    public final void init() {
        titleView = (SmoothTitleView) $(R.id.title_view);
        viewPager = (ViewPager) $(R.id.vp);

        ArrayList<String> titles = new ArrayList<>(3);
        for (int i = 0; i < titleResIds.length; i++) {
            titles.add(getString(titleResIds[i]));
        }

        titleView.setTitles(titles);
        titleView.setupWithViewPager(viewPager);
        // Uses the saved bundle once, then clears it so later calls build fresh fragments instead
        // of looking up stale tags.
        createFragments(savedBundle);

        // 保存的状态只用于第一次创建fragment
        savedBundle = null;
        // A limit equal to the tab count keeps every tab's fragment alive while switching.
        viewPager.setOffscreenPageLimit(titleResIds.length);
        viewPager.setAdapter(new MallTicketPagerAdapter(getSupportFragmentManager()));

        int index = 0;
        // A missing or non-numeric extra makes Integer.valueOf throw, and the index falls back to
        // 0. Values outside 0..2 are also reset: "1" selects the second tab, "5" the first.
        String indexStr = getIntent().getStringExtra("pageIndex");
        try {
            index = Integer.valueOf(indexStr);
        } catch (Exception e) {
            index = 0;
        }
        if (index > 2 || index < 0) {
            index = 0;
        }
        // Jumps straight to the tab without a scroll animation.
        viewPager.setCurrentItem(index, false);

    }

    @Override
    public void initView() {
        initTitleBar();
        init();
    }

    public ArrayList<MallTicketListFragment> fragments;

    public Bundle savedBundle;

    public final void createFragments(Bundle savedInstanceState) {
        fragments = new ArrayList<>(3);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < titleResIds.length; i++) {
            // The tag is looked up under FRAGMENT_TAG_KEY plus the index, matching the keys
            // written in onSaveInstanceState. A new fragment is created only if the lookup fails.
            MallTicketListFragment fragment = savedInstanceState == null ? null : (MallTicketListFragment) fm.findFragmentByTag(savedInstanceState.getString(FRAGMENT_TAG_KEY + String.valueOf(i)));
            if (fragment == null) {
                fragment = new MallTicketListFragment();
                Bundle arguments = new Bundle();
                arguments.putString("ticket_state", ticketStates[i]);
                fragment.setArguments(arguments);
            }
            fragments.add(fragment);
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.park_car_arrow_down);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        mTitleBarLayout.mTitleTextTv.setCompoundDrawables(null, null, rightDrawable, null);
        mTitleBarLayout.mTitleTextTv.setCompoundDrawablePadding(ScreenUtils.dp2px(2.0F));
        // Registered here and removed in onDestroy.
        CouponEventManager.getInstance().addListener(this);
        initTitleView(((MallService) ARouter.newInstance().findServiceByName("mallService")).getMallName(), true, false);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes one tag per fragment index. This needs fragments to have been built by init.
        for (int i = 0; i < fragments.size(); i++) {
            outState.putString(FRAGMENT_TAG_KEY + String.valueOf(i), fragments.get(i).getTag());
        }
    }

    public class MallTicketPagerAdapter extends CollectionPagerAdapter {

        public MallTicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    public void onSwitchMallStatus(int code, String message) {
        // Only code 1 acts: the title is re-read and each tab shows its loading view and then
        // refreshes.
        if (code == 1) {
            updateTitle();
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).showLoadingView();
                fragments.get(i).onRefresh();
            }
        }
    }

    @Override
    public void onTitleClick() {
        RouterNavigator.openMallList(true);
    }

    /**
     * 更新标题
     */
    public final void updateTitle() {
        // Reads the mall name from the service registered as "mallService", the same source
        // initTitleBar uses.
        String title = ((MallService) ARouter.newInstance().findServiceByName("mallService")).getMallName();
        mTitleBarLayout.setTitleText(title);
    }

}
