/*
 * transition reads the view's current drawable, builds a two-layer TransitionDrawable from it and
 * the new drawable, starts it and installs it on the view, always reporting true.
 */
package com.cysalix.mixc;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Cross-fades from the view's current drawable (or a transparent one) to the new drawable.
 */
public class CrossFadeTransition implements ResourceTarget<Drawable> {

    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, ResourceTarget.ResourceTargetView view) {
        Drawable previous = view.getCurrentDrawable();
        if (previous == null) {
            // TransitionDrawable needs two layers, so a placeholder fills the first slot when the
            // view shows nothing.
            previous = new ColorDrawable(0);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, current});
        // With cross-fade disabled the first layer stays opaque while the second fades in over it;
        // enabled, the first layer also fades out.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        // duration is in milliseconds, and the transition starts from the first layer.
        transitionDrawable.startTransition(duration);
        view.setDrawable(transitionDrawable);
        return true;
    }
}
