/*
 * RelativeLayout that clips its children to a rounded rectangle with a separate radius for each
 * corner. setRadii or setRadius only store the radii and do not redraw; dispatchDraw reads them on
 * each draw, so new values show at the next draw.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class RoundRadiusLayout extends RelativeLayout {

    public float radiusTopLeft = 0;
    public float radiusTopRight = 0;
    public float radiusBottomLeft = 0;
    public float radiusBottomRight = 0;

    public RoundRadiusLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadii(float radiusTopLeft, float radiusTopRight, float radiusBottomLeft, float radiusBottomRight) {
        this.radiusTopLeft = radiusTopLeft;
        this.radiusTopRight = radiusTopRight;
        this.radiusBottomLeft = radiusBottomLeft;
        this.radiusBottomRight = radiusBottomRight;
    }

    /**
     * The int radius is widened to float and used for all four corners.
     */
    public void setRadius(int default_radius) {
        setRadii(default_radius, default_radius, default_radius, default_radius);
    }

    // Clips the children to a rectangle with the configured corner radii.
    @Override
    public void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // Path takes x/y pairs clockwise from the top-left corner, so bottom-right comes before
        // bottom-left here, even though setRadii takes bottom-left first.
        float[] mRadii = {radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
        // The path is rebuilt on every draw from the current size, so the clip follows any
        // resizing.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, mRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
