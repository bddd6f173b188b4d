/*
 * Interpolates keyframes of ValueBuffer values into one shared result buffer, which is sized to
 * the largest start value among the keyframes.
 */
package com.cysalix.mixc;

import java.util.List;

public class VectorKeyframeAnimation extends BaseKeyframeAnimation<ValueBuffer> {

  public final ValueBuffer result;

  public VectorKeyframeAnimation(List<Keyframe<ValueBuffer>> keyframes) {
    super(keyframes);

    int dimensions = 0;
    for (int i = 0; i < keyframes.size(); i++) {
      ValueBuffer value = keyframes.get(i).startValue;
      // Keyframes with a null start value are skipped; if every start value is null, the dimension
      // count stays zero.
      if (value != null) {
        dimensions = Math.max(dimensions, value.getSize());
      }
    }

    result = new ValueBuffer(new float[dimensions], new int[dimensions]);
  }

  @Override public ValueBuffer interpolate(Keyframe<ValueBuffer> keyframe, float keyframeProgress) {
    // Returns the same buffer on every call, so a caller that keeps a result will see it
    // overwritten by the next interpolation.
    result.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return result;
  }

}
