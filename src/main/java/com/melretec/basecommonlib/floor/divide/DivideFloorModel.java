/*
 * A mutable floor model that adds an int bgColor and a float heightDp, in dp rather than pixels,
 * to FloorModel; both stay 0 until set.
 */
package com.melretec.basecommonlib.floor.divide;

import com.melretec.basecommonlib.model.FloorModel;

/** A spacer floor (card 50001): its colour and height in dp. */
public class DivideFloorModel extends FloorModel {
    private int bgColor;
    private float heightDp;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(float heightDp) {
        this.heightDp = heightDp;
    }
}
