package com.cysalix.mixc;

/**
 * A pay-type row was tapped: the row's position in the pay-type list.
 */
public interface PaySelectListener {

    void onPaySelected(int position);
}
