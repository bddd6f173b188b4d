/*
 * Paints a Lottie gradient fill. It merges the sibling path contents gathered in linkNodes into
 * one path, builds a linear or radial shader from the animated start point, end point and colors,
 * and draws that path with opacity, an optional color filter, blur and drop shadow. Each keyframe
 * animation reports back to onValueChanged, which invalidates the drawable. Shaders are cached per
 * quantized animation progress, so frames that round to the same key reuse one shader object.
 * addValueCallback swaps in dynamic overrides at runtime.
 */
package com.cysalix.mixc;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements Content, BaseKeyframeAnimation2.AnimationListener, ComposedCallbackType {


    @NonNull
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    /**
     * Shader caches keyed by computeCacheKey; they are cleared only when a gradient color callback
     * is installed.
     */
    public final LongSparseMap<LinearGradient> linearGradientCache = new LongSparseMap<>();
    public final LongSparseMap<RadialGradient> radialGradientCache = new LongSparseMap<>();
    public final Path path = new Path();
    public final Paint paint = new GradientPaint(1);
    public final RectF bounds = new RectF();
    /**
     * Filled by linkNodes; their paths are merged into path on every draw and getBounds call.
     */
    public final List<PathContent2> pathContents = new ArrayList<>();
    public final GradientType gradientType;
    public final BaseKeyframeAnimation2<GradientColor, GradientColor> gradientColorsAnimation;
    public final BaseKeyframeAnimation2<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation2<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation2<PointF, PointF> endPointAnimation;
    public final BaseLayer layer;
    /**
     * Number of steps used to quantize animation progress for the shader cache key.
     */
    public final int cacheSteps;
    @Nullable3
    public BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable3
    public StaticKeyframeAnimation gradientColorCallback;
    @Nullable3
    public BaseKeyframeAnimation2<Float, Float> blurAnimation;
    /**
     * Blur radius applied on the previous draw, so a new BlurMaskFilter is built only when the
     * radius changes.
     */
    public float lastBlurRadius = 0f;
    @Nullable3
    public DropShadowContent dropShadow;
    public GradientFillContent(LottieDrawable lottieDrawable, AnimationComposition composition,
                               BaseLayer layer, GradientFillModel fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        this.drawable = lottieDrawable;
        gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        // Duration divided by 32 and truncated; a duration of 1000 gives 31 steps.
        cacheSteps = (int) (composition.getDuration() / 32f);
        gradientColorsAnimation = fill.getGradientColor().createAnimation();
        // Each animation gets this object as its update listener and is also handed to the layer;
        // the same pattern repeats for the other three.
        gradientColorsAnimation.addUpdateListener(this);
        layer.addAnimation(gradientColorsAnimation);
        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);
        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);

        // Blur and drop shadow exist only when the layer carries those effects; otherwise both
        // fields stay null, and only blur can be added later through a callback.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().getBlurriness().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }

        if (layer.getDropShadowEffect() != null) {
            dropShadow = new DropShadowContent(this, layer, layer.getDropShadowEffect());
        }
    }

    @Override
    public void onValueChanged() {
        // A value change only schedules a redraw; shaders are rebuilt lazily in draw.
        drawable.invalidateSelf();
    }

    @Override
    public void linkNodes(List<TreeNode> nodesToLinkTo, List<TreeNode> siblingNoding) {
        // Only PathContent2 siblings are kept; other node types and nodesToLinkTo are ignored.
        for (int i = 0; i < siblingNoding.size(); i++) {
            TreeNode node = siblingNoding.get(i);
            if (node instanceof PathContent2) {
                pathContents.add((PathContent2) node);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable3 ValueCallback2<T> callback) {
        // The casts are unchecked, so the callback's value type must match the property.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous color filter animation is detached from the layer before it is
            // replaced, so only one stays registered; a null callback just removes it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<ColorFilter, ColorFilter>(
                        (ValueCallback2<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (gradientColorCallback != null) {
                layer.removeAnimation(gradientColorCallback);
            }

            if (callback == null) {
                gradientColorCallback = null;
            } else {
                // Cached shaders were built with the old colors and the key depends only on
                // progress, so they must be dropped before the override takes effect.
                linearGradientCache.clear();
                radialGradientCache.clear();
                gradientColorCallback = new StaticKeyframeAnimation<Integer[], Integer[]>(
                        (ValueCallback2<Integer[]>) callback);
                gradientColorCallback.addUpdateListener(this);
                layer.addAnimation(gradientColorCallback);
            }
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // Reuses the existing blur animation by setting its callback; otherwise creates a
            // static one driven only by the callback.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((ValueCallback2<Float>) callback);
            } else {
                blurAnimation = new StaticKeyframeAnimation<Float, Float>((ValueCallback2<Float>) callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadow != null) {
            dropShadow.setColorCallback((ValueCallback2<Integer>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadow != null) {
            dropShadow.setOpacityCallback((ValueCallback2<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadow != null) {
            dropShadow.setDirectionCallback((ValueCallback2<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadow != null) {
            dropShadow.setDistanceCallback((ValueCallback2<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadow != null) {
            dropShadow.setRadiusCallback((ValueCallback2<Float>) callback);
        }
    }

    @Override
    public void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                        KeyPath currentPartialKeyPath) {
        GeometryUtils.collectMatchingNode(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Rebuilds the merged path in parent coordinates, the same way draw does, before measuring
        // it.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Expand the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    public final int[] applyGradientColors(int[] gradientColors) {
        // Without a callback the animated colors are returned unchanged. With one, an array of the
        // same length is overwritten in place, while a different length yields a new array of the
        // callback's length; for example, 3 animated colors and a 4-entry override give a new
        // 4-entry array.
        if (gradientColorCallback != null) {
            Integer[] dynamicColors = (Integer[]) gradientColorCallback.getValue();
            if (gradientColors.length == dynamicColors.length) {
                for (int i = 0; i < gradientColors.length; i++) {
                    gradientColors[i] = dynamicColors[i];
                }
            } else {
                gradientColors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    gradientColors[i] = dynamicColors[i];
                }
            }
        }
        return gradientColors;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden fills return before any tracing section is opened, so no end call is needed.
        if (hidden) {
            return;
        }
        TraceUtils.beginSection("GradientFillContent#draw");
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        // The local matrix maps the shader through parentMatrix just like the path; cached shaders
        // receive the current matrix on each draw.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);


        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A zero radius removes any mask filter; an unchanged nonzero radius keeps the filter
            // already on the paint.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(blurFilter);
            }
            lastBlurRadius = blurRadius;
        }

        if (dropShadow != null) {
            dropShadow.applyTo(paint);
        }

        // Combines parent alpha (0 to 255) with opacity (0 to 100): parentAlpha 255 and opacity 50
        // give 127.5, truncated to 127, then clamped to 0..255.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(GeometryUtils.clampInt(alpha, 0, 255));

        canvas.drawPath(path, paint);

        TraceUtils.endSection("GradientFillContent#draw");
    }

    public final int computeCacheKey() {
        // Progress is rounded to cacheSteps steps; with 31 steps, a progress of 0.5 becomes
        // round(15.5) = 16.
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(gradientColorsAnimation.getProgress() * cacheSteps);


        // Starts at 17 and multiplies by 31 times each nonzero step; zero steps leave the hash
        // unchanged. Start 16, end 0 and color 31 give 17*31*16 = 8432, then 8432*31*31 = 8103152.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    public final LinearGradient createLinearGradient() {
        int gradientHash = computeCacheKey();
        // A cache hit skips reading the animated values entirely.
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorsAnimation.getValue();
        // Colors pass through applyGradientColors so a dynamic override wins over the animated
        // colors; positions always come from the animation.
        int[] colors = applyGradientColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        gradient =
                new LinearGradient(
                        startPoint.x,
                        startPoint.y,
                        endPoint.x,
                        endPoint.y,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);

        return gradient;
    }

    public final RadialGradient createRadialGradient() {
        int gradientHash = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorsAnimation.getValue();
        int[] colors = applyGradientColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the start-to-end distance, so (0,0) to (3,4) gives 5; a zero distance
        // becomes 0.001 because RadialGradient rejects a non-positive radius.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        float radius = r <= 0 ? 0.001f : r;
        gradient = new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);

        return gradient;
    }

    /**
     * Same value as the divisor applied to the composition duration to get cacheSteps.
     */
    public static final int CACHE_SCALE = 32;

}
