/*
 * Draws a sticky header view onto a list's canvas at a given offset. When the layout manager clips
 * to padding, the canvas is first clipped to the padded area, bounded on the far side by the
 * header's own end. The save and restore pair keeps both the clip and the translation out of later
 * drawing.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶头部：把头部 View 画在给定位置，并按列表内边距裁剪
 */
public class HeaderDrawer {
    private final OrientationResolver orientationResolver;
    /**
     * Reused on every draw, so no new Rect is allocated per frame.
     */
    private final Rect clipRect = new Rect();

    public HeaderDrawer(OrientationResolver orientationResolver) {
        this.orientationResolver = orientationResolver;
    }

    public void drawHeader(RecyclerView recyclerView, Canvas canvas, View header, Rect offset) {
        canvas.save();
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getClipToPadding()) {
            // The header must not be drawn over the list's padding.
            if (orientationResolver.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
                // Example: with paddingTop 20, offset.top 30 and a header height of 100, the clip
                // runs from y 20 to 130, so any part of the header above the padding is cut off.
                clipRect.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getWidth() - recyclerView.getPaddingRight(), offset.top + header.getHeight());
            } else {
                // Horizontal lists use the same rule along x, bounded by offset.left plus the
                // header width.
                clipRect.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        offset.left + header.getWidth(), recyclerView.getHeight() - recyclerView.getPaddingBottom());
            }
            canvas.clipRect(clipRect);
        }
        // Translating after clipping keeps the clip in list coordinates while the header draws
        // from its own origin.
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }
}
