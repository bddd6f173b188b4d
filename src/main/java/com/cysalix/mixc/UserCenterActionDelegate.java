package com.cysalix.mixc;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What the user centre's list items ask of the page that holds them.
 */
public interface UserCenterActionDelegate {

    String getPageName();

    FragmentManager getChildFragmentManager();

    /** The page's list, whose height the tab-feed item fills. */
    RecyclerView getRecyclerView();

    /** A module has bound its data; it need not fetch again until the page asks. */
    void resetNeedRefresh();

    int findLastVisibleItemPosition();

    /** Whether modules should (re)bind their data. */
    boolean isNeedRefresh();

    void onHeaderHiddenChanged(boolean hidden);
}
