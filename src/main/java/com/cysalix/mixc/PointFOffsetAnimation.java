/*
 * Value callback that interpolates a PointF between the keyframe start and end values at the
 * interpolated progress, then shifts it by an offset. getValue fills and returns the one shared
 * result instance, so a caller that keeps the point must copy it before the next call.
 */
package com.cysalix.mixc;

import android.graphics.PointF;

public class PointFOffsetAnimation extends ValueCallback<PointF> {
    public final PointF result = new PointF();

    public PointFOffsetAnimation() {
        super();
    }

    public PointFOffsetAnimation(@NonNull PointF value) {
        super(value);
    }

    @Override
    public final PointF getValue(ValueSource<PointF> valueSource) {
        // Example: start (0,0), end (10,20), progress 0.5 and offset (1,1) give result (6,11).
        float startValueX =
                GeometryUtils.lerpFloat(valueSource.getStartValue().x, valueSource.getEndValue().x,
                        valueSource.getInterpolatedProgress());
        float startValueY =
                GeometryUtils.lerpFloat(valueSource.getStartValue().y, valueSource.getEndValue().y,
                        valueSource.getInterpolatedProgress());
        result.set(startValueX, startValueY);
        PointF offset = getOffsetValue(valueSource);
        result.offset(offset.x, offset.y);
        return result;
    }

    /**
     * Throws when no static value was supplied; a subclass can override this to derive the offset
     * from valueSource.
     */
    public PointF getOffsetValue(ValueSource<PointF> valueSource) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor " +
                    ", call setValue, or override getValue.");
        }
        return value;
    }
}
