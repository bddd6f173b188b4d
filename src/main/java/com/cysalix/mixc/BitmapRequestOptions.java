/*
 * Bitmap request options whose static factories each create a fresh instance and apply one
 * transformation setting. The default, size-limit and builder routes all build a
 * TransformationHolder through TransformationBuilder. A holder, or any Drawable transformation,
 * goes to applyDrawableTransform, which wraps it in PassThroughBitmapTransform. That wrapper then
 * reaches the inherited applyTransformation, so Drawable transformations end up in the Bitmap
 * transformation slot.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapRequestOptions
        extends RequestOptionsBase<BitmapRequestOptions, Bitmap> {

    @NonNull2
    public static BitmapRequestOptions withTransformation(@NonNull2 TransformationBase<Bitmap> transformation) {
        return new BitmapRequestOptions().applyTransformation(transformation);
    }

    @NonNull2
    public static BitmapRequestOptions withDefaultTransformation() {
        return new BitmapRequestOptions().applyDefaultTransform();
    }

    @NonNull2
    public static BitmapRequestOptions withSizeLimit(int sizeLimit) {
        return new BitmapRequestOptions().applySizeLimit(sizeLimit);
    }

    @NonNull2
    public static BitmapRequestOptions withTransformationBuilder(
            @NonNull2 TransformationHolder.TransformationBuilder builder) {
        return new BitmapRequestOptions().applyBuilder(builder);
    }

    @NonNull2
    public static BitmapRequestOptions withTransformationHolder(
            @NonNull2 TransformationHolder transformationHolder) {
        return new BitmapRequestOptions().applyHolder(transformationHolder);
    }

    @NonNull2
    public static BitmapRequestOptions withDrawableTransformation(
            @NonNull2 TransformationBase<Drawable> transformation){
        return new BitmapRequestOptions().applyDrawableTransform(transformation);

    }
    /**
     * Equality needs the same options class and the base class's equality, so a different options
     * subclass with the same settings is never equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapRequestOptions && super.equals(o);
    }

    @NonNull2
    public BitmapRequestOptions applyDefaultTransform() {
        // A no-argument builder gives the default holder, which then follows the same path as any
        // other builder.
        return applyBuilder(new TransformationHolder.TransformationBuilder());
    }

    @Override
    public int hashCode() {
        // Delegates to the base class so that options equal under equals also share a hash code.
        return super.hashCode();
    }

    @NonNull2
    public BitmapRequestOptions applySizeLimit(int sizeLimit) {
        // The limit goes straight into the builder constructor, so any range checking is left to
        // that constructor.
        return applyBuilder(new TransformationHolder.TransformationBuilder(sizeLimit));
    }

    @NonNull2
    public BitmapRequestOptions applyBuilder(@NonNull2 TransformationHolder.TransformationBuilder builder) {
        // The builder is built at once, so later changes to the same builder do not affect these
        // options.
        return applyDrawableTransform(builder.build());
    }

    @NonNull2
    public BitmapRequestOptions applyHolder(@NonNull2 TransformationHolder builder) {
        return applyDrawableTransform(builder);
    }




    @NonNull2
    public BitmapRequestOptions applyDrawableTransform(@NonNull2 TransformationBase<Drawable>
            drawableTransformation) {
        // The wrapper lets a Drawable transformation sit where the base class expects a Bitmap
        // transformation.
        return applyTransformation(new PassThroughBitmapTransform(drawableTransformation));
    }
}
