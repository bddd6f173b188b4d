/*
 * Declares an interpolator that also reports its current progress as a float.
 */
package com.cysalix.mixc;

import android.view.animation.Interpolator;

public abstract class ProgressInterpolator implements Interpolator {

    public abstract float getProgress();

    @Override
    public abstract float getInterpolation(float input);
}
