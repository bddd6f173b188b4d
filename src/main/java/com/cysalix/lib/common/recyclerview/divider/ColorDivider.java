/*
 * Draws a solid divider after list items: getItemOffsets reserves size pixels below each
 * qualifying item, or to its right for a vertical line, and onDraw paints a rectangle into that
 * space, inset by marginStart and marginEnd along its length. Both decide through hasDivider,
 * which turns the adapter position into an index among the adapter's items with contentIndex and,
 * unless showLastDivider is set, leaves the last item out.
 */
package com.cysalix.lib.common.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;

/**
 * Solid colour line after each item: below it (horizontal line) or to its right (vertical line).
 * Only the adapter's own items get one; the rows {@link CustomRecyclerView} adds do not.
 */
class ColorDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    private final boolean showLastDivider;
    private final boolean horizontalLine;

    ColorDivider(int color, int size, int marginStart, int marginEnd, boolean showLastDivider, boolean horizontalLine) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.showLastDivider = showLastDivider;
        this.horizontalLine = horizontalLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (horizontalLine) {
            // Only the bottom (or right) edge gets space, matching where onDraw paints; nothing is
            // reserved before the item.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so the work is bounded by the items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Translation is added so the line follows an item while it is animated or swiped.
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            if (horizontalLine) {
                // The line starts below the item's bottom margin, inside the reserved offset:
                // bottom 300, margin 8 and size 2 paint from y 308 to 310.
                int top = child.getBottom() + lp.bottomMargin + ty;
                // Along its length the line is inset: left 0, right 1080, marginStart 32 and
                // marginEnd 16 give x 32 to 1064.
                c.drawRect(child.getLeft() + marginStart + tx, top, child.getRight() - marginEnd + tx, top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + tx;
                c.drawRect(left, child.getTop() + marginStart + ty, left + size, child.getBottom() - marginEnd + ty, paint);
            }
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int index = contentIndex(parent, parent.getChildAdapterPosition(view));
        int count = contentCount(parent);
        // With 5 items and showLastDivider false, indexes 0 to 3 get a line and index 4 does not;
        // negative indexes never do.
        return index >= 0 && index < count && (showLastDivider || index < count - 1);
    }

    /**
     * Index of an adapter position among the adapter's own items; negative for rows the list adds.
     */
    static int contentIndex(RecyclerView parent, int adapterPosition) {
        // A view that is being removed has no adapter position; -1 makes hasDivider skip it.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        if (parent instanceof CustomRecyclerView) {
            // Position 0 is the refresh header, then come the header views.
            return adapterPosition - ((CustomRecyclerView) parent).getHeadersCount();
        }
        return adapterPosition;
    }

    static int contentCount(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter the count is 0, so no view gets a divider.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
