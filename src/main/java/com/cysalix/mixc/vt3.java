package com.cysalix.mixc;

/**
 * One laid-out line of IgeekExpandTextView: its text range and text, its top, bottom and
 * baseline, its width and its height. Setters: s start, n end, t text, u top, m bottom,
 * l baseline, v width, o height; getters: i text, j top, b bottom, a baseline, k width, d height.
 */
public class vt3 {

    private int start;
    private int end;
    private String text;
    private int top;
    private int bottom;
    private int baseline;
    private float width;
    private int height;

    public void s(int start) {
        this.start = start;
    }

    public void n(int end) {
        this.end = end;
    }

    public void t(String text) {
        this.text = text;
    }

    public void u(int top) {
        this.top = top;
    }

    public void m(int bottom) {
        this.bottom = bottom;
    }

    public void l(int baseline) {
        this.baseline = baseline;
    }

    public void v(float width) {
        this.width = width;
    }

    public void o(int height) {
        this.height = height;
    }

    public String i() {
        return text;
    }

    public int j() {
        return top;
    }

    public int b() {
        return bottom;
    }

    public int a() {
        return baseline;
    }

    public float k() {
        return width;
    }

    public int d() {
        return height;
    }
}
