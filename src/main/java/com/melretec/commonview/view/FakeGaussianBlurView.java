/*
 * Fills its whole bounds with one colour clipped to a rounded rectangle whose four corners are set
 * independently; nothing behind it is sampled or blurred. Each setter changes the paint or the
 * radii and calls invalidate, and onDraw rebuilds the shape from the current size.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for a blurred backdrop: a translucent colour layer with its own corner radii, drawn
 * over whatever lies behind it.
 */
public class FakeGaussianBlurView extends View {

    /**
     * Until setColor runs, the paint keeps Paint's default opaque black; anti-aliasing smooths the
     * curved corners.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /** top-left, top-right, bottom-right, bottom-left, in pixels */
    private final float[] radii = new float[8];

    public FakeGaussianBlurView(Context context) {
        super(context);
    }

    public FakeGaussianBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeGaussianBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each corner fills its x and y slot with the same value, so corners are circular arcs:
     * topLeft 12 puts 12 in radii[0] and radii[1].
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset and rebuilt on every draw, so a resize needs no extra call and earlier
        // shapes do not pile up.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
