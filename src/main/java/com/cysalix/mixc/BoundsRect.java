/*
 * Holds an integer rectangle as left, top, width and height, with half-open hit tests.
 */
package com.cysalix.mixc;

public class BoundsRect {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Right and bottom edges are excluded: left 10 and width 5 contain x from 10 to 14 but not 15.
     */
    public boolean contains(int p_x, int p_y) {
        return p_x >= left && p_x < left + width && p_y >= top && p_y < top + height;
    }

    public int getCenterX() {
        return left + width / 2;
    }

    public int getCenterY() {
        return top + height / 2;
    }

    /**
     * Moves each side outward by the deltas: left 10, width 5 and dx 2 give left 8, width 9.
     */
    public void inflate(int p_dx, int p_dy) {
        left -= p_dx;
        top -= p_dy;
        width += 2 * p_dx;
        height += 2 * p_dy;
    }

    /**
     * Tests only this rectangle's top-left corner against the other's bounds, not full
     * containment.
     */
    public boolean isTopLeftInside(BoundsRect p_other) {
        return left >= p_other.left && left < p_other.left + p_other.width && top >= p_other.top && top < p_other.top + p_other.height;
    }

    public void setBounds(int p_left, int p_top, int p_width, int p_height) {
        left = p_left;
        top = p_top;
        width = p_width;
        height = p_height;
    }
}
