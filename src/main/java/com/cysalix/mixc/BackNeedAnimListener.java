package com.cysalix.mixc;

/**
 * Told whether a list has scrolled past its head, so that the page shows its bottom buttons.
 */
public interface BackNeedAnimListener {

    void onPageVisible(boolean visible);
}
