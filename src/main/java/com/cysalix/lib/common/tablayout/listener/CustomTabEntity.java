package com.cysalix.lib.common.tablayout.listener;

/**
 * One tab of a {@link com.cysalix.lib.common.tablayout.CommonTabLayout}: its title and the icons it
 * shows when selected and when not (0 for no icon).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
