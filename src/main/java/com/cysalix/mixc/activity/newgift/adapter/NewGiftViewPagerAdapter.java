/*
 * Supplies ViewPager pages from a list owned by the caller; the list is held by reference, so
 * getCount follows it and callers must notify after changing it.
 */
package com.cysalix.mixc.activity.newgift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class NewGiftViewPagerAdapter extends FragmentStatePagerAdapter {

    private List fragments;

    public NewGiftViewPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, or this cast fails.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
