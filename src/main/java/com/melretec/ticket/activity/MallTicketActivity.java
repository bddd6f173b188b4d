/*
 * Shows a mall's tickets in three swipeable tabs, one list fragment per ticket state code "0", "1"
 * and "2". initView builds the title bar, then the pager: the tab titles come from titleResIds and
 * the fragments from createFragments. On recreation, createFragments reuses the fragments whose
 * tags onSaveInstanceState stored, so the pager does not get duplicates. The activity listens for
 * mall changes from registration in initTitleBar until onDestroy. When a change reports status 1,
 * it renames the title and reloads every tab.
 */
package com.melretec.ticket.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.CouponNavigator;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.MallChangeNotifier;
import com.melretec.basecommonlib.utils.ScreenUtils;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.view.smoothTitleView.SmoothTitleView;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.fragment.MallTicketListFragment;

import java.util.ArrayList;

@Router(path = "/coupon/mallTicket?pageIndex=%1$s")
public class MallTicketActivity extends BaseActivity implements MallChangeNotifier.OnMallChangeListener {

    /**
     * titleResIds and ticketStates are parallel arrays: index i gives both the tab title and the
     * state code passed to that tab's fragment, so they must keep the same length and order.
     */
    private int[] titleResIds = {AppResources.StringRes.mall_ticket_unuse, AppResources.StringRes.mall_ticket_used, AppResources.StringRes.mall_ticket_expired};
    private String[] ticketStates = {"0", "1", "2"};
    private ArrayList<MallTicketListFragment> fragments;
    private static final String INDEX_KEY = "index";
    private static final String FRAGMENT_TAG_KEY = "fragment_tag";
    private Bundle savedState;
    private SmoothTitleView titleView;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_mall_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept in a field, set before super.onCreate runs, so that initPager can hand the restored
        // bundle to createFragments.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initPager();
    }

    private void initPager() {
        titleView = $(AppResources.IdRes.title_view);
        viewPager = $(AppResources.IdRes.vp);
        ArrayList<String> titles = new ArrayList<>(3);
        for (int tempTitleResId : titleResIds) {
            titles.add(getString(tempTitleResId));
        }
        titleView.setTitles(titles);
        titleView.bindViewPager(viewPager);
        createFragments(savedState);
        // Cleared once consumed, so any later createFragments call builds fresh fragments instead
        // of looking up old tags.
        savedState = null;
        // A limit equal to the tab count keeps all three fragments alive, so onMallChange reaches
        // pages the user has not just viewed.
        viewPager.setOffscreenPageLimit(titleResIds.length);
        viewPager.setAdapter(new TicketPagerAdapter(getSupportFragmentManager()));

        // Parses the routed pageIndex: "1" opens the second tab. A missing or non-numeric value
        // makes Integer.valueOf throw, leaving 0, and "5" falls outside 0..2 and is also reset to
        // 0.
        String pageIndex = getIntent().getStringExtra("pageIndex");
        int targetIndex = 0;
        try {
            targetIndex = Integer.valueOf(pageIndex);
        } catch (Exception e) {
        }
        if (targetIndex > 2 || targetIndex < 0) {
            targetIndex = 0;
        }
        viewPager.setCurrentItem(targetIndex, false);
    }

    private class TicketPagerAdapter extends FragmentPagerAdapter {

        public TicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, AppResources.IconRes.park_car_arrow_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTitleBarLayout.mTitleTextTv.setCompoundDrawables(null, null, drawable, null);
        mTitleBarLayout.mTitleTextTv.setCompoundDrawablePadding(ScreenUtils.dp2px(2.0F));
        // Paired with the unregister in onDestroy.
        MallChangeNotifier.getInstance().register(this);
        initTitleView(SharePrefUtils.getString(this, "mallName", ""), true, false);
    }

    private void createFragments(Bundle savedState) {
        fragments = new ArrayList<>(3);
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < titleResIds.length; i++) {
            // Looks up the saved tag under a key such as "fragment_tag0" for i = 0. A missing
            // bundle or a tag that no longer resolves yields null, and a new fragment is created
            // with its state argument.
            MallTicketListFragment fragment = savedState == null ? null : (MallTicketListFragment) fragmentManager.findFragmentByTag(savedState.getString(FRAGMENT_TAG_KEY.concat(String.valueOf(i))));
            if (fragment == null) {
                fragment = new MallTicketListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ticket_state", ticketStates[i]);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < fragments.size(); i++) {
            // Stores each fragment's current tag under the same per-index key that createFragments
            // reads back.
            outState.putString(FRAGMENT_TAG_KEY.concat(String.valueOf(i)), fragments.get(i).getTag());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallChangeNotifier.getInstance().unregister(this);
    }

    @Override
    public void onTitleClick() {
        CouponNavigator.openMallSelect(true);
    }

    private void refreshTitle() {
        String mallName = SharePrefUtils.getString(this, "mallName", "");
        mTitleBarLayout.setTitleText(mallName);
    }

    @Override
    public void onMallChange(int status, String msg) {
        // Only status 1 triggers a refresh; other statuses are ignored.
        if (status == 1) {
            refreshTitle();
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).showLoadingView();
                fragments.get(i).onRefresh();
            }
        }
    }

}
