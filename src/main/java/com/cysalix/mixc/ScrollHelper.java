package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a vertical fling on to a list.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    public static void fling(RecyclerView recyclerView, int velocityY) {
        recyclerView.fling(0, velocityY);
    }
}
