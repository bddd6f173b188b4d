package com.cysalix.mixc;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * This evaluator can be used to perform type interpolation between integer values that represent Rect objects.
 */

public class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * When null, a new Rect is returned on every evaluate call. When non-null,
     * mRect is mutated and returned on every evaluate call.
     */
    public Rect mRect;

    /**
     * Construct a RectEvaluator that returns a new Rect on every evaluate call.
     */
    public RectEvaluator() {
    }

    /**
     * Constructs a RectEvaluator that modifies and returns mRect
     * in {@link #evaluate(float, Rect, Rect)} calls.
     *
     * @param reuseRect A Rect to be modified and returned by evaluate.
     */
    public RectEvaluator(Rect reuseRect) {
        mRect = reuseRect;
    }

    /**
     * Linearly interpolates each of left, top, right and bottom between the start and end Rect.
     *
     * @param fraction  The fraction from the starting to the ending values
     * @param startValue The start Rect, where fraction = 0
     * @param endValue   The end Rect, where fraction = 1
     * @return mRect if it was set, otherwise a new Rect holding the interpolated values.
     */
    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // The int cast truncates toward zero. From 0 to 10 at fraction 0.25 gives 2, and from 0 to
        // -10 gives -2. Fractions outside 0..1 extrapolate past the ends.
        int left = startValue.left + (int)((endValue.left - startValue.left) * fraction) ;
        int top = startValue.top + (int)((endValue.top - startValue.top) * fraction) ;
        int right = startValue.right + (int)((endValue.right - startValue.right) * fraction) ;
        int bottom = startValue.bottom + (int)((endValue.bottom - startValue.bottom) * fraction) ;

        if (mRect == null) {
            return new Rect(left, top, right, bottom) ;
        }
        // The reused Rect is overwritten by the next call, so a caller that keeps a result must
        // copy it.
        mRect.set(left, top, right, bottom) ;
        return mRect;
    }

}
