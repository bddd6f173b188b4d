package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/** Data class to store parameters for a cubic Bezier curve. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CubicBezierPoints {

    /**
     * The fields are final but PointF is mutable; the setters change points in place, and the
     * three-argument constructor keeps the caller's objects.
     */
    public final PointF controlPoint2;
    public final PointF controlPoint1;
    public final PointF endPoint;

    public CubicBezierPoints() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        endPoint = new PointF();
    }

    public CubicBezierPoints(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endPoint = endPoint;
    }

  /** Returns this position's control point 1 vector. */
    public PointF getControlPoint1() {
        return controlPoint1;
    }

  /** Returns this position's control point 2 vector. */
    public PointF getControlPoint2() {
        return controlPoint2;
    }

  /** Returns this position's end-point vector. */
    public PointF getEndPoint() {
        return endPoint;
    }

  /** Sets the control point 1 of this position. */
    public void setControlPoint1(float x, float y) {
        controlPoint1.set(x, y);
    }

  /** Sets the control point 2 of this position. */
    public void setControlPoint2(float x, float y) {
        controlPoint2.set(x, y);
    }

  /** Sets the destination point of this position. */
    public void setEndPoint(float x, float y) {
        endPoint.set(x, y);
    }

  /** Copies parameters from the giving {@link CubicBezierPoints}. */
    public void copyFrom(CubicBezierPoints points) {
        setEndPoint(points.endPoint.x, points.endPoint.y);
        setControlPoint1(points.controlPoint1.x, points.controlPoint1.y);
        setControlPoint2(points.controlPoint2.x, points.controlPoint2.y);
    }

    @Override
    @SuppressLint("DefaultLocale")
    @NonNull
    public String toString() {
        // The end point is printed first as v; lint is suppressed, so the decimal separator
        // follows the default locale.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", endPoint.x, endPoint.y,
                controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
    }

}
