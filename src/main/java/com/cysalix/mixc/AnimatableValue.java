/*
 * Interface giving a value's keyframes, its keyframe animation and a static flag.
 */
package com.cysalix.mixc;

import java.util.List;

public interface AnimatableValue<K, A> {

  BaseKeyframeAnimation2<K, A> getAnimation();

  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
