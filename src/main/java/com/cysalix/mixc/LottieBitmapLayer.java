/*
 * Draws a bitmap layer inside a Lottie animation. getBitmap picks the image in order: a bitmap
 * supplied through a value callback, then p.O(q.n()), then the image asset fetched in the
 * constructor. Override t draws that bitmap under the parent matrix and alpha, scaled by
 * DensityUtils.dpScale(), with the callback's color filter if one is set; override f reports
 * bounds from the asset size at the same scale.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public class LottieBitmapLayer extends com.airbnb.lottie.model.layer.a {
    @Nullable3
    public final ScaledImage imageAsset;
    /**
     * Shared by every draw; t sets its alpha each time before drawing.
     */
    public final Paint paint = new GradientPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Rect src = new Rect();
    public final Rect dst = new Rect();
    @Nullable3
    public BaseKeyframeAnimation2<Bitmap, Bitmap> bitmapAnimation;
    @Nullable3
    public BaseKeyframeAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public LottieBitmapLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
        imageAsset = lottieDrawable.Y(layer.n());
    }

    @Nullable3
    public final Bitmap getBitmap() {
        Bitmap bitmapFromAnimation = bitmapAnimation != null ? bitmapAnimation.getValue() : null;
        if (bitmapFromAnimation != null) {
            return bitmapFromAnimation;
        }
        String bitmapData = q.n();
        Bitmap bitmap = p.O(bitmapData);
        if (bitmap != null) {
            return bitmap;
        }

        return imageAsset != null ? imageAsset.getBitmap() : null;
    }

    @Override
    public <T> void d(T property, @Nullable3 ValueCallback2<T> callback) {
        super.d(property, callback);
        // Properties are matched by identity: K drives the color filter and N the bitmap, and a
        // null callback clears that override.
        if (property == LottieProperty.K) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<>(callback);
            }
        } else if (property == LottieProperty.N) {
            if (callback == null) {
                bitmapAnimation = null;
            } else {
                bitmapAnimation = new StaticKeyframeAnimation<>(callback);
            }
        }
    }

    @Override
    public void f(RectF bounds, Matrix parentMatrix, boolean applyingHostMaskAndMatte) {
        super.f(bounds, parentMatrix, applyingHostMaskAndMatte);
        if (imageAsset != null) {
            float density = DensityUtils.dpScale();
            // Example: a 100x50 asset at a scale of 2.0 gives bounds 0,0,200,100 before they are
            // mapped through o.
            bounds.set(
                    0, 0, imageAsset.getWidth() * density, imageAsset.getHeight() * density);
            o.mapRect(bounds);
        }
    }

    @Override
    public void t(@NonNull2 Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // A missing asset skips drawing even when the callback supplied a bitmap; a recycled
        // bitmap is never drawn.
        if (bitmap == null || bitmap.isRecycled() || imageAsset == null) {
            return;
        }
        float density = DensityUtils.dpScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep the concatenated parent matrix from affecting anything drawn on
        // the canvas afterwards.
        canvas.save();
        canvas.concat(parentMatrix);
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Size the target either by the asset's declared size or by the bitmap itself
        if (p.Z()) {
            // Example at a scale of 2.0: a 300x300 bitmap for a 100x100 asset lands in 200x200 on
            // this branch and in 600x600 on the other.
            dst.set(0, 0, (int) (imageAsset.getWidth() * density), (int) (imageAsset.getHeight() * density));
        } else {
            dst.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
        }

        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }
}
