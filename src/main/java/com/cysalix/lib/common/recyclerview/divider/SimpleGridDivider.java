package com.cysalix.lib.common.recyclerview.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing for a grid (plain, or staggered): outPadding at the outer left and right edges,
 * horizontalPadding between columns, verticalPadding between rows. Columns keep equal widths.
 * Only the adapter's own items are spaced; the rows a CustomRecyclerView adds are not.
 */
public class SimpleGridDivider extends RecyclerView.ItemDecoration {

    private final int outPadding;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final boolean includeTopEdge;
    private final boolean includeBottomEdge;
    private final boolean showTwoSpanFirstDivider;

    /**
     * @param includeTopEdge    whether the first row gets verticalPadding above it
     * @param includeBottomEdge whether the last row gets verticalPadding below it
     */
    public SimpleGridDivider(int outPadding, int horizontalPadding, int verticalPadding,
                             boolean includeTopEdge, boolean includeBottomEdge) {
        this(outPadding, horizontalPadding, verticalPadding, includeTopEdge, includeBottomEdge, true);
    }

    /**
     * @param showTwoSpanFirstDivider whether items spanning the whole width get the row spacing
     */
    public SimpleGridDivider(int outPadding, int horizontalPadding, int verticalPadding,
                             boolean includeTopEdge, boolean includeBottomEdge, boolean showTwoSpanFirstDivider) {
        this.outPadding = outPadding;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.includeTopEdge = includeTopEdge;
        this.includeBottomEdge = includeBottomEdge;
        this.showTwoSpanFirstDivider = showTwoSpanFirstDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int index = ColorDivider.contentIndex(parent, position);
        int count = ColorDivider.contentCount(parent);
        if (index < 0 || index >= count) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstRow = index == 0;
        boolean lastRow = index == count - 1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = grid.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int group = lookup.getSpanGroupIndex(position, spanCount);
            firstRow = group == lookup.getSpanGroupIndex(position - index, spanCount);
            lastRow = group == lookup.getSpanGroupIndex(position - index + count - 1, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = lp.isFullSpan() ? 0 : lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            firstRow = index < spanCount;
            lastRow = index >= count - spanCount;
        }
        if (spanIndex < 0) {
            return;
        }

        // Every column gets the same share of the spacing, so all columns keep one width.
        float share = (2f * outPadding + (spanCount - 1) * horizontalPadding) / spanCount;
        outRect.left = Math.round(columnLeft(spanIndex, share));
        outRect.right = Math.round(share - columnLeft(spanIndex + spanSize - 1, share));

        boolean fullWidth = spanSize >= spanCount && spanCount > 1;
        if (fullWidth && !showTwoSpanFirstDivider) {
            return;
        }
        if (firstRow && includeTopEdge) {
            outRect.top = verticalPadding;
        }
        if (!lastRow || includeBottomEdge) {
            outRect.bottom = verticalPadding;
        }
    }

    private float columnLeft(int column, float share) {
        return outPadding + column * (horizontalPadding - share);
    }
}
