/*
 * Computes where a sticky header is drawn in a RecyclerView and whether the next header pushes it
 * aside. layoutStickyHeader fills outRect from the first visible view's position, clamped to the
 * top or left padding. If the next group's header overlaps, it shifts the rectangle up or left by
 * the overlap. Header ids come from the adapter, header views from the provider, orientation and
 * reverse layout from the orientation provider, and margins from the dimension calculator. The two
 * Rect fields are scratch space overwritten by each call.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**吸顶头部的位置计算*/
public class StickyHeaderDecoration2 {
    private final StickyHeaderAdapter adapter;
    private final StickyHeaderProvider headerProvider;
    private final OrientationProvider orientationProvider;
    private final DimensionCalculator dimensionCalculator;

    /**
     * Scratch rect for the margins of whichever header is being measured; initMargins overwrites
     * it on each use.
     */
    private final Rect decorRect = new Rect();
    /**
     * Second scratch rect for the current header's margins while decorRect holds the next
     * header's.
     */
    private final Rect headerDecorRect = new Rect();

    public StickyHeaderDecoration2(StickyHeaderAdapter adapter, StickyHeaderProvider headerProvider,
                            OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationProvider = orientationProvider;
        this.dimensionCalculator = dimensionCalculator;
    }

    /**
     * Scans the visible child views and returns the first one that is not under the given header.
     *
     * @param parent The RecyclerView parent.
     * @param header The header view.
     * @return The first child view not under the header, or null if there is none.
     */
    private View findChildNotUnderHeader(RecyclerView parent, View header) {
        // Scans children in visual order: from the last child when the layout is reversed,
        // otherwise from the first.
        boolean reverseLayout = orientationProvider.isReverseLayout(parent);
        int step = reverseLayout ? -1 : 1;
        int from = reverseLayout ? parent.getChildCount() - 1 : 0;

        // The bounds check ends the loop at either end, whichever way it steps.
        for (int i = from; i >= 0 && i <= parent.getChildCount() - 1; i += step) {
            View child = parent.getChildAt(i);
            if (!isChildUnderHeader(parent, child, header, orientationProvider.getOrientation(parent))) {
                return child;
            }
        }
        return null;
    }

    /**
     * Padding only limits header placement when the layout manager clips to padding; otherwise the
     * limit is 0.
     */
    private int getLeftClipPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
    }

    private int getTopClipPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
    }

    /**
     * A position starts a group when it is the first item (the last in reverse layout) or its
     * header id differs from the previous item's in layout order. Example: ids 3,3,5 give true at
     * 0 and 2. Negative ids mean no header and return false. A neighbour outside the range counts
     * as id -1.
     */
    public boolean isHeaderPosition(int itemPosition, boolean reverseLayout) {
        if (isOutOfBounds(itemPosition)) return false;

        long headerId = adapter.getHeaderId(itemPosition);
        if (headerId < 0) return false;

        long nextItemHeaderId = isOutOfBounds(itemPosition + (reverseLayout ? 1 : -1)) ? -1
                : adapter.getHeaderId(itemPosition + (reverseLayout ? 1 : -1));

        return itemPosition == (reverseLayout ? adapter.getItemCount() - 1 : 0)// first or last
                || headerId != nextItemHeaderId;  // differing adjacent headers
    }

    /**
     * True when the view's leading edge is at or before the header margin on that axis and the
     * item has a header; for example, top 0 with a top margin of 8 gives true.
     */
    public boolean isItemAboveHeader(View view, int orientation, int position) {

        dimensionCalculator.initMargins(decorRect, view);
        int topOrLeft = orientation == RecyclerView.VERTICAL
                ? view.getTop() : view.getLeft();
        int topOrLeftDecoration = orientation == RecyclerView.VERTICAL
                ? decorRect.top : decorRect.left;

        return !(topOrLeft > topOrLeftDecoration || adapter.getHeaderId(position) < 0);

    }

    private boolean isOutOfBounds(int itemPosition) {
        return (itemPosition < 0 || itemPosition >= adapter.getItemCount());
    }

    /**
     * Calculate header bounds based on orientation and alignment of the current layout.
     */
    private void computeHeaderBounds(Rect outRect, RecyclerView parent, View header, View firstView, int orientation) {
        // Header margins are loaded into decorRect first because both axes below use them.
        dimensionCalculator.initMargins(decorRect, header);

        int leftMargin = 0;
        int topMargin = 0;
        ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            leftMargin = marginLayoutParams.leftMargin;
            topMargin = marginLayoutParams.topMargin;
        }

        int left, top;
        // Vertical: the header sits just above the first view but never above the top padding plus
        // its margin. Example: first view top 40, no margins, header 50 high, padding 0 gives
        // max(-10, 0) = 0.
        if (orientation == RecyclerView.VERTICAL) {
            left = firstView.getLeft() - leftMargin + decorRect.left;
            top = Math.max(
                    firstView.getTop() - topMargin - header.getHeight() - decorRect.bottom,
                    getTopClipPadding(parent) + decorRect.top);
        } else {
            left = Math.max(
                    firstView.getLeft() - leftMargin - header.getWidth() - decorRect.right,
                    getLeftClipPadding(parent) + decorRect.left);
            top = firstView.getTop() - topMargin + decorRect.top;
        }
        // outRect keeps the header's own size; only its origin is computed.
        outRect.set(left, top, left + header.getWidth(), top + header.getHeight());
    }

    public void layoutStickyHeader(Rect outRect, RecyclerView parent, View header, View firstView, boolean translateHeader) {

        computeHeaderBounds(outRect, parent, header, firstView, orientationProvider.getOrientation(parent));

        // The push shift applies only when requested and when the next visible group's header
        // would overlap this one.
        if (translateHeader && isHeaderBeingPushed(parent, header)) {
            View nextItem = findChildNotUnderHeader(parent, header);
            int nextItemPosition = parent.getChildAdapterPosition(nextItem);
            View nextHeader = headerProvider.findHeaderView(parent, nextItemPosition);

            applyPushTranslation(parent, orientationProvider.getOrientation(parent), outRect, header, nextItem, nextHeader);
        }
    }

    private boolean isHeaderBeingPushed(RecyclerView parent, View header) {
        View nextItem = findChildNotUnderHeader(parent, header);
        int nextItemPosition = parent.getChildAdapterPosition(nextItem);
        if (nextItemPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        boolean reverseLayout = orientationProvider.isReverseLayout(parent);
        // Position 0 never counts as a pushing group start, and the next view must begin a new
        // group.
        if (nextItemPosition > 0 && isHeaderPosition(nextItemPosition, reverseLayout)) {
            View nextHeader = headerProvider.findHeaderView(parent, nextItemPosition);
            dimensionCalculator.initMargins(decorRect, nextHeader);
            dimensionCalculator.initMargins(headerDecorRect, header);
            int translationY, translationX;
            if (orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
                // Space left between where the next header would begin and the current header's
                // bottom, including its margins and the top padding; a negative value means
                // overlap.
                translationY = nextItem.getTop()
                        - decorRect.bottom
                        - nextHeader.getHeight()
                        - decorRect.top
                        - (header.getBottom() + parent.getPaddingTop() + headerDecorRect.top + headerDecorRect.bottom);
                return translationY < 0;
            } else {
                translationX = nextItem.getLeft()
                        - decorRect.right
                        - nextHeader.getWidth()
                        - decorRect.left
                        - (header.getRight() + parent.getPaddingLeft() + headerDecorRect.left + headerDecorRect.right);
                return translationX < 0;
            }
        }
        return false;
    }

    /**
     * A child is under the header only when it maps to the same header view and its top (or left)
     * edge minus its margin is not past the header's far edge plus margins; children without an
     * adapter position never are.
     */
    private boolean isChildUnderHeader(RecyclerView parent, View child, View header, int orientation) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        dimensionCalculator.initMargins(this.decorRect, header);

        int adapterPos = parent.getChildAdapterPosition(child);
        if (adapterPos != RecyclerView.NO_POSITION && headerProvider.findHeaderView(parent, adapterPos) == header) {
            if (orientation == RecyclerView.VERTICAL) {
                if ((child.getTop() - lp.topMargin) > (header.getBottom() + decorRect.bottom + decorRect.top)) {
                    return false;
                }
            } else {
                if ((child.getLeft() - lp.leftMargin) > (header.getRight() + decorRect.right + decorRect.left)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * We need to shift the position of the header if a new one is coming up
     * so we don't draw over the top of it
     */
    private void applyPushTranslation(RecyclerView parent, int orientation, Rect outRect, View currentHeader,
                                      View nextItem, View nextHeader) {
        dimensionCalculator.initMargins(decorRect, nextHeader);
        dimensionCalculator.initMargins(headerDecorRect, currentHeader);
        int translation;
        if (orientation == RecyclerView.VERTICAL) {
            // top is the resting offset of the current header; bottom is where it must end to
            // clear the incoming header.
            int top = getTopClipPadding(parent) + headerDecorRect.top + headerDecorRect.bottom;
            int bottom = nextItem.getTop() - nextHeader.getHeight()
                    - decorRect.bottom - decorRect.top
                    - currentHeader.getHeight();
            // Example: next item top 200, next header 60, current header 50, no margins or
            // padding: bottom 90, top 0, translation 90, so outRect is unchanged; with next item
            // top 100 the translation is -10 and the header moves up 10.
            translation = bottom - top;
            if (translation < top) {
                outRect.top += translation;
            }
        } else {
            int left = getLeftClipPadding(parent) + headerDecorRect.left + headerDecorRect.right;
            int right = nextItem.getLeft() - nextHeader.getWidth()
                    - decorRect.right - decorRect.left
                    - currentHeader.getWidth();
            translation = right - left;
            if (translation < left) {
                outRect.left += translation;
            }
        }
    }
}
