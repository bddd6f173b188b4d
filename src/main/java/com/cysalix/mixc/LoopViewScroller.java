/*
 * Moves a LoopView by a set offset in shrinking steps, one step per call to run. The first run
 * takes startOffset as the distance left; each run then moves a tenth of what remains, at least 1
 * toward zero, and stops the view's scroll once nothing remains.
 */
package com.cysalix.mixc;

import com.veltara.mapkit.view.loopview.LoopView;

/**
 * 滚动管理者
 */
public final class LoopViewScroller implements Runnable {
    public final LoopView loopView;
    public int startOffset;
    public int remaining;
    public int stepSize;

    public LoopViewScroller(LoopView loopView, int startOffset) {
        this.loopView = loopView;
        this.startOffset = startOffset;
        this.remaining = Integer.MAX_VALUE;
        this.stepSize = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks that no run has happened yet.
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.startOffset;
        }

        // E.g. 25 left gives a step of 2, then 23 gives 2; at 9 left, 0.9 truncates to 0, so ±1 is
        // used and the distance reaches exactly 0.
        this.stepSize = (int)((float)this.remaining * 0.1F);
        if(this.stepSize == 0) {
            if (this.remaining < 0) {
                this.stepSize = -1;
            } else {
                this.stepSize = 1;
            }
        }

        if(Math.abs(this.remaining) <=0) {
            this.loopView.stopScroll();
        } else {
            loopView.scrollOffset += this.stepSize;
            loopView.handler.sendEmptyMessage(1000);
            this.remaining = this.remaining - this.stepSize;
        }

    }
}
