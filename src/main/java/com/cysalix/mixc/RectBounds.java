/*
 * Mutable rectangle with float edges whose center coordinates are the midpoints of opposite edges.
 */
package com.cysalix.mixc;

public class RectBounds {

    /**
     * 上边界
     */
    public float top;

    /**
     * 左边界
     */
    public float left;

    /**
     * 右边界
     */
    public float right;

    /**
     * 下边界
     */
    public float bottom;


    /**
     * x轴的中心坐标
     */
    public float getCenterX(){
        // For example, left 10 and right 30 give 20; the order of the edges is not checked.
        return (left + right) * 0.5f;
    }

    /**
     * y轴的中心坐标
     */
    public float getCenterY(){
        return (top + bottom) * 0.5f;
    }

}
