/*
 * A mutable holder for three int colors: background, text and cover.
 */
package com.cysalix.mixc;

public class ThemeColors {

    public int backgroundColor;
    public int textColor;
    public int coverColor;

    public ThemeColors(int backgroundColor, int textColor, int coverColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.coverColor =  coverColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCoverColor() {
        return coverColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Leaves all three colors at 0 until the setters are called.
     */
    public ThemeColors() {
    }
}
