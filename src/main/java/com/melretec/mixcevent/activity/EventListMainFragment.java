/*
 * A two-tab container that pairs a ViewPager with a SlidingTabLayout. Index 0 holds
 * EventListNowFragment and index 1 EventListFutureFragment, and each takes its title from
 * pageTitles at the same index. Page swipes and tab taps both end in switchPage, which moves the
 * pager, records currentPosition and calls refreshData. Each page selection is also sent as a
 * resource_click tracking record.
 */
package com.melretec.mixcevent.activity;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.mixc.StatisticsHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.fragment.EventListFutureFragment;
import com.melretec.mixcevent.fragment.EventListNowFragment;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 活动列表，分为进行中与未开始两个页面
 */
@Router(path = "/events")
public class EventListMainFragment extends BaseFragment {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * The adapter shares this list, so its order is the tab order and must match pageTitles.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public EventPagerAdapter pagerAdapter;
    /**
     * Resolved once when the fragment is constructed; index 0 is the "now" title and index 1 the
     * "future" title.
     */
    public String[] pageTitles = new String[]{BaseCommonLibApplication.getInstance().getResources().getString(R.string.event_event_list_title_now),
            BaseCommonLibApplication.getInstance().getResources().getString(R.string.event_event_list_title_future)
    };
    public int currentPosition = 0;//当前页的下标

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_event_list;
    }

    @Override
    public String getPageTitle() {
        return "活动";
    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    public void initTabs() {
        fragments.add(new EventListNowFragment());
        fragments.add(new EventListFutureFragment());
        tabLayout = (SlidingTabLayout) $(R.id.table_layout);
        viewPager = (ViewPager) $(R.id.viewpager_mixc_event_list_main);
        // The adapter stores the same list and array references, not copies.
        pagerAdapter = new EventPagerAdapter(getChildFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabSpaceEqual(true);
        // The tabs are bound after the adapter is set and use the same titles array.
        tabLayout.setViewPager(viewPager, pageTitles);
        pagerAdapter.notifyDataSetChanged();
        // A limit of fragments.size(), here 2, keeps both pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        // Registered after the initial selection of page 0, so this listener neither switches nor
        // tracks that selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int position) {

            }

            @Override
            public void onPageSelected(int pos) {
                // A tab tap also lands here when switchPage's setCurrentItem changes the page, so
                // taps are tracked too and switchPage runs a second time with the same position.
                switchPage(pos);
                trackPageSelected(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchPage(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 切换页面
     */
    public final void switchPage(int pos) {
        // Asking for the page already shown does not move the pager, so the second call from a tab
        // tap does not move it again.
        viewPager.setCurrentItem(pos);
        currentPosition = pos;
        refreshData();
    }

    /**
     * Empty here, so the refreshData call in switchPage has no effect unless a subclass overrides
     * it.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Returns the same fragment instances held in the list; a null list gives a count of 0.
     */
    public class EventPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public List<BaseFragment> fragments;
        public String[] pageTitles;

        public EventPagerAdapter(FragmentManager fm, List<BaseFragment> mFramgents, String[] titles) {
            super(fm);
            this.fragments = mFramgents;
            this.pageTitles = titles;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * 记录切换页面的操作
     *
     * @param position 页面下标，从0开始
     */
    public final void trackPageSelected(int position) {
        HashMap<String, Object> trackData = new HashMap<>();
        trackData.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        trackData.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_second_bar));
        trackData.put("resource_content_name", pageTitles[position]);
        if (getActivity().getClass().getName().equals("com.melretec.main.activity.HomeActivity")) {
            trackData.put("page_name", "发现");
        }
        trackData.put("resource_rank", position + 1);
        StatisticsHelper.trackEventMap("resource_click", trackData);
    }

}
