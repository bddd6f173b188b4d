package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list row holding tabs over a pager of child list fragments (the nested-scroll list's last row):
 * the subclass gives the fragments and their titles; the row passes the parent list's scrolling on
 * to the current fragment.
 */
public abstract class BaseTabView<M, F extends BaseChildListFragment> extends BaseRecyclerViewHolder<M> implements PlaybackController {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /** Holds the row's own filters (addSelectView) when showSelectView is set. */
    public LinearLayout selectViewContainer;
    public boolean showSelectView;
    public boolean initFlag;
    public F currentFragment;
    public ItemClickListener tabCallback;
    public int listStyle;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public BaseTabView(ViewGroup parent, int layoutId, ItemClickListener tabCallback) {
        super(parent, layoutId);
        this.tabCallback = tabCallback;
    }

    public abstract F[] getFragments();

    public abstract String[] getTabTitles();

    @Override
    public void initView() {
        tabLayout = $(com.melretec.mixcmarket.R.id.tab_layout);
        viewPager = $(com.melretec.mixcmarket.R.id.view_pager);
        selectViewContainer = $(com.melretec.mixcmarket.R.id.select_view_container);
        if (showSelectView) {
            addSelectView();
        }
    }

    /** The filters shown above the pager; nothing by default. */
    public void addSelectView() {
    }

    @Override
    public void setData(M data) {
        if (getFragments() == null || getFragments().length == 0) {
            return;
        }
        setupPager();
    }

    public void setupPager() {
        final F[] fragments = getFragments();
        viewPager.setAdapter(new ChannelPagerAdapter((FragmentActivity) getContext(), new ArrayList<>(Arrays.asList(fragments))));
        viewPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getTabTitles()[position])).attach();
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentFragment = fragments[position];
                trackTabClick(position);
                refreshCurrentList();
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        int initial = getInitialTab();
        currentFragment = fragments[initial >= 0 && initial < fragments.length ? initial : 0];
        viewPager.setCurrentItem(initial >= 0 && initial < fragments.length ? initial : 0, false);
    }

    /** The tab opened first; the first by default. */
    public int getInitialTab() {
        return 0;
    }

    /** Brings the shown list in line with the row's filters; nothing by default. */
    public void refreshCurrentList() {
    }

    public void trackTabClick(int position) {
    }

    /** The page's login state changed: the shown list loads again. */
    public void refreshTabs() {
        refreshCurrentList();
    }

    /** The height of the tabs and filters above the lists. */
    public int getTopSpace() {
        return tabLayout.getHeight() + selectViewContainer.getHeight();
    }

    public F getCurrentFragment() {
        return currentFragment;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    @Override
    public void seekTo(int positionMills) {
        if (currentFragment != null) {
            currentFragment.seekTo(positionMills);
        }
    }

    @Override
    public int getItemTop() {
        return currentFragment != null ? currentFragment.getItemTop() : 0;
    }

    @Override
    public void setVolume(int volume) {
        if (currentFragment != null) {
            currentFragment.setVolume(volume);
        }
    }

    @Override
    public void release() {
        if (currentFragment != null) {
            currentFragment.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return currentFragment != null && currentFragment.isPlaying();
    }

    @Override
    public boolean isReady() {
        return currentFragment != null && currentFragment.isReady();
    }

    @Override
    public void setRange(int startMills, int endMills) {
        if (currentFragment != null) {
            currentFragment.setRange(startMills, endMills);
        }
    }

    @Override
    public boolean isPlayable(int positionMills, int durationMills) {
        return currentFragment != null && currentFragment.isPlayable(positionMills, durationMills);
    }
}
