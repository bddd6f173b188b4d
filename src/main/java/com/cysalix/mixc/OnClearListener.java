package com.cysalix.mixc;

/** Told when a search field was cleared. */
public interface OnClearListener {
    void clear();
}
