package com.cysalix.mixc;

import java.lang.reflect.Array;

/**
 * Fits a cubic spline through the points in each dimension separately. Evaluation maps t in [0, 1]
 * to the approximate distance along the whole curve.
 */
public class SplineCurve {

    public double[][] mValues;
    public CubicSegment[][] mSegments;
    public double[] mSegmentLengths;
    public int mPointCount;
    public int mDimensions;
    public double mTotalLength;

    public SplineCurve(double[][] points) {
        init(points);
    }

    /**
     * Solves a tridiagonal system for the slope D at each point, with rows (2,1), (1,4,1) ...
     * (1,2). At least two values are needed; a single value indexes gammas[-1]. For example,
     * values {0, 1} give D = {1, 1} and a straight segment 0 + 1t.
     */
    public static CubicSegment[] computeSegments(int dimension, double[] values) {
        double[] gammas = new double[dimension];
        double[] rhs = new double[dimension];
        double[] D = new double[dimension];

        int n = dimension - 1;
        gammas[0] = .5;
        int i;
        for (i = 1; i < n; i++) {
            gammas[i] = 1 / (4 - gammas[i - 1]);
        }

        gammas[n] = 1 / (2 - gammas[n - 1]);
        rhs[0] = 3 * (values[1] - values[0]) * gammas[0];
        for (i = 1; i < n; i++) {
            rhs[i] = (3 * (values[i + 1] - values[i - 1]) - rhs[i - 1]) * gammas[i];
        }
        D[n] = rhs[n] = (3 * (values[n] - values[n - 1]) - rhs[n - 1]) * gammas[n];

        // back substitution
        for (i = n - 1; i >= 0; i--) {
            D[i] = rhs[i] - gammas[i] * D[i + 1];
        }
        CubicSegment[] segments = new CubicSegment[n];
        for (i = 0; i < n; i++) {
            // Each segment runs over a local parameter from 0 to 1. It starts at values[i] with
            // slope D[i] and ends at values[i + 1] with slope D[i + 1].
            segments[i] = new CubicSegment((float) values[i], D[i], (values[i + 1] - values[i]) * 3
                    - 2 * D[i] - D[i + 1], (values[i] - values[i + 1]) * 2 + D[i] + D[i + 1]);
        }
        return segments;
    }

    /**
     * Approximates the length as the sum of chords between samples taken every 0.1 of t.
     */
    public double curveLength(CubicSegment[] segment) {
        double total = 0;
        double[] last = new double[segment.length];

        // t is stepped by repeated addition of 0.1
        for (double t = 0; t < 1.0; t += 0.1) {
            double sqrsum = 0.0;
            for (int i = 0; i < segment.length; i++) {
                // Takes the difference from the previous sample, then stores the new sample in
                // last.
                double v = last[i] - (last[i] = segment[i].evaluate(t));
                sqrsum += v * v;
            }
            if (t > 0)
                total += Math.sqrt(sqrsum);
        }

        double sqrsum = 0.0;
        for (int i = 0; i < segment.length; i++) {
            double v = last[i] - (last[i] = segment[i].evaluate(1));
            sqrsum += v * v;
        }
        total += Math.sqrt(sqrsum);

        return total;
    }

    /**
     * evaluate the curve at a point
     *
     * @param t distance along the path from 0 to 1
     * @return the value of the curve at time t
     */
    public double getValue(double t, int arrayType) {
        // Walks the segments by length. With lengths {2, 3} and t = 0.6, the distance is 3, giving
        // segment 1 at local 1/3. Values of t outside [0, 1] extrapolate the first or last
        // segment.
        t = t * mTotalLength;
        int point = 0;
        while (point < mSegmentLengths.length - 1 && mSegmentLengths[point] < t) {
            t -= mSegmentLengths[point];
            point++;
        }

        // Within a segment the local parameter is the spline's own, not distance, so equal steps
        // in t need not cover equal lengths.
        t /= mSegmentLengths[point];
        return mSegments[arrayType][point].evaluate(t);
    }

    /**
     * Evaluate a point and return the result in the supplied double array
     *
     * @param output the double array were the point will be stored
     * @param t      the point on the path from 0 to 1
     */
    public void getPos(double t, double[] output) {
        t = t * mTotalLength;
        int point = 0;
        while (point < mSegmentLengths.length - 1 && mSegmentLengths[point] < t) {
            t -= mSegmentLengths[point];
            point++;
        }

        // output must not be longer than the number of dimensions.
        for (int i = 0; i < output.length; i++) {
            output[i] = mSegments[i][point].evaluate(t / mSegmentLengths[point]);
        }
    }

    /**
     * Evaluate a point and return the result in the supplied float array
     *
     * @param t      the point on the path from 0 to 1
     * @param output the float array were the point will be stored
     */
    public void getPos(double t, float[] output) {
        t = t * mTotalLength;
        int point = 0;
        while (point < mSegmentLengths.length - 1 && mSegmentLengths[point] < t) {
            t -= mSegmentLengths[point];
            point++;
        }

        for (int i = 0; i < output.length; i++) {
            output[i] = (float) mSegments[i][point].evaluate(t / mSegmentLengths[point]);
        }
    }

    /**
     * get the derivative of each dimension at time t
     *
     * @param t the point on the path from 0 to 1
     * @param v the double array where the derivative values are stored
     */
    public void getSlope(double t, double[] v) {
        t = t * mTotalLength;
        int point = 0;
        while (point < mSegmentLengths.length - 1 && mSegmentLengths[point] < t) {
            t -= mSegmentLengths[point];
            point++;
        }

        for (int i = 0; i < v.length; i++) {
            // The slope is taken with respect to the segment's local parameter, not the global t
            // or the distance.
            v[i] = mSegments[i][point].derivative(t / mSegmentLengths[point]);
        }
    }

    public void init(double[][] points) {
        mDimensions = points[0].length;
        mPointCount = points.length;
        // Transposes the input so that each row holds one dimension across all points. Every point
        // needs at least as many coordinates as points[0].
        mValues = (double[][]) Array.newInstance(double.class, mDimensions, mPointCount);
        mSegments = new CubicSegment[mDimensions][];
        for (int j = 0; j < mDimensions; j++) {
            for (int i = 0; i < mPointCount; i++) {
                mValues[j][i] = points[i][j];
            }
        }

        for (int i = 0; i < mDimensions; i++) {
            mSegments[i] = computeSegments(mValues[i].length, mValues[i]);
        }

        // One segment lies between each pair of neighbouring points, so at least two points are
        // required.
        mSegmentLengths = new double[mPointCount - 1];
        mTotalLength = 0;
        CubicSegment[] temp = new CubicSegment[mDimensions];
        for (int i = 0; i < mSegmentLengths.length; i++) {
            for (int j = 0; j < mDimensions; j++) {
                temp[j] = mSegments[j][i];
            }

            mSegmentLengths[i] = curveLength(temp);
            mTotalLength += mSegmentLengths[i];
        }
    }

    /**
     * Leaves every field unset; init must run before any evaluation.
     */
    public SplineCurve() {
    }

    public static class CubicSegment {
        public double constant;
        public double linear;
        public double quadratic;
        public double cubic;

        public CubicSegment(double c, double l, double q, double cu) {
            constant = c;
            linear = l;
            quadratic = q;
            cubic = cu;
        }

        public double evaluate(double position) {
            // Horner form of constant + linear*t + quadratic*t² + cubic*t³.
            return ((cubic * position + quadratic) * position + linear) * position + constant;
        }

        public double derivative(double position) {
            return (3 * cubic * position + 2 * quadratic) * position + linear;
        }
    }
}
