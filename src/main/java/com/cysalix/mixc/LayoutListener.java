/*
 * Callback pair receiving layout changes with bounds, and a Canvas to draw on.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;

public interface LayoutListener {
    public abstract void onLayout(boolean changed, int l, int t, int r, int b);
    public abstract void onDraw(Canvas canvas);
}
