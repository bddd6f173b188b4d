/*
 * Interpolates FloatSize values between a keyframe's start and end values. An installed value
 * callback may supply the result; otherwise width and height are blended separately into one
 * shared instance.
 */
package com.cysalix.mixc;

import java.util.List;

public class ShapeKeyframeAnimation extends TypedKeyframeAnimation<FloatSize> {
  // Reused for every interpolated result.
  public final FloatSize tempValue = new FloatSize();

  public ShapeKeyframeAnimation(List<AnimationKeyframe<FloatSize>> keyframes) {
    super(keyframes);
  }

  @Override
  public FloatSize getValue(AnimationKeyframe<FloatSize> keyframe, float keyframeProgress) {
    // Both ends are required. A keyframe lacking either end fails here before any callback runs.
    if (keyframe.startValue == null || keyframe.endValue == null)
      throw new IllegalStateException("Missing values for keyframe.");

    FloatSize startValue = keyframe.startValue;
    FloatSize endValue = keyframe.endValue;


    if (valueCallback != null) {
      FloatSize value =
          valueCallback.resolveValue(
              keyframe.startFrame,
              keyframe.endFrame,
              startValue,
              endValue,
              keyframeProgress,
              getLinearProgress(),
              getProgress());
      // A null from the callback falls through to the default interpolation below.
      if (value != null) {
        return value;
      }
    }

    // Width and height are each passed through GeometryUtils.lerpFloat with the same
    // keyframeProgress.
    tempValue.setSize(
        GeometryUtils.lerpFloat(startValue.getWidth(), endValue.getWidth(), keyframeProgress),
        GeometryUtils.lerpFloat(startValue.getHeight(), endValue.getHeight(), keyframeProgress));
    return tempValue;
  }
}
