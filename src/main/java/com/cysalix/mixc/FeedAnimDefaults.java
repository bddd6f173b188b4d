package com.cysalix.mixc;

import android.view.View;

/**
 * Card animations in feed lists are off unless a list turns them on.
 */
public final class FeedAnimDefaults {

    private FeedAnimDefaults() {
    }

    public static boolean isEnableFeedAnim(View feedList) {
        return false;
    }
}
