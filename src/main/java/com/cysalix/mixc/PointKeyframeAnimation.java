/*
 * Interpolates PointF keyframes for the keyframe animation base class, with separate progress
 * values allowed for x and y. If a value callback is set and returns non-null, its result is used.
 * Otherwise one PointF owned by the animation is filled by linear interpolation.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation3<PointF> {
    public final PointF point;

    public PointKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
        this.point = new PointF();
    }

    @Override // com.cysalix.mixc.BaseKeyframeAnimation3
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        // Uses the single progress value for the linear, x and y progress alike.
        return getValue(keyframe, progress, progress, progress);
    }

    @Override // com.cysalix.mixc.BaseKeyframeAnimation3
    public PointF getValue(Keyframe<PointF> keyframe, float linearProgress, float xProgress, float yProgress) {
        PointF startPoint = keyframe.startValue;
        if (startPoint != null) {
            PointF endPoint = keyframe.endValue;
            if (endPoint != null) {
                ValueCallback2<PointF> callback = this.valueCallback;
                if (callback != null) {
                    PointF value = callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, linearProgress, getLinearCurrentKeyframeProgress(), getProgress());
                    if (value != null) {
                        return value;
                    }
                }
                // The same PointF instance is returned on every call, so a caller that keeps it
                // sees it change on the next call.
                PointF pointF = this.point;
                float x = startPoint.x;
                float y = startPoint.y;
                // Example: start (0, 0), end (10, 20), xProgress 0.5 and yProgress 0.25 give (5,
                // 5).
                pointF.set(x + (xProgress * (endPoint.x - x)), y + (yProgress * (endPoint.y - y)));
                return this.point;
            }
        }
        // Thrown when either the start or the end value of the keyframe is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
