/*
 * Holds one filter option's type, count, selection state, title and alpha as mutable public
 * fields, with plain getters and setters.
 */
package com.cysalix.mixc;

public class FilterItem {
    public float alpha;
    public int count;
    public boolean selected;
    public String title;
    public int type;

    public float getAlpha() {
        return this.alpha;
    }

    public int getCount() {
        return this.count;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Assigns every value as given with no range check, so an alpha outside 0 to 1 or a null title
     * is stored unchanged.
     */
    public FilterItem(int type, int count, boolean selected, String title, float alpha) {
        this.type = type;
        this.count = count;
        this.selected = selected;
        this.title = title;
        this.alpha = alpha;
    }

    /**
     * Defaults alpha to 1.0f, fully opaque, so this form gives the same result as passing 1.0f to
     * the five-argument constructor.
     */
    public FilterItem(int type, int count, boolean selected, String title) {
        this.alpha = 1.0f;
        this.type = type;
        this.count = count;
        this.selected = selected;
        this.title = title;
    }
}
