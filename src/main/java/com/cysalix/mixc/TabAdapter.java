package com.cysalix.mixc;

import com.melretec.basecommonlib.view.verticaltablayout.widget.ITabView;

/**
 * What a VerticalTabLayout shows: how many tabs, and each tab's badge, icon, title and
 * background (0 for none).
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabColumnTitle getTitle(int position);

    int getBackground(int position);
}
