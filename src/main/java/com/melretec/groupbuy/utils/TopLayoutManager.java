/*
 * Replaces the stock smooth scroll with a LinearSmoothScroller subclass. Each call builds a fresh
 * scroller for the requested position, and its only change is the distance moved once the target
 * view is laid out.
 */
package com.melretec.groupbuy.utils;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Smooth-scrolls the target item to the top of the list.
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The RecyclerView.State argument is not used; only the target position is passed to the
        // scroller.
        TopSmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // viewEnd, boxEnd and snapPreference are ignored, so the view's start always lands on
            // the box's start. E.g. viewStart 300 with boxStart 0 gives -300, moving the view 300
            // px toward the start.
            return boxStart - viewStart;
        }
    }
}
