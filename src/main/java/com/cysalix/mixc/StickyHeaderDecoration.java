/*
 * Computes where a sticky section header sits over a RecyclerView and how far the next section's
 * header pushes it out of the way. getHeaderItemOffsets places the header against its anchor child
 * and clamps it to the list's leading edge. When animate is set and the next section's header has
 * come close enough, it then moves the header back by the overlap. Header IDs come from
 * headerAdapter, where a negative ID means no header, and header views come from
 * headerViewProvider. Orientation and reverse layout come from orientationResolver, and insets
 * from decorationInsets. The two Rect fields are scratch buffers overwritten by several methods,
 * so calls must not interleave and their contents are valid only right after a fill.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration {
    public final HeaderAdapterInterface headerAdapter;

    public final HeaderViewProvider headerViewProvider;
    public final OrientationResolver orientationResolver;
    public final DecorationInsetsHelper decorationInsets;
    /**
     * Scratch buffer refilled by fillInsets in several methods; it holds header or child insets
     * depending on the caller.
     */
    public final Rect childInsets = new Rect();
    /**
     * Second buffer for the current header's insets, used when both sets are needed at once.
     */
    public final Rect headerInsets = new Rect();

    public StickyHeaderDecoration(HeaderAdapterInterface adapter, HeaderViewProvider headerViewProvider, OrientationResolver orientationResolver, DecorationInsetsHelper decorationInsets) {
        this.headerAdapter = adapter;
        this.headerViewProvider = headerViewProvider;
        this.orientationResolver = orientationResolver;
        this.decorationInsets = decorationInsets;
    }

    /**
     * Fills outRect with the header's bounds for child; animate turns on the push adjustment.
     */
    public void getHeaderItemOffsets(Rect outRect, RecyclerView parent, View header, View child, boolean animate) {
        // Position the header view for the given child view.
        computeHeaderPosition(outRect, parent, header, child, orientationResolver.getOrientation(parent));

        if (animate && isHeaderPushedByNext(parent, header)) {
            View nextChild = findStickyHeader(parent, header);
            // nextChild is non-null here because isHeaderPushedByNext returns true only after
            // finding it.
            int nextChildPosition = parent.getChildAdapterPosition(nextChild);
            View nextHeader = headerViewProvider.getHeader(parent, nextChildPosition);
            adjustOffsetForPushedHeader(parent, orientationResolver.getOrientation(parent), outRect, header, nextChild, nextHeader);
        }
    }

    /**
     * Returns {@code true} if the view's leading edge lies at or before its decoration inset and the
     * given position has a header.
     */
    public boolean isViewOutsideHeader(View child, int orientation, int headerAdapterPosition) {
        decorationInsets.fillInsets(childInsets, child);

        int childBottom = orientation == RecyclerView.VERTICAL ? child.getTop() : child.getLeft();
        int boundary = orientation == RecyclerView.VERTICAL ? childInsets.top : childInsets.left;
        // For example, in a vertical list with child top 0 and top inset 8, 0 <= 8 holds, so the
        // result depends only on the header ID being non-negative.
        return childBottom <= boundary && headerAdapter.getHeaderId(headerAdapterPosition) >= 0;
    }


    /**
     * True when the item at this position starts a header group: it is the first item in layout
     * order (the last when reversed), or its header ID differs from its neighbour's. With IDs
     * [1,1,2] and no reversal, position 2 compares 2 with 1 and is a boundary, while position 1
     * compares 1 with 1 and is not.
     */
    public boolean isHeaderBoundary(int headerItemPosition, boolean reversed) {
        if (isInvalidPosition(headerItemPosition)) {
            return false;
        }

        long headerId = headerAdapter.getHeaderId(headerItemPosition);
        if (headerId < 0) {
            // This is not an item that has a header.
            return false;
        }

        int nextAdapterPosition = reversed ? headerItemPosition + 1 : headerItemPosition - 1;
        // -1 stays when the neighbour is out of range. It never equals a valid non-negative ID, so
        // edge items count as boundaries.
        long nextHeaderId = -1;
        if (!isInvalidPosition(nextAdapterPosition)) {
            nextHeaderId = headerAdapter.getHeaderId(nextAdapterPosition);
        }

        boolean isBoundary = headerItemPosition == (reversed ? headerAdapter.getItemCount() - 1 : 0);
        return isBoundary || headerId != nextHeaderId;
    }

    /**
     * Returns {@code true} if the position lies outside the adapter's header items.
     */
    public final boolean isInvalidPosition(int position) {
        // Bounds come from headerAdapter's item count, so positions must use the adapter's own
        // numbering.
        return position < 0 || position >= headerAdapter.getItemCount();
    }

    public final void computeHeaderPosition(Rect outRect, RecyclerView parent, View header, View child, int orientation) {
        // childInsets holds the header's insets for the rest of this method.
        decorationInsets.fillInsets(childInsets, header);
        int leftMargin = 0, topMargin = 0;

        // Retrieve margins of the anchor view, if possible.
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
        if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams childMarginLayoutParams = (ViewGroup.MarginLayoutParams) childLayoutParams;
            leftMargin = childMarginLayoutParams.leftMargin;
            topMargin = childMarginLayoutParams.topMargin;
        }

        final int left, top;

        if (orientation == RecyclerView.VERTICAL) {
            left = child.getLeft() - leftMargin + childInsets.left;
            // The header sits just above the child, offset by margin, header height and bottom
            // inset, but never above top padding plus top inset. For example, child top 100,
            // height 40 and zero insets, margin and padding give max(60, 0) = 60. Once the child
            // scrolls to top 20, max(-20, 0) = 0 keeps the header stuck.
            top = Math.max(child.getTop() - topMargin - header.getHeight() - childInsets.bottom, getPaddingTopOffset(parent) + childInsets.top);

        } else {
            // Horizontal counterpart: the header sits left of the child, clamped to start padding
            // plus left inset.
            left = Math.max(child.getLeft() - leftMargin - header.getWidth() - childInsets.right, getPaddingStart(parent) + childInsets.left);
            top = child.getTop() - topMargin + childInsets.top;
        }

        // Apply calculated values
        outRect.set(left, top, left + header.getWidth(), top + header.getHeight());
    }

    public final View findStickyHeader(RecyclerView parent, View header) {
        boolean reverseLayout = orientationResolver.isReverseLayout(parent);
        // Children are scanned from the leading end: from the last child when the layout is
        // reversed.
        int start = (reverseLayout ? (parent.getChildCount() - 1) : 0);
        int step = reverseLayout ? -1 : 1;

        // Search for an anchor view close to our header. The first eligible child view should be our anchor
        for (int i = start; i >= 0 && i <= parent.getChildCount() - 1; i += step) {
            View child = parent.getChildAt(i);
            if (isChildOverlappingHeader(parent, child, header, orientationResolver.getOrientation(parent))) {
                // Children still under this header are skipped; the first child not covered is
                // returned, and it may belong to the next group.
                continue;
            }
            return child;
        }
        return null;
    }

    /**
     * Returns {@code true} if the child is anchored to the given header and lies under it.
     */
    public final boolean isChildOverlappingHeader(RecyclerView parent, View child, View header, int orientation) {
        // The cast requires children to carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        decorationInsets.fillInsets(childInsets, header);

        int childAdapterPos = parent.getChildAdapterPosition(child);
        // A child with no adapter position counts as not overlapping, so the scan may return it.
        if (childAdapterPos == RecyclerView.NO_POSITION) {
            return false;
        }

        // If the child isn't anchored to this header, then skip it.
        View anchoredHeader = headerViewProvider.getHeader(parent, childAdapterPos);
        // Compared by identity, so headerViewProvider must return the same instance for every
        // position in one group.
        if (anchoredHeader != header) {
            return false;
        }

        if (orientation == RecyclerView.VERTICAL) {
            int childTop = child.getTop() - layoutParams.topMargin;
            int headerBottom = getPaddingTopOffset(parent) + header.getBottom();
            // The child counts as under the header while its top, less margin, is above the
            // header's bottom plus both vertical insets.
            return childTop < headerBottom + childInsets.bottom + childInsets.top;
        }
        int childLeft = child.getLeft() - layoutParams.leftMargin;
        int headerRight = getPaddingStart(parent) + header.getRight();
        return childLeft < headerRight + childInsets.right + childInsets.left;
    }

    /**
     * Returns the top padding of the RecyclerView if its layout manager clips to padding, otherwise 0.
     */
    public final int getPaddingTopOffset(RecyclerView parent) {
        // The layout manager must be non-null. When clipping is off, padding is not subtracted and
        // headers stick at 0.
        if (parent.getLayoutManager().getClipToPadding()) {
            return parent.getPaddingTop();
        }
        return 0;
    }

    /**
     * Returns the left padding of the RecyclerView if its layout manager clips to padding, otherwise 0.
     */
    public final int getPaddingStart(RecyclerView parent) {
        if (parent.getLayoutManager().getClipToPadding()) {
            return parent.getPaddingLeft();
        }
        return 0;
    }

    /**
     * Returns {@code true} if the given header is being pushed by the next header.
     */
    public final boolean isHeaderPushedByNext(RecyclerView parent, View header) {
        // The candidate pusher is the first child that is not under the current header.
        View child = findStickyHeader(parent, header);
        if (child == null) return false;

        int position = parent.getChildAdapterPosition(child);

        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        final boolean reversed = orientationResolver.isReverseLayout(parent);
        // position > 0 excludes adapter position 0.
        if (position > 0 && isHeaderBoundary(position, reversed)) {
            // Header for the child's own position, that is, the incoming header.
            View nextAnchorView = headerViewProvider.getHeader(parent, position);
            decorationInsets.fillInsets(childInsets, nextAnchorView);
            decorationInsets.fillInsets(headerInsets, header);

            if (orientationResolver.getOrientation(parent) == RecyclerView.VERTICAL) {
                int headerBottom = parent.getPaddingTop() + header.getBottom();
                // For example, child top 90, incoming header height 40 and zero insets put the
                // incoming header top at 50. A current header bottom of 60 with no insets gives 50
                // < 60, so the header is pushed.
                int nextHeaderTop = child.getTop() - childInsets.bottom - nextAnchorView.getHeight() - childInsets.top;
                return nextHeaderTop < headerBottom + headerInsets.top + headerInsets.bottom;
            } else {
                int headerRight = parent.getPaddingLeft() + header.getRight();
                int nextHeaderLeft = child.getLeft() - childInsets.right - nextAnchorView.getWidth() - childInsets.left;
                return nextHeaderLeft < headerRight + headerInsets.left + headerInsets.right;
            }
        }
        return false;
    }

    public final void adjustOffsetForPushedHeader(RecyclerView parent, int orientation, Rect outRect, View header, View nextChild, View nextHeader) {

        decorationInsets.fillInsets(childInsets, nextHeader);
        decorationInsets.fillInsets(headerInsets, header);

        if (orientation == RecyclerView.VERTICAL) {
            int headerPushedByY = (getPaddingTopOffset(parent) + headerInsets.top + headerInsets.bottom);
            // Overlap between the incoming header and the current one. For example, with zero
            // padding and insets, nextChild top 70, nextHeader height 40 and header height 40 give
            // -10. That is below 0, so outRect.top moves up by 10.
            int nextTopOffset = (nextChild.getTop() - nextHeader.getHeight() - childInsets.bottom - childInsets.top - header.getHeight() - headerPushedByY);

            if (nextTopOffset < headerPushedByY) {
                outRect.top += nextTopOffset;
            }
        } else {
            int headerPushedByX = (getPaddingStart(parent) + headerInsets.left + headerInsets.right);
            // Horizontal counterpart of the same arithmetic; a negative result shifts outRect.left
            // toward the start.
            int nextTopOffset = (nextChild.getLeft() - nextHeader.getWidth() - childInsets.right - childInsets.left - header.getWidth() - headerPushedByX);

            if (nextTopOffset < headerPushedByX) {
                outRect.left += nextTopOffset;
            }
        }
    }
}
