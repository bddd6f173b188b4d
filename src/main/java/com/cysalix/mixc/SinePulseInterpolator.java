package com.cysalix.mixc;

import android.animation.TimeInterpolator;

/**
 * Rises along a sine curve over the first third of the input, then falls back
 * along a squared sine curve over the rest.
 */
public class SinePulseInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // Scales input to 0..6. The rise covers 0..2 and the fall covers 2..6.
        float time = input * 6.0f;
        float start = 0;
        double interpolation;
        if (time >= start) {
            float duration = 6;
            // Input below 1/3 rises from 0 to 1. For example, input 1/6 gives time 1 and returns
            // 0.5.
            if (time < (1 - 0.6666666f) * duration) {
                float riseWidth = duration * 0.33333334f;
                interpolation = Math.sin(3.1416f / riseWidth * (time - riseWidth / 2.0f - start)) * 0.5 + 0.5;
                return (float) interpolation;
            }
        }
        float duration = 6;
        // Negative input and input of 1 or more both return 0.
        if (!(time >= (1 - 0.6666666f) * duration) || !(time < 6)) {
            return 0f;
        }
        // Squared falling half-wave, 1 at time 2 and 0 at time 6. For example, input 0.5 gives
        // time 3 and about 0.73.
        interpolation = Math.pow(Math.sin(3.1416f / (0.6666666f * duration)
                * (time - 2.6666667f * duration / 2.0f - start)) * 0.5 + 0.5, 2.0);
        return (float) interpolation;
    }
}
