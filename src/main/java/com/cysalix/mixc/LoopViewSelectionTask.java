/*
 * A Runnable that reports loopView's current selected item to its onItemSelectedListener each time
 * it runs. If that listener is unset, run throws NullPointerException.
 */
package com.cysalix.mixc;

import com.veltara.mapkit.view.loopview.LoopView;

public final class LoopViewSelectionTask implements Runnable {

    public final LoopView loopView;

    public LoopViewSelectionTask(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
