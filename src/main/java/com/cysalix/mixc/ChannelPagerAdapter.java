/*
 * ViewPager2 adapter that hands out ready-made channel list fragments by position.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;

import java.util.List;

/**
 * Pages of the home channel card: one channel list a page.
 */
public class ChannelPagerAdapter extends FragmentStateAdapter {

    public final List<BaseChildListFragment> fragments;

    public ChannelPagerAdapter(@NonNull FragmentActivity activity, List<BaseChildListFragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Gives back the stored fragment instance instead of creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages, so createFragment is never called on it.
        return fragments == null ? 0 : fragments.size();
    }
}
