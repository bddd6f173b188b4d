/*
 * Pages backed by a fixed list of fragments: position n shows the list's n-th fragment, and the
 * page count is the list's size.
 */
package com.cysalix.mixc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a view pager, one fragment a page, in the list's order.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied; after changing the list, the owner must call
     * notifyDataSetChanged.
     */
    private final List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
