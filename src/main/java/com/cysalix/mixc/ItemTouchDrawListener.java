/*
 * Callbacks for custom item-touch drawing in a RecyclerView. The draw and draw-over passes get the
 * canvas, item view, offsets, action state and active flag; two more callbacks report selection
 * and clearing.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public interface ItemTouchDrawListener {
    void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onItemCleared(View view);

    void onItemSelected(View view);
}
