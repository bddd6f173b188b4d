/*
 * Animates an Integer between a start value and an end value, with an optional Interpolator.
 */
package com.cysalix.mixc;

import android.view.animation.Interpolator;

public class IntegerTween extends BaseKeyframeAnimation<Integer> {
  public IntegerTween(Integer startValue, Integer endValue) {
    super(startValue, endValue);
  }

  /**
   * The result comes from GeometryUtils.lerpInt, which gets the keyframe progress.
   */
  @Override
  public Integer getValue(Integer startValue, Integer endValue, float keyframeProgress) {
    return GeometryUtils.lerpInt(startValue, endValue, keyframeProgress);
  }

  public IntegerTween(Integer startValue, Integer endValue, Interpolator interpolator) {
    super(startValue, endValue, interpolator);
  }
}
