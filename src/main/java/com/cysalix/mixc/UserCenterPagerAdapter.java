/*
 * Serves a fixed array of pre-built child list fragments to a pager, with titles from a parallel
 * array. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed, and the others
 * stay at most started.
 */
package com.cysalix.mixc;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

/**
 * Pages of the user centre's tab feed: one child list fragment per tab title.
 */
public class UserCenterPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final BaseChildListFragment[] fragments;

    public UserCenterPagerAdapter(FragmentManager fm, String[] titles, BaseChildListFragment[] fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public BaseChildListFragment getItem(int position) {
        return fragments[position];
    }

    public BaseChildListFragment[] getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than fragments: with 3 fragments and 2 titles, position 2 gets an
        // empty title.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
