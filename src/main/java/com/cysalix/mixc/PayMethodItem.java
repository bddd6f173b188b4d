package com.cysalix.mixc;

import android.view.View;

/**
 * One pay-type row as PayItemViewManager keeps it: its view, and a redraw once the selection changed.
 */
public interface PayMethodItem {
    View getView();

    void release();
}
