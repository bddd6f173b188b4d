package com.cysalix.mixc;

/** Told of a tap on a text's right-hand image. */
public interface OnDrawableRightListener {
    void onRightDrawableClick();
}
