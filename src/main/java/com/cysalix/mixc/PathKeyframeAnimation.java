/*
 * Animatable path value that keeps ShapePath keyframes and builds a ShapePathAnimation over the
 * same keyframes.
 */
package com.cysalix.mixc;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends AnimatableValueBase<ShapePath, Path> {
  public PathKeyframeAnimation(List<Keyframe<ShapePath>> keyframes) {
    super(keyframes);
  }

  @Override
  public ShapePathAnimation createAnimation() {
    return new ShapePathAnimation(keyframes);
  }
}
