/*
 * Makes every scroll take the time stored in duration by overriding both startScroll overloads of
 * Scroller. The field is read each time a scroll starts, so changing it affects only scrolls
 * started afterwards.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller2 extends Scroller {
    public int duration;

    public FixedDurationScroller2(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public FixedDurationScroller2(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    public FixedDurationScroller2(Context context, Interpolator interpolator, boolean flywheel, int duration) {
        super(context, interpolator, flywheel);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored. this.duration is needed here because the parameter
        // shadows the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
