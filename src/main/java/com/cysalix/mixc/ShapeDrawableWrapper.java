/*
 * Wraps a ShapeDrawable with position, alpha and colour. Width and height are read from and
 * written to the drawable's Shape, and color and alpha are also pushed to the drawable, while x, y
 * and paint are only stored in this object.
 */
package com.cysalix.mixc;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ShapeDrawableWrapper {

    public int color;

    public ShapeDrawableWrapper(
            ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public int getColor() {
        return color;
    }

    /**
     * Needs a drawable with a Shape; neither this nor the other size methods checks for null.
     */
    public float getHeight() {
        return shapeDrawable.getShape().getHeight();
    }

    public Paint getPaint() {
        return paint;
    }

    public ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    public float getWidth() {
        return shapeDrawable.getShape().getWidth();

    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void resize(float width, float height) {
        shapeDrawable.getShape().resize(width, height);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Converts a 0..1 alpha to 0..255 with rounding; 0.5 gives 127.5 + 0.5 = 128.
        shapeDrawable.setAlpha((int) (alpha * 255 + 0.5f));
    }

    public void setColor(int color) {
        shapeDrawable.getPaint().setColor(color);
        this.color = color;
    }

    /**
     * Keeps the current width and changes only the height.
     */
    public void setHeight(float height) {
        Shape shape = shapeDrawable.getShape();
        shape.resize(shape.getWidth(), height);
    }

    /**
     * Only replaces the stored field; the drawable keeps drawing with its own paint.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * A new drawable does not receive the stored color or alpha.
     */
    public void setShapeDrawable(ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public void setWidth(float width) {
        Shape shape = shapeDrawable.getShape();
        shape.resize(width, shape.getHeight());
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float x = 0;
    public float y = 0;
    public float alpha = 1.0f;
    public ShapeDrawable shapeDrawable;
    public Paint paint;
}
