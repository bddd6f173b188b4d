/*
 * Float animation between a start and end value, with an optional Interpolator passed to the base
 * class; evaluate hands the blend at keyframeProgress to GeometryUtils.lerpFloat.
 */
package com.cysalix.mixc;

import android.view.animation.Interpolator;

public class FloatKeyframe extends BaseKeyframeAnimation<Float> {

  public FloatKeyframe(Float startValue, Float endValue) {
    super(startValue, endValue);
  }

  public FloatKeyframe(Float startValue, Float endValue, Interpolator interpolator) {
    super(startValue, endValue, interpolator);
  }

  @Override public Float evaluate(Float startValue, Float endValue, float keyframeProgress) {
    return GeometryUtils.lerpFloat(startValue, endValue, keyframeProgress);
  }
}
