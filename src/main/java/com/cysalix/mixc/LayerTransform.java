/*
 * Holds a layer's animated transform (anchor point, position, scale, rotation, skew, skew angle
 * and three opacities), each as an optional keyframe animation built from a ShapeTransform, and
 * turns their current values into an Android Matrix. Callers hand the animations to a layer and a
 * listener, drive them together with setProgress, then read getMatrix or getMatrixForProgress.
 * applyValueCallback can attach callbacks to existing animations or create static ones for missing
 * properties. Both matrix methods reset and return the same matrix field, so each call overwrites
 * the result of the previous one.
 */
package com.cysalix.mixc;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public class LayerTransform {

    /**
     * Shared output of getMatrix and getMatrixForProgress; a caller that keeps a result across
     * calls must copy it.
     */
    public final Matrix matrix = new Matrix();

    /**
     * When true, getMatrix rotates along the direction of motion of position and ignores rotation;
     * getMatrixForProgress does not look at it.
     */
    public final boolean autoOrient;
    @Nullable
    public KeyframeFloatList skew;
    @Nullable
    public KeyframeFloatList skewAngle;
    // Used for calculating the skew matrices.
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    /**
     * Row-major 3x3 scratch values fed to Matrix.setValues when building the three skew matrices.
     */
    public final float[] matrixValues;
    @Nullable
    public KeyframeAnimation<?, PointF> position;
    @Nullable
    public KeyframeAnimation<FloatSize, FloatSize> scale;
    @Nullable
    public KeyframeAnimation<Float, Float> rotation;
    @Nullable
    public KeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public KeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public KeyframeAnimation<?, Float> endOpacity;
    @Nullable
    public KeyframeAnimation<PointF, PointF> anchorPoint;

    public LayerTransform(ShapeTransform transform) {
        anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();
        position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
        rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
        // The skew and skewAngle casts require createAnimation to return a KeyframeFloatList,
        // since getMatrix reads them with getFloatValue.
        skew = transform.getSkew() == null ? null : (KeyframeFloatList) transform.getSkew().createAnimation();
        autoOrient = transform.isAutoOrient();
        // Scratch matrices for skew are always allocated, so a skew added later by a value
        // callback can use them. getMatrix reads them only while skew is non-null.
        skewMatrix1 = new Matrix();
        skewMatrix2 = new Matrix();
        skewMatrix3 = new Matrix();
        matrixValues = new float[9];
        skewAngle = transform.getSkewAngle() == null ? null : (KeyframeFloatList) transform.getSkewAngle().createAnimation();
        // opacity keeps its default null when the transform has none, while the start and end
        // opacities are set to null explicitly.
        if (transform.getOpacity() != null) {
            opacity = transform.getOpacity().createAnimation();
        }
        if (transform.getStartOpacity() != null) {
            startOpacity = transform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.getEndOpacity() != null) {
            endOpacity = transform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * All nine fields are passed, null ones included, in the same order that addListener and
     * setProgress visit them.
     */
    public void addAnimationsToLayer(com.airbnb.lottie.model.layer.a layer) {
        layer.i(opacity);
        layer.i(startOpacity);
        layer.i(endOpacity);
        layer.i(anchorPoint);
        layer.i(position);
        layer.i(scale);
        layer.i(rotation);
        layer.i(skew);
        layer.i(skewAngle);
    }

    /**
     * Null animations are skipped, so the listener is attached only to properties the transform
     * actually animates.
     */
    public void addListener(KeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Returns true when property is one of the handled transform properties. For a missing anchor
     * point, position, scale, rotation or opacity it creates a StaticKeyframeAnimation with a
     * default: origin, a default FloatSize, rotation 0, opacity 100, or 100f for the start and end
     * opacities. TRANSFORM_POSITION_X and TRANSFORM_POSITION_Y are handled only when position is a
     * SplitPathAnimation; otherwise they fall through to return false.
     */
    @SuppressWarnings("unchecked")
    public <T> boolean applyValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation<>(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation<>(callback, new PointF());
            } else {
                position.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitPathAnimation) {
            ((SplitPathAnimation) this.position).setXValueCallback((ValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitPathAnimation) {
            ((SplitPathAnimation) this.position).setYValueCallback((ValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation<>(callback, new FloatSize());
            } else {
                scale.setValueCallback((ValueCallback<FloatSize>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation<>(callback, 0f);
            } else {
                rotation.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation<>(callback, 100);
            } else {
                opacity.setValueCallback((ValueCallback<Integer>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation<>(callback, 100f);
            } else {
                startOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation<>(callback, 100f);
            } else {
                endOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            if (skew == null) {
                // Skew is created as a single keyframe at 0, and the callback is set in both
                // cases, so the callback alone supplies the value.
                skew = new KeyframeFloatList(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            skew.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (skewAngle == null) {
                skewAngle = new KeyframeFloatList(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            skewAngle.setValueCallback((ValueCallback<Float>) callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets all values of matrixValues to 0.
     */
    public final void resetSkewMatrix() {
        // matrixValues is always allocated in the constructor.
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0;
        }
    }

    @Nullable
    public KeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Returns the matrix built from the current position, rotation, skew, scale and anchor point.
     */
    public Matrix getMatrix() {
        // Each pre call prepends, so a point is transformed in reverse code order: anchor
        // subtracted, then scale, skew, rotation, and finally position. Example: with anchor
        // (10,0), scale 2 and position (100,0), the point (20,0) maps to (10,0), then (20,0), then
        // (120,0).
        matrix.reset();

        if (position != null) {
            PointF position = this.position.getValue();
            // A null value or a zero offset is skipped, since translating by zero changes nothing.
            if (position != null && (position.x != 0 || position.y != 0)) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (autoOrient) {
            if (position != null) {
                // Samples position at progress + 0.0001 and then restores the old progress, so the
                // local direction of the path sets the angle; for example, (0,0) moving toward
                // (0,1) gives atan2(1, 0) = 90 degrees. Without position, autoOrient adds no
                // rotation.
                float prevX = position.getProgress();
                PointF position2 = position.getValue();
                float x = position2.x;
                float y = position2.y;
                position.setProgress(prevX + 0.0001f);
                PointF position2AfterAdd = position.getValue();
                position.setProgress(prevX);

                double angle = Math.toDegrees(Math.atan2(position2AfterAdd.y - y, position2AfterAdd.x - x));
                matrix.preRotate((float) angle);
            }
        } else if (rotation != null) {
            float rotationValue;
            // Static animations give their value directly; any other rotation must be a
            // KeyframeFloatList, or the cast fails.
            if (rotation instanceof StaticKeyframeAnimation) {
                rotationValue = rotation.getValue();
            } else {
                rotationValue = ((KeyframeFloatList) rotation).getFloatValue();
            }
            if (rotationValue != 0f) {
                matrix.preRotate(rotationValue);
            }
        }

        // Skipped entirely when skew is null, even if skewAngle animates.
        if (skew != null) {
            // angle and aSin hold the cos and sin of (90 - skewAngle) degrees, and mCos holds
            // tan(skew); a null skewAngle gives 0 and 1, the same as a skew angle of 0.
            float angle = skewAngle == null ? 0 : ((float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90)));
            float aSin = skewAngle == null ? 1 : ((float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90)));
            float mCos = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            // Each matrix writes only some of the nine slots, so the array is cleared before each
            // one to keep the previous matrix's values out.
            resetSkewMatrix();
            matrixValues[0] = angle;
            matrixValues[1] = aSin;
            matrixValues[3] = -aSin;
            matrixValues[4] = angle;
            matrixValues[8] = 1f;
            skewMatrix1.setValues(matrixValues);
            resetSkewMatrix();
            matrixValues[0] = 1f;
            matrixValues[3] = mCos;
            matrixValues[4] = 1f;
            matrixValues[8] = 1f;
            skewMatrix2.setValues(matrixValues);
            resetSkewMatrix();
            matrixValues[0] = angle;
            matrixValues[1] = -aSin;
            matrixValues[3] = aSin;
            matrixValues[4] = angle;
            matrixValues[8] = 1f;
            skewMatrix3.setValues(matrixValues);
            // The product skewMatrix3 * skewMatrix2 * skewMatrix1 rotates, shears y by x, then
            // rotates back, giving a shear along the skew angle. Example with skewAngle absent and
            // skew 45: (x, y) maps to (x - y, y), so (0,10) becomes (-10,10).
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            matrix.preConcat(skewMatrix3);
        }

        if (scale != null) {
            FloatSize scale = this.scale.getValue();
            // A null scale or the identity scale (1,1) is skipped.
            if (scale != null && (scale.getWidth() != 1 || scale.getHeight() != 1)) {
                matrix.preScale(scale.getWidth(), scale.getHeight());
            }
        }

        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            // Negated so the anchor point lands on the origin before scale, skew and rotation
            // apply.
            if (anchorPoint != null && (anchorPoint.x != 0 || anchorPoint.y != 0)) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return matrix;
    }

    /**
     * Builds a partial transform from position, scale and rotation only. Translation grows
     * linearly with progress, scale as scale^progress, so progress 0 gives 1 and scale 4 at
     * progress 0.5 gives 2, and rotation grows linearly about the anchor point. The anchor is not
     * subtracted, and skew and autoOrient are ignored.
     */
    public Matrix getMatrixForProgress(float progress) {
        PointF position = this.position == null ? null : this.position.getValue();
        FloatSize scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            double scalePow = Math.pow(scale.getWidth(), progress);
            double scalePowY = Math.pow(scale.getHeight(), progress);
            matrix.preScale((float) scalePow, (float) scalePowY);
        }
        if (rotation != null) {
            float r = rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            // Because each step is prepended, a point is rotated first, then scaled, then
            // translated.
            matrix.preRotate(r * progress, anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
        }
        return matrix;
    }

    @Nullable
    public KeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public KeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Null animations are skipped; getMatrix reads the values these progress updates produce.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }
}
