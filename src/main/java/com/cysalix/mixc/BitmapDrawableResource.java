package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A resource class that wraps {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    /**
     * The size, recycle and initialize calls all go to the wrapped bitmap resource; this class
     * adds only the Resources for the drawable.
     */
    public final Resources resources;
    public final Resource<Bitmap> resource;

    /**
     * Returns a new {@link BitmapDrawableResource} that wraps the given {@link Resource <Bitmap>}
     * containing a {@link Bitmap} and the {@link Resources} object, or null if the given {@link
     * Resource <Bitmap>} is null.
     *
     * @param resources A {@link Resources} object.
     * @param bitmapResource A {@link Resource <Bitmap>} or null.
     */
    @Nullable3
    public static Resource<BitmapDrawable> create(
            @NonNull2 Resources resources, @Nullable3 Resource<Bitmap> bitmapResource) {
        // A null bitmap resource gives null, so callers of create must check the result.
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    /**
     * Constructor for this wrapped resource class that accepts the {@link Resources} object in
     * addition to {@link Resource<Bitmap>}.
     *
     * @param resources A {@link Resources} object.
     * @param resource A {@link Resource<Bitmap>}.
     */
    public BitmapDrawableResource(
            @NonNull2 Resources resources, @NonNull2 Resource<Bitmap> resource) {
        // Both arguments are required here; use create when the bitmap resource may be null.
        this.resources = Preconditions.checkNotNull(resources);
        this.resource = Preconditions.checkNotNull(resource);
    }

    /**
     * Wraps the given {@link Bitmap} using the context's {@link Resources} and bitmap pool.
     *
     * @param context A context.
     * @param fileResource The {@link Bitmap} to wrap.
     */
    @Deprecated
    public static BitmapDrawableResource obtainFromContext(Context context, Bitmap fileResource) {
        // If BitmapResource.create yields null, create returns null and the cast passes it
        // through.
        return (BitmapDrawableResource) create(
                context.getResources(), BitmapResource.create(fileResource, com.bumptech.glide.a.e(context).h()));
    }

    /**
     * Wraps the given {@link Bitmap} using the given {@link Resources} and {@link BitmapPool}.
     *
     * @param bitmapResources The {@link Resources} used to create the {@link BitmapDrawable}.
     * @param bitmapPool The {@link BitmapPool} the bitmap resource is created with.
     * @param fileResource The {@link Bitmap} to wrap.
     */
    @Deprecated
    public static BitmapDrawableResource obtainWithPool(
            Resources bitmapResources, BitmapPool bitmapPool, Bitmap fileResource) {
        return (BitmapDrawableResource)
                create(bitmapResources, BitmapResource.create(fileResource, bitmapPool));
    }

    @NonNull2
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    /**
     * Returns a new {@link BitmapDrawable} containing the {@link Bitmap} returned by the {@link
     * Resource<Bitmap>} and the {@link Resources} object contained within this {@link
     * BitmapDrawableResource}.
     */
    @NonNull2
    @Override
    public BitmapDrawable get() {
        // A new drawable is built on every call over the bitmap the wrapped resource returns.
        return new BitmapDrawable(resources, resource.get());
    }

    @Override
    public int getSize() {
        // The reported size is the wrapped resource's.
        return resource.getSize();
    }

    @Override
    public void recycle() {
        resource.recycle();
    }

    @Override
    public void initialize() {
        // Forwarded only when the wrapped resource is Initializable; otherwise this does nothing.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }
}
