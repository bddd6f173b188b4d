/*
 * Draws sticky section headers over a RecyclerView and reserves room for them. getItemOffsets
 * pushes each item that starts a section down, or right, by its header's size plus insets.
 * onDrawOver asks the policy object which visible items need a header, computes its bounds into a
 * Rect cached per adapter position, and lets the drawer paint it. The cached Rects also serve
 * findHeaderAt for touch hit-tests. invalidateHeaders clears them together with the view
 * provider's cache.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView decoration that handles sticky headers.
 */
public class StickyHeaderDecoration3 extends RecyclerView.ItemDecoration {

    public final StickyHeaderDecoration headerPolicy;
    public final HeaderDrawer headerDrawer;
    public final OrientationResolver headerPositionProvider;
    /**
     * Last drawn bounds of each header, keyed by adapter position. onDrawOver fills it and
     * findHeaderAt reads it, so it is empty until the first draw.
     */
    public final SparseArray<Rect> headerRects = new SparseArray<>();
    public final DecorationInsetsHelper insetsCalculator;
    public final HeaderFilter hf;
    public final HeaderViewProvider hvp;
    public final HeaderAdapterInterface adapter;
    /**
     * Scratch Rect reused by applyHeaderOffset on every call instead of allocating one per item.
     */
    public final Rect decorInsets = new Rect();

    /**
     * Each shorter constructor fills in defaults and delegates down to the full one. With no
     * filter, findHeaderAt accepts every header.
     */
    public StickyHeaderDecoration3(HeaderAdapterInterface adapter) {
        this(adapter, new DefaultOrientationResolver(), new DecorationInsetsHelper(), null);
    }

    public StickyHeaderDecoration3(HeaderAdapterInterface adapter, HeaderFilter hf) {
        this(adapter, new DefaultOrientationResolver(), new DecorationInsetsHelper(), hf);
    }

    public StickyHeaderDecoration3(HeaderAdapterInterface adapter,
                            OrientationResolver headerPositionProvider,
                            DecorationInsetsHelper insetsCalculator,
                            HeaderFilter hf) {
        // The default drawer and view provider are built with the same orientation resolver that
        // was passed in.
        this(adapter, headerPositionProvider, insetsCalculator, new HeaderDrawer(headerPositionProvider), new DefaultHeaderViewProvider(adapter, headerPositionProvider), hf);
    }

    public StickyHeaderDecoration3(HeaderAdapterInterface adapter,
                            OrientationResolver headerPositionProvider,
                            DecorationInsetsHelper insetsCalculator,
                            HeaderDrawer headerDrawer,
                            HeaderViewProvider hvp,
                            HeaderFilter hf) {
        // The policy object is built from the same adapter, view provider, resolver and insets
        // helper, so the offsets it computes agree with the drawing.
        this(adapter, headerDrawer, headerPositionProvider, insetsCalculator, hvp, new StickyHeaderDecoration(adapter, hvp, headerPositionProvider, insetsCalculator), hf);
    }

    public StickyHeaderDecoration3(HeaderAdapterInterface adapter,
                            HeaderDrawer headerDrawer,
                            OrientationResolver headerPositionProvider,
                            DecorationInsetsHelper insetsCalculator,
                            HeaderViewProvider hvp,
                            StickyHeaderDecoration shd,
                            HeaderFilter hf) {
        this.adapter = adapter;
        this.hvp = hvp;
        this.headerPositionProvider = headerPositionProvider;
        this.headerDrawer = headerDrawer;
        this.insetsCalculator = insetsCalculator;
        this.headerPolicy = shd;
        this.hf = hf;
    }

    /**
     * Releases the header views held by the header view provider.
     */
    public void releaseHeaderViews() {
        hvp.release();
    }

    /**
     * Hit-tests a point against the header bounds from the last draw and returns the first
     * matching position the filter accepts, or -1. Example: with a header drawn at (0,0,720,120)
     * for position 5, findHeaderAt(10,50) returns 5. If the filter rejects 5, scanning goes on
     * through the remaining rects.
     */
    public int findHeaderAt(int x, int y) {
        for (int i = 0; i < headerRects.size(); i++) {
            if (headerRects.get(headerRects.keyAt(i)).contains(x, y)) {
                int headerPosition = headerRects.keyAt(i);
                if (this.hf == null || this.hf.accept(headerPosition)) {
                    return headerPosition;
                }
            }
        }
        return -1;
    }

    public View getHeaderView(RecyclerView parent, int position) {
        return hvp.getHeader(parent, position);
    }

    public void invalidateHeaders() {
        hvp.invalidate();
        headerRects.clear();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int c = parent.getChildCount();
        // Nothing to draw when no children are laid out or the adapter is empty.
        if (c <= 0 || adapter.getItemCount() <= 0) {
            return;
        }
        Rect itemOffset;
        for (int i = 0; i < c; i++) {
            View itemView = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(itemView);
            // Skips children with no adapter position, such as views being removed.
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            // A header is drawn for an item when the policy places the item outside its header
            // area, or when the item is a section boundary in the current layout direction.
            boolean outsideHeader = headerPolicy.isViewOutsideHeader(itemView, headerPositionProvider.getOrientation(parent), pos);
            if (outsideHeader || headerPolicy.isHeaderBoundary(pos, headerPositionProvider.isReverseLayout(parent))) {
                View header = hvp.getHeader(parent, pos);
                // Reuses the Rect cached for this position, so scrolling does not allocate a new
                // one each frame.
                itemOffset = headerRects.get(pos);
                if (itemOffset == null) {
                    itemOffset = new Rect();
                    headerRects.put(pos, itemOffset);
                }
                headerPolicy.getHeaderItemOffsets(itemOffset, parent, header, itemView, outsideHeader);
                headerDrawer.drawHeader(parent, canvas, header, itemOffset);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, itemView, parent, state);
        int itemPosition = parent.getChildAdapterPosition(itemView);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Only section boundary items get extra space; all other items keep the offsets the
        // superclass set.
        if (headerPolicy.isHeaderBoundary(itemPosition, headerPositionProvider.isReverseLayout(parent))) {
            applyHeaderOffset(outRect, this.getHeaderView(parent, itemPosition), headerPositionProvider.getOrientation(parent));
        }
    }

    /**
     * Sets one edge only: top for vertical lists, left for any other orientation. Example: a 120
     * px header with insets top 8 and bottom 4 gives outRect.top 132 in a vertical list. A header
     * that has not been measured reports a size of 0.
     */
    public final void applyHeaderOffset(Rect outRect, View header, int orientation) {
        insetsCalculator.fillInsets(decorInsets, header);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = header.getHeight() + decorInsets.top + decorInsets.bottom;
        } else {
            outRect.left = header.getWidth() + decorInsets.left + decorInsets.right;
        }
    }
}
