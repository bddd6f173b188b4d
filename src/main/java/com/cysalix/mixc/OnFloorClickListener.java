package com.cysalix.mixc;

/** Told of the floor (its shown name) that the wheel turned to. */
public interface OnFloorClickListener {
    void onClick(String floor);
}
