/*
 * Interpolates an integer between a keyframe's start and end values. A value callback can override
 * the result when it returns non-null.
 */
package com.cysalix.mixc;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation3<Integer> {
  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue() {
    return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

  public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    // Both ends are required; a keyframe missing either one throws instead of interpolating.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    // The callback is consulted only when the keyframe has an end frame; a null result falls
    // through to the linear formula.
    if (valueCallback != null && keyframe.endFrame != null) {
      Integer value = valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame,
          keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }

    // Progress is clamped to [0, 1] and the result truncated. For example, start 10, end 20 and
    // progress 0.25 gives 12.5, which becomes 12, while progress 1.5 gives 20.
    float progress = GeometryUtils.clampFloat(keyframeProgress, 0, 1);
    int startValue = keyframe.startValue.intValue();
    int endValue = keyframe.endValue.intValue();
    return (int) (startValue + progress * (endValue - startValue));
  }

  @Override
  public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    return getIntValue(keyframe, keyframeProgress);
  }
}
