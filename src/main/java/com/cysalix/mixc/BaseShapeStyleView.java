/*
 * Abstract shape style tied to an Android View: subclasses supply minimum width and height, hit
 * testing, view binding and bounds setup, and a default padding constant is shared with them.
 */
package com.cysalix.mixc;

import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

public abstract class BaseShapeStyleView extends BaseShapeStyle {
    public static final float DEFAULT_PADDING = 20.0F;

    /**
     * shapeStyle mode: default
     */
    public int mode = DEFAULT_MODE;

    public abstract float getMinWidth();
    public abstract float getMinHeight();
    public abstract boolean hitTest(int handleIndex, int id, RectF selectionFrame, RectF frame, float snapDistance, float snapAngle);

    public abstract void bindToView(View strokeView, RectF bounds, RectF rotatedFrame, float anchorX, float anchorY, String[] stackParts, float[] totalWeight);
    public abstract void setBounds(int ownerX, int ownerY, float density, float minWidth, float minHeight, float rotation);
    /**
     * The empty override means this level adds no names to the attribute set.
     */
    @Override
    public void collectAttributes(HashSet<String> storage) {}
}
