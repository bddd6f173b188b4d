/*
 * Base type and factory for curves sampled at knots. create picks a spline, linear or constant
 * implementation, and any unrecognised type becomes linear. Implementations return the value or
 * slope at x for one curve by index, or fill a caller-supplied buffer with all curves as doubles
 * or floats. The nested constant variant ignores x entirely.
 */
package com.cysalix.mixc;

public abstract class CurveInterpolator {
    public static final int SPLINE_TYPE = 0;
    public static final int LINEAR_TYPE = 1;
    public static final int CONSTANT_TYPE = 2;

    /**
     * Creates an interpolator of the given type; a single key always gives a constant one.
     *
     * @param waveType type of interpolation
     * @param keys is the key positions
     * @param values is the value at the specified key
     */
    public static CurveInterpolator create(int waveType, double[] keys, double[][] values) {
        // With one key there is no segment to interpolate over, so the type is overridden; for
        // example, keys {0.5} with SPLINE_TYPE yield a constant interpolator.
        if (keys.length == 1) {
            waveType = CONSTANT_TYPE;
        }
        switch (waveType) {
        case SPLINE_TYPE:
            return new SplineInterpolator(keys, values);
        case LINEAR_TYPE:
        // Any type value other than SPLINE_TYPE and CONSTANT_TYPE falls through to linear.
        default:
            return new LinearInterpolator2(keys, values);
        case CONSTANT_TYPE:
           return  new ConstantInterpolator(keys[0],values[0]);
        }
    }
    /**
     * Creates an indexed interpolator for multiple curves with the same knots.
     */
    public static CurveInterpolator createIndexed(int[] curves, double[] knots,
            double[][] values) {
        return new IndexedInterpolator(curves, knots, values);
    }

    /**
     * In the implementations shown, index selects a column of the value rows.
     */
    public abstract double interpolate(double x, int index);

    public abstract void interpolateInto(double x, double[] buffer);

    public abstract void interpolateFloats(double x, float[] buffer);

    public abstract double derivative(double x, int index);

    public abstract void derivativeInto(double x, double[] buffer);

    abstract public double[] getKnots();


    /**
     * Returns the single value row for every x and reports a zero slope; the key is kept only so
     * that getKnots can return it.
     */
    public static class ConstantInterpolator extends CurveInterpolator {
        public double x;
        public double[] values;

        public ConstantInterpolator(double key, double[] val) {
            this.x = key;
            values = val;
        }

        @Override
        public double interpolate(double time, int curve) {
            return values[curve];
        }

        @Override
        public void interpolateInto(double time, double[] buffer) {
            // The buffer must be at least as long as the value row, or arraycopy throws.
            System.arraycopy(values, 0, buffer, 0, values.length);
        }

        @Override
        public void interpolateFloats(double time, float[] buffer) {
            for (int i = 0; i < values.length; i++) {
                buffer[i] = (float) values[i];
            }
        }

        @Override
        public double derivative(double time, int index) {
            return 0;
        }

        @Override
        public void derivativeInto(double time, double[] buffer) {
            for (int i = 0; i < values.length; i++) {
                buffer[i] = 0;
            }
        }

        @Override
        public double[] getKnots() {
            // Returns a fresh one-element array, so changing the result does not touch the stored
            // key.
            return new double[]{x};
        }
    }
}
