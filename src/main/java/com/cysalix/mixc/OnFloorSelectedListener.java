package com.cysalix.mixc;

/** The floor wheel's answer: a floor picked, or the wheel dismissed. */
public interface OnFloorSelectedListener {
    void onFloorSelected(String floor);

    void onCancel();
}
