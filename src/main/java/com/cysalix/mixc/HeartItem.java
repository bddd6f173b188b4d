package com.cysalix.mixc;

import android.graphics.Paint;

/**
 * One heart of the post detail's like animation: place, size, scale, rotation, alpha and paint.
 */
public class HeartItem {
    public float x;
    public float y;
    public float width;
    public float height;
    public float scale;
    public float rotation;
    public int alpha;
    public int direction;
    public int index;
    public Paint paint;
}
