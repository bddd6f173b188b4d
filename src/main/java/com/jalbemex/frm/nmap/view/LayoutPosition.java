package com.jalbemex.frm.nmap.view;

/** Where a map widget (compass, scale) sits: a corner and its margins in dp. */
public class LayoutPosition {
    public enum Align { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, CENTER }

    private final Align align;
    private final float marginX, marginY;

    public LayoutPosition(Align align, float marginX, float marginY) {
        this.align = align;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public Align getAlign() {
        return align;
    }

    public float getMarginX() {
        return marginX;
    }

    public float getMarginY() {
        return marginY;
    }
}
