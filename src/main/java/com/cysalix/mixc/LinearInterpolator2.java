/*
 * Piecewise-linear curves over ascending knots, with one value row per knot and one column per
 * curve. Inside the knot range it blends the two rows around x. Outside the range it either
 * continues along the end segment's slope or holds the end value, depending on mExtrapolate. When
 * rows have more than two columns, the constructor also measures the path through columns 0 and 1,
 * and integrate reports arc length along that path up to x.
 */
package com.cysalix.mixc;

public class LinearInterpolator2 extends CurveInterpolator  {

    public static final String TYPE_NAME = "LinearCurveFit";

    /**
     * Stays NaN unless the constructor measures a path length, and integrate returns 0 while it is
     * NaN.
     */
    public double mTailValue = Double.NaN;
    /**
     * This defaults to true, so outside the knot range values follow the end segment's slope
     * rather than the end value.
     */
    public boolean mExtrapolate = true;
    /**
     * Scratch space filled by derivativeInto during interpolateInto and interpolateFloats, and
     * shared by all such calls on one instance.
     */
    public double[] mDerivativeBuffer;
    /**
     * Knots must ascend, because each segment search stops at the first knot at or above x.
     */
    public double[] mKnots;
    public double[][] mValues;

    public LinearInterpolator2(double[] keys, double[][] values) {

        int length = keys.length;
        int width = values[0].length;
        mDerivativeBuffer = new double[width];
        this.mKnots = keys;
        this.mValues = values;
        // The length is built only for rows with more than two columns, by summing straight
        // distances between consecutive (column 0, column 1) points; for example, points (0,0),
        // (3,4) and (3,10) give 5 + 6 = 11.
        if (width > 2) {
            double last = 0;
            double sum = 0;
            double total = 0;
            for (int i = 0; i < keys.length; i++) {
                double v = values[i][0];
                double y = values[i][1];
                if (i > 0) {
                    total += Math.hypot(v - last, y - sum);
                }
                last = v;
                sum = y;

            }
            mTailValue = total;
        }
    }
    @Override
    public double interpolate(double x, int index) {

        int n = mKnots.length;

        if (mExtrapolate) {
            if (x <= mKnots[0]) {
                // For example, with knots {0,1} and values {0},{2}, x = -1 extrapolates to 0 +
                // (-1)(2) = -2; with mExtrapolate false it would return 0.
                return mValues[0][index] + (x - mKnots[0]) * derivative(mKnots[0], index);
            }
            if (x >= mKnots[n - 1]) {
                return mValues[n - 1][index] + (x - mKnots[n - 1]) * derivative(mKnots[n - 1], index);
            }
        } else {
            if (x <= mKnots[0]) {
                return mValues[0][index];
            }
            if (x >= mKnots[n - 1]) {
                return mValues[n - 1][index];
            }
        }
        // Inside segment i, t runs from 0 to 1; for example, knots {0,2} with values {10},{20} and
        // x = 0.5 give t = 0.25 and a result of 12.5.
        for (int i = 0; i < n - 1; i++) {
            if (x == mKnots[i]) {
                return mValues[i][index];
            }
            if (x < mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                double t = (x - mKnots[i]) / h;
                return mValues[i][index] * (1 - t) + mValues[i + 1][index] * t;
            }

        }
        // Reached when no comparison above succeeds, for example when x is NaN.
        return 0;
    }

    @Override
    public void interpolateInto(double x, double[] buffer) {
        int n = mKnots.length;
        int m = mValues[0].length;

        if (mExtrapolate) {
            if (x <= mKnots[0]) {
                derivativeInto(mKnots[0], mDerivativeBuffer);
                for (int i = 0; i < m; i++) {
                    buffer[i] = mValues[0][i] + (x - mKnots[0]) * mDerivativeBuffer[i];
                }
                return;
            }
            if (x >= mKnots[n - 1]) {
                derivativeInto(mKnots[n - 1], mDerivativeBuffer);
                for (int i = 0; i < m; i++) {
                    buffer[i] = mValues[n - 1][i] + (x - mKnots[n - 1]) * mDerivativeBuffer[i];
                }
                return;
            }
        } else {
            if (x <= mKnots[0]) {
                for (int i = 0; i < m; i++) {
                    buffer[i] = mValues[0][i];
                }
                return;
            }
            if (x >= mKnots[n - 1]) {
                for (int i = 0; i < m; i++) {
                    buffer[i] = mValues[n - 1][i];
                }
                return;
            }

        }
        // When x equals a knot the row is copied, and the same pass then blends that segment with
        // t = 0, which writes the same values.
        for (int i = 0; i < n - 1; i++) {
            if (x == mKnots[i]) {
                for (int j = 0; j < m; j++) {
                    buffer[j] = mValues[i][j];
                }
            }
            if (x < mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                double t = (x - mKnots[i]) / h;
                for (int j = 0; j < m; j++) {
                    buffer[j] = mValues[i][j] * (1 - t) + mValues[i + 1][j] * t;
                }
                return;
            }
        }

    }

    @Override
    public void interpolateFloats(double x, float[] buffer) {
        int n = mKnots.length;
        int m = mValues[0].length;

        if (mExtrapolate) {
            if (x <= mKnots[0]) {
                derivativeInto(mKnots[0], mDerivativeBuffer);
                for (int i = 0; i < m; i++) {
                    buffer[i] = (float) (mValues[0][i] + (x - mKnots[0]) * mDerivativeBuffer[i]);
                }
                return;
            }
            if (x >= mKnots[n - 1]) {
                derivativeInto(mKnots[n - 1], mDerivativeBuffer);
                for (int i = 0; i < m; i++) {
                    buffer[i] = (float) (mValues[n - 1][i] + (x - mKnots[n - 1]) * mDerivativeBuffer[i]);
                }
                return;
            }

        } else {
            if (x <= mKnots[0]) {
                for (int i = 0; i < m; i++) {
                    buffer[i] = (float) mValues[0][i];
                }
                return;
            }
            if (x >= mKnots[n - 1]) {
                for (int i = 0; i < m; i++) {
                    buffer[i] = (float) mValues[n - 1][i];
                }
                return;
            }
        }
        for (int i = 0; i < n - 1; i++) {
            if (x == mKnots[i]) {
                for (int j = 0; j < m; j++) {
                    buffer[j] = (float) mValues[i][j];
                }
            }
            if (x < mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                double t = (x - mKnots[i]) / h;
                for (int j = 0; j < m; j++) {
                    buffer[j] = (float) (mValues[i][j] * (1 - t) + mValues[i + 1][j] * t);
                }
                return;
            }


        }
    }

    /**
     * x is clamped into the knot range, so the slope beyond either end is the end segment's, and
     * at an interior knot the segment to its left is used. For example, knots {0,1,3} with values
     * {0},{2},{2} give a slope of 2 at x = 1 and 0 at x = 2.
     */
    @Override
    public double derivative(double x, int index) {
        int n = mKnots.length;
        if (x < mKnots[0]) {
            x = mKnots[0];
        } else if (x >= mKnots[n - 1]) {
            x = mKnots[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {
            if (x <= mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                return (mValues[i + 1][index] - mValues[i][index]) / h;
            }

        }
        // Reached when there is only one knot, or when x is NaN.
        return 0;
    }

    /**
     * return the derivatives at x
     * @param x position
     * @param buffer with derivatives
     */
    @Override
    public void derivativeInto(double x, double[] buffer) {
        int n = mKnots.length;
        int m = mValues[0].length;
        if (x <= mKnots[0]) {
            x = mKnots[0];
        } else if (x >= mKnots[n - 1]) {
            x = mKnots[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {
            if (x <= mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                for (int j = 0; j < m; j++) {
                    buffer[j] = (mValues[i + 1][j] - mValues[i][j]) / h;
                }
                return;
            }


        }
    }

    @Override
    public double[] getKnots() {
        return mKnots;
    }

    /**
     * Arc length along the (column 0, column 1) path from the first knot to x, where the last
     * partial segment is measured to the blended point. For example, knots {0,1,2} with points
     * (0,0), (3,4) and (3,10) and x = 1.5 give 5 + 3 = 8.
     */
    public final double integrate(double x) {
        double sum = 0;
        double last = 0;
        double sum2 = 0;

        if (Double.isNaN(mTailValue)) {
            return 0;
        }
        int n = mKnots.length;

        // Before the first knot the length is 0, and from the last knot onward it is the full
        // precomputed length.
        if (x <= mKnots[0]) {
            return 0;
        }
        if (x >= mKnots[n - 1]) {
            return mTailValue;
        }
        for (int i = 0; i < n-1; i++) {
            double[] values1 = mValues[i];
            double v = values1[0];
            double sum1= values1[1];

            if (i > 0) {
               sum2 += Math.hypot((v - last), (sum1 - sum));
            }
                last = v;
                sum = sum1;
            // At an exact knot, the length accumulated up to that knot is returned.
            if (x == mKnots[i]) {
                return sum2;
            }
            if (x < mKnots[i + 1]) {
                double h = mKnots[i + 1] - mKnots[i];
                double t = (x - mKnots[i]) / h;
                double[] points1 = mValues[i];
                v = points1[0];
                sum1 = points1[1];
                double[] points2 = mValues[i +1];
                double v2 = points2[0];
                double y2 = points2[1];
                v = v2 * t + v * (1 - t);
                sum1 = y2 * t + sum1 * (1 - t);
                sum2 +=  Math.hypot((v - last), (sum1 - sum));

                return sum2;

            }
        }
        // Reached when no comparison above succeeds, for example when x is NaN.
        return 0;
    }

}
