/*
 * Reports RecyclerView items as exposed when more than half of the item shows along the list's
 * orientation. checkVisibleItems asks the layout manager for the visible position range and checks
 * each item view. Positions that pass go into a fresh map, and an exposure is reported only for
 * positions missing from the previous pass's map, which the fresh map then replaces. bind or
 * setListener must supply a listener before checkVisibleItems runs, because every checked item is
 * reported to it without a null check.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.utils.LogUtil;

public class ExposureTracker {
    public RecyclerView recyclerView;
    public ExposureListener listener;
    public boolean enabled = true;
    /**
     * Positions found exposed in the last completed pass, keyed and valued by position; used to
     * report each new exposure only once.
     */
    public SparseArray<Integer> visibleItems = new SparseArray<>();

    public interface ExposureListener {
        void onItemExposure(boolean isExposure, int position);
    }

    /**
     * Expects non-empty arrays. It returns the smallest first and largest last position across
     * spans, e.g. firsts {3,1} and lasts {8,10} give {1,10}.
     */
    public static int[] mergeRange(int[] firsts, int[] lasts) {
        int minFirst = firsts[0];
        int maxLast = lasts[0];
        for (int i = 1; i < firsts.length; i++) {
            if (minFirst > firsts[i]) {
                minFirst = firsts[i];
            }
        }
        for (int i = 1; i < lasts.length; i++) {
            if (maxLast < lasts[i]) {
                maxLast = lasts[i];
            }
        }
        return new int[]{minFirst, maxLast};
    }

    public static int[] getGridVisibleRange(GridLayoutManager layoutManager) {
        int[] range = new int[2];
        range[0] = layoutManager.findFirstVisibleItemPosition();
        range[1] = layoutManager.findLastVisibleItemPosition();
        return range;
    }

    public static int[] getLinearVisibleRange(LinearLayoutManager layoutManager) {
        int[] range = new int[2];
        range[0] = layoutManager.findFirstVisibleItemPosition();
        range[1] = layoutManager.findLastVisibleItemPosition();
        return range;
    }

    public static int[] getStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        // One slot per span, because staggered grids report a first and last visible position for
        // each span.
        int[] firsts = new int[layoutManager.getSpanCount()];
        int[] lasts = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firsts);
        layoutManager.findLastVisibleItemPositions(lasts);
        return mergeRange(firsts, lasts);
    }

    public void checkVisibleItems() {
        // Rebuilt each pass, so a position that scrolls away drops out and counts as a new
        // exposure when it returns.
        SparseArray<Integer> visibleItemList = new SparseArray<>();
        // If the list itself is hidden or fully clipped, nothing is reported and visibleItems
        // keeps its old contents.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int[] range = new int[2];

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Stays -1 for other layout managers, and -1 fails both orientation checks, so
                // such items are never counted as exposed.
                int orientation = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    range = getLinearVisibleRange((LinearLayoutManager) layoutManager);
                    LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
                    orientation = llManager.getOrientation();
                } else if (layoutManager instanceof GridLayoutManager) {
                    range = getGridVisibleRange((GridLayoutManager) layoutManager);
                    GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                    orientation = gridManager.getOrientation();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    range = getStaggeredVisibleRange((StaggeredGridLayoutManager) layoutManager);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    orientation = staggeredGridLayoutManager.getOrientation();
                }
                if (range == null || range.length < 2) {
                    return;
                }
                // Both ends are inclusive, so every position from first to last visible gets
                // checked.
                for (int i = range[0]; i <= range[1]; i++) {
                    View view = layoutManager.findViewByPosition(i);
                    checkItemExposure(view, i, orientation, visibleItemList);
                }
                // Replaced only when the whole pass finishes without an exception.
                visibleItems = visibleItemList;

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getMessage());
            }
        }
    }

    public final void checkItemExposure(View itemView, int position, int orientation, SparseArray<Integer> visibleItemList) {
        // Views that are null, hidden or fully clipped are skipped without any callback.
        if (itemView != null && itemView.getVisibility() == View.VISIBLE && itemView.isShown() && itemView.getGlobalVisibleRect(new Rect())) {
            Rect bigRect = new Rect();
            boolean isVisible = itemView.getGlobalVisibleRect(bigRect);
            // Strictly more than half: a 200px tall item in a vertical list needs at least 101px
            // on screen, and exactly 100px fails.
            boolean visibleHeightValid = orientation == RecyclerView.VERTICAL && bigRect.height() > itemView.getMeasuredHeight() / 2;
            boolean visibleWidthValid = orientation == RecyclerView.HORIZONTAL && bigRect.width() > itemView.getMeasuredWidth() / 2;
            boolean visibleValid = visibleHeightValid || visibleWidthValid;
            // When disabled, every checked item reports false and the map empties, so re-enabling
            // reports all visible items as new exposures.
            if (isVisible && enabled && visibleValid) {
                // Positions arrive in increasing order from the loop, which suits
                // SparseArray.append.
                visibleItemList.append(position, position);
                if (this.visibleItems.get(position) == null) {
                    listener.onItemExposure(true, position);
                }
            } else {
                // Sent on every pass for a non-exposed item, even if it was already reported false
                // earlier.
                listener.onItemExposure(false, position);
            }

        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    public void bind(RecyclerView recyclerView, ExposureListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }
}
