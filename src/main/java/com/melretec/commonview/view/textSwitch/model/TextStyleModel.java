package com.melretec.commonview.view.textSwitch.model;

/**
 * Text colour and size (px) of the items of a TextViewFlipper.
 */
public class TextStyleModel {

    private int textColor;
    private int textSize;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
