package com.cysalix.mixc;

import android.view.View;

/**
 * Touch interception for feed lists: a feed list leaves touches to its parent.
 */
public final class InterceptUtils {

    private InterceptUtils() {
    }

    public static boolean shouldIntercept(View view) {
        return false;
    }
}
