package com.cysalix.mixc;

import com.melretec.mixcmarket.view.MixcGiftMainRecyclerView;

/**
 * What the gift home's tab row asks its page: the tab to open first and the page's list.
 */
public interface ItemClickListener {

    /** The tab index to open first, as text (null or not a number: the first tab). */
    String getTabIndex();

    MixcGiftMainRecyclerView getGiftRecyclerView();
}
