/*
 * A plain mutable record: every field is set through its setter and nothing is derived or checked,
 * so the values stay consistent only if the caller sets them together.
 */
package com.cysalix.mixc;

/**
 * One laid-out line of IgeekExpandTextView: its text range and text, its top, bottom and
 * baseline, its width and its height.
 */
public class ExpandTextLine {

    /**
     * start and end have setters but no getters, so they can be written but not read back from
     * outside.
     */
    private int start;
    private int end;
    private String text;
    private int top;
    private int bottom;
    private int baseline;
    /**
     * Width alone is a float, so a fractional value is kept unrounded.
     */
    private float width;
    private int height;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getBaseline() {
        return baseline;
    }

    public float getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
