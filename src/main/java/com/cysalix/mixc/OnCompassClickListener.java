package com.cysalix.mixc;

/** Told of a tap on the compass. */
public interface OnCompassClickListener {
    void onCompassClick();
}
