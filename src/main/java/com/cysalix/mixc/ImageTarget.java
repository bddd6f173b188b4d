/*
 * Receiver for an image load: it reports its size through a callback, holds the current
 * ImageRequest, and is notified when the load starts, fails, is ready or is cleared.
 */
package com.cysalix.mixc;

import android.graphics.drawable.Drawable;

/**
 * 图片加载目标
 *
 * @param <R>
 */
public interface ImageTarget<R> extends LifecycleCallbacks2 {
    /**
     * Integer.MIN_VALUE is negative, so it cannot clash with a real pixel dimension.
     */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    @Nullable3
    ImageRequest getRequest();

    void getSize(@NonNull2 ItemRangeCallback cb);

    void onLoadCleared(@Nullable3 Drawable placeholder);

    void onLoadStarted(@Nullable3 Drawable placeholder);

    void onLoadFailed(@Nullable3 Drawable errorDrawable);

    void onResourceReady(@NonNull2 R resource,
                         @Nullable3 ResourceTarget<? super R> glideAnimation);

    void setRequest(@Nullable3 ImageRequest request);

    /**
     * @param cb 回调
     */
    void removeCallback(@NonNull2 ItemRangeCallback cb);
}
