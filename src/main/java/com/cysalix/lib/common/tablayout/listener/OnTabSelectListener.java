package com.cysalix.lib.common.tablayout.listener;

/**
 * Told when the user taps a tab of a tab layout.
 */
public interface OnTabSelectListener {

    /**
     * A tab other than the current one was tapped and is now current.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);
}
