package com.cysalix.mixc;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

/**
 * 来自CSS3 的动画函数 cubic-bezier ，本质是贝塞尔曲线算法，通过两个控制点进行坐标转换完成动画
 */
public class CubicBezierInterpolator implements TimeInterpolator {

    /**
     * x轴采样数
     */
    public static final int SAMPLE_COUNT = 4096;
    /**
     * 上一点的位置，优化缓存
     */
    public int lastIndex = 0;

    /**
     * 两个控制点
     */
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        controlPoint1.x = x1;
        controlPoint1.y = y1;
        controlPoint2.x = x2;
        controlPoint2.y = y2;
    }


    /**
     * Cubic Bernstein form; at t = 0.5 this is 0.125*p0 + 0.375*p1 + 0.375*p2 + 0.125*p3.
     */
    public static double bezier(double t, double p0, double p1, double p2, double p3) {
        final double a = 1 - t;
        final double b = t;

        final double a2 = a * a;
        final double a3 = a2 * a;
        final double b2 = b * b;
        final double b3 = b2 * b;

        return (a3 * p0) + (3 * a2 * b * p1) + (3 * a * b2 * p2) + (b3 * p3);
    }

    /**
     * 我们已知x值，反过来算出响应的t值，从而得到y值
     * 这里从上次命中的位置开始，依次查找x的采样点
     */
    @Override
    public float getInterpolation(float x) {
        // The scan resumes at lastIndex (or at 0 when x moved back), with samples 1/4096 apart. If no sample reaches x, t ends
        // at the last one, 4095/4096.
        float t = x;
        // start是上次计算的点，已经有了一些t与x的关系，先进行优化计算
        if (lastIndex > 0 && bezier((lastIndex - 1) * 1f / SAMPLE_COUNT, 0, controlPoint1.x, controlPoint2.x, 1) >= x) {
            lastIndex = 0;
        }
        for (int i = lastIndex; i < SAMPLE_COUNT; i++) {
            t = i * 1f / SAMPLE_COUNT;
            double rt = bezier(t, 0, controlPoint1.x, controlPoint2.x, 1);
            if (rt >= x) {
                lastIndex = i;
                break;
            }
        }

        // The y curve is evaluated at the t whose x first reached the input.
        double value = bezier(t, 0, controlPoint1.y, controlPoint2.y, 1);

        // PS: TimeInterpolator 要求x为0才能表示动画的0状态，x为1才能表示动画完成状态，会存在floating point precision问题
        // 0.999 对应着一个一次动画结尾的优化，否则会有由于float精度导致的x无法到达1的问题
        if (value > 0.999) {
            // Resetting lets the next animation scan from the first sample again.
            lastIndex = 0;
            value = 1;
        }
        return (float) value;
    }
}
