package com.cysalix.mixc;

import android.graphics.drawable.Drawable;

/**
 * A {@link ResourceDecoder} that wraps the given {@link Drawable} in a resource without decoding it.
 */
public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

    /**
     * Accepts every drawable. decode wraps the source unchanged and ignores width, height and
     * options.
     */
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                     @NonNull Options options) {
        return SimpleResource.newInstance(source);
    }
}
