/*
 * Snapshots a view's layout edges and rotation so its size can be read later without the view.
 */
package com.cysalix.mixc;

import android.view.View;

/**
 * 视图边界对象，用于缓存视图边界及角度
 */
public class ViewBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public float rotation;

    /**
     * Edges are relative to the parent and ignore translation. Later changes to the view show up
     * only after another call.
     */
    public void captureBounds(View view) {
        this.left = view.getLeft();
        this.top = view.getTop();
        this.right = view.getRight();
        this.bottom = view.getBottom();
        this.rotation = view.getRotation();
    }

    public int getWidth() {
        // Example: left 10 and right 110 give a width of 100.
        return this.right - this.left;
    }

    public int getHeight() {
        return this.bottom - this.top;
    }
}
