package com.cysalix.mixc;

import android.view.View;

/**
 * One pay-type row kept by PayItemViewManager: its view, and release, which redraws the row from
 * its model once a selection changed.
 */
public interface PayMethodItem {

    View getView();

    void release();
}
