/*
 * Serves a fixed array of fragments as pages, taking titles from a parallel array matched by
 * index.
 */
package com.cysalix.mixc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 标签页适配器：按顺序给出标签标题和对应的页面
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null rather than an error. With three fragments and two titles,
        // position 2 has no title, and a null titles array gives none at all.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
