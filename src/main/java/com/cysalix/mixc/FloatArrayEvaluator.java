/*
 * Interpolates each element of a float array linearly for property animations.
 */
package com.cysalix.mixc;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] values;

    public FloatArrayEvaluator(float[] values) {
        this.values = values;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValues, float[] endValues) {
        // Reuses the given array when one was supplied
        float[] result = this.values;
        // A supplied array is overwritten and returned on every call and its length sets how many
        // elements are read; e.g. start 0, end 10, fraction 0.25 gives 2.5.
        if (result == null) {
            result = new float[startValues.length];
        }
        for (int i = 0; i < result.length; i++) {
            result[i] = startValues[i] + ((endValues[i] - startValues[i]) * fraction);
        }
        return result;
    }
}
