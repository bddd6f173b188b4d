/*
 * Gives the straight-line distance between two map points; for (0,0) and (3,4) it is 5.
 */
package com.jalbemex.core.utils;

/** Geometry of map coordinates. */
public class RMathUtils {
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
