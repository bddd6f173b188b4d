package com.cysalix.mixc;

/**
 * A pay-type row reports its position when it is picked.
 */
public interface PaySelectListener {
    void onPaySelected(int position);
}
