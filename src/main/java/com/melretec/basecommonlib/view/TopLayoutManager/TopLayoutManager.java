/*
 * A LinearLayoutManager whose smooth scrolls end with the target item's start lined up with the
 * list's start. Each smoothScrollToPosition call builds a new scroller, and its fit distance
 * ignores the snap preference.
 */
package com.melretec.basecommonlib.view.TopLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时把目标项停在列表顶部
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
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
            // Returns the distance from the item's start to the visible area's start. An item
            // starting at 500 in a box starting at 0 gives -500, which moves the item up by 500.
            return boxStart - viewStart;
        }
    }
}
