/*
 * Keeps a fixed list of fragments in step with a vertical tab layout. A listener registered at
 * construction rebuilds the fragment transaction on every tab selection, treating the fragment at
 * the selected position as the current one. The four-argument constructor also adds fragments to
 * containerResId and applies the selection immediately; the three-argument one waits for the first
 * tab selection. After release drops every reference, further calls throw NullPointerException.
 */
package com.cysalix.mixc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melretec.basecommonlib.view.verticaltablayout.VerticalTabLayout;
import com.melretec.basecommonlib.view.verticaltablayout.widget.TabView;

import java.util.List;

/**
 * 垂直的tabLayout fragment切换
 */
public class VerticalTabFragmentSwitcher {
    public FragmentManager fragmentManager;
    public VerticalTabLayout tabLayout;
    public int containerResId;
    public List<Fragment> fragments;
    public VerticalTabLayout.OnTabSelectedListener tabListener;

    /**
     * add fragment
     */
    public VerticalTabFragmentSwitcher(FragmentManager fragmentManager, int containerResId, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        // Delegation runs first and registers the listener. containerResId is then set before
        // showSelectedFragment, because that call reads it to decide whether to add new fragments.
        this(fragmentManager, fragments, tabLayout);
        this.containerResId = containerResId;
        showSelectedFragment();
    }

    /**
     * hide/show fragment
     */
    public VerticalTabFragmentSwitcher(FragmentManager fragmentManager, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;
        tabListener = new TabSelectionListener();
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * 显示选中的fragment , 隐藏其他fragment
     */
    public void showSelectedFragment() {
        FragmentTransaction transaction = fragmentManager.u();
        int index = tabLayout.getSelectedTabPosition();
        //从fragment manager中拿到的fragment
        List<Fragment> managerFragments = fragmentManager.I0();
        Fragment currentFragment;
        for (int i = 0; i < fragments.size(); i++) {
            currentFragment = fragments.get(i);
            //从fragment manager中拿到的fragment列表中没有的新的fragment,add
            if (managerFragments == null || !managerFragments.contains(currentFragment)) {
                // A containerResId of 0, as left by the three-argument constructor, skips this
                // step for fragments the manager does not hold yet.
                if (containerResId != 0) {
                    transaction.b(containerResId, currentFragment);
                }
            }
            // A position past the end selects the last fragment; with 3 fragments, position 5
            // picks index 2. A position of -1 matches no index, so every fragment takes the else
            // branch.
            if ((fragments.size() > index && i == index)
                    || (fragments.size() <= index && i == fragments.size() - 1)) {
                transaction.P(currentFragment);
            } else {
                transaction.u(currentFragment);
            }
        }
        transaction.m();
        fragmentManager.n0();
    }

    /**
     * 释放
     */
    public void release() {
        FragmentTransaction transaction = fragmentManager.u();
        for (Fragment fragment : fragments) {
            transaction.x(fragment);
        }
        transaction.m();
        fragmentManager.n0();
        fragmentManager = null;
        fragments = null;
        // The listener is removed while tabLayout is still set; nulling tabLayout first would
        // throw NullPointerException here.
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = null;
        tabLayout = null;
    }

    public class TabSelectionListener implements VerticalTabLayout.OnTabSelectedListener {

        /**
         * Reselecting the current tab runs no transaction.
         */
        @Override
        public void onTabReselected(TabView tab, int position) {

        }

        @Override
        public void onTabSelected(TabView tab, int position) {
            showSelectedFragment();
        }
    }

}
