package com.cysalix.mixc;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter for the tabbed list screens; the screen supplies getCount and getItem from its own
 * fragment list. The pager tells each page whether it is the one shown (setUserVisibleHint), which
 * the lazily loading list fragments wait for.
 */
public abstract class CollectionPagerAdapter extends FragmentPagerAdapter {

    public CollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
