/*
 * Keyframed point value whose createAnimation builds a new PointKeyframeAnimation from the stored
 * keyframes on every call.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeSource extends AnimatableKeyframeValue<PointF, PointF> {
    public PointKeyframeSource(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(this.keyframes);
    }
}
