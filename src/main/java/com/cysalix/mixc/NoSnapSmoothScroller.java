/*
 * Smooth scroller whose target view, on both the horizontal and vertical axes, ends aligned with
 * the start edge of the RecyclerView.
 */
package com.cysalix.mixc;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class NoSnapSmoothScroller extends LinearSmoothScroller {

    public NoSnapSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

}
