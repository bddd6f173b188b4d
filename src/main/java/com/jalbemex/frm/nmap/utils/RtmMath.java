package com.jalbemex.frm.nmap.utils;

import java.math.BigDecimal;

/**
 * <p>Title: RtmMath</p>
 *
 * <p>Description: 扩展数学计算方法</p>
 *
 */
public class RtmMath {

    /**
     * 判断点到线（线段）的垂点是否存在于线段上
     * @param px     点X
     * @param py     点Y
     * @param linex1 线1-x
     * @param liney1 线1-y
     * @param linex2 线2-x
     * @param liney2 线2-y
     * @return 点到线（线段）的垂点是否存在于线段上
     */
    public static boolean getNearlyPoint(double px, double py,
        double linex1, double liney1, double linex2, double liney2) {
        double dx1 = px - linex1;
        double dx2 = px - linex2;
        double dy1 = py - liney1;
        double dy2 = py - liney2;
        // For an axis-aligned segment only the coordinate along it is tested. The product is
        // negative only strictly between the ends, so points at an end give false.
        if (linex1 == linex2) {     		// 判断是否垂直线
            if (dy1 * dy2 < 0) {
                return true;
            } else {
                return false;
            }
        }
        if (liney1 == liney2) {     		// 判断是否水平线
            if (dx1 * dx2 < 0) {
                return true;
            } else {
                return false;
            }
        }
        // Otherwise the point must lie strictly inside the segment's bounding box. For
        // (0,0)-(10,10), the point (5,3) gives true.
        return linex1 != linex2 && liney1 != liney2 && dx1 * dx2 < 0 && dy1 * dy2 < 0;
    }

    /**
     * 线外一点垂点
     * @param x1         点X
     * @param y1         点Y
     * @param x2         线1-x
     * @param y2         线1-y
     * @param x3         线2-x
     * @param y3         线2-y
     * @return 线外一点垂点的数组形式坐标
     */
    public static float[] getVerticalPoint(float x1, float y1,
            float x2, float y2, float x3, float y3) {
        float[] xy = new float[2];
        if (y2 == y3) {     		// 判断是否水平线
            xy[0] = x1;
            xy[1] = y2;
        }
        // This runs after the horizontal test, so coinciding ends give (x2, y1).
        if (x2 == x3) {     		// 判断是否垂直线
            xy[0] = x2;
            xy[1] = y1;
        }
        float teX; 					// 垂足x
        float teY; 					// 垂足y
        if (x2 != x3 && y2 != y3) {
            float bs = (y2 - y3) / (x2 - x3);
            // This is the foot on the infinite line, not clamped to the segment. Line (0,0)-(2,2)
            // with point (2,0) gives (1,1).
            teX = (bs * bs * x2 + (y1 - y2) * bs + x1) / (bs * bs + 1);
            teY = bs * (teX - x2) + y2;
            xy[0] = teX;
            xy[1] = teY;
        }
        return xy;
    }

    /**
     * 转换成指定标度的数字
     * @param num 浮点数
     * @param bit 位数
     * @return 转换成指定标度的数字
     */
    public static float toScaleNumber(float num, int bit) {
        // The float's exact binary value is rounded, so a decimal half stored slightly low rounds
        // down. NaN or infinity throws NumberFormatException.
        BigDecimal b = new BigDecimal(num);
        return b.setScale(bit, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
