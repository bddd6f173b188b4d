/*
 * Gives a list preloader the width and height to preload at, taken from a view once it reports its
 * size. A ViewSizeTarget with empty load callbacks only asks for the size, with this resolver as
 * the callback; onItemRangeChanged stores the pair and drops the target.
 */
package com.cysalix.mixc;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;

public class ViewSizeResolver<T> implements ListPreloader.b<T>, ItemRangeCallback {

    public int[] size;

    public ViewSizeTarget sizeTarget;

    public static final class ViewSizeTarget extends BaseViewTarget<View, Object> {
        public ViewSizeTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onResourceCleared(@Nullable3 Drawable drawable) {
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable3 ResourceTarget<? super Object> transition) {
        }

        @Override
        public void onLoadFailed(@Nullable3 Drawable drawable) {
        }
    }

    @Override
    @Nullable3
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int perItemPosition) {
        // Null until a size arrives; afterwards a copy, so callers cannot change the stored array.
        int[] currentSize = this.size;
        if (currentSize == null) {
            return null;
        }
        return Arrays.copyOf(currentSize, currentSize.length);
    }

    public ViewSizeResolver() {
    }

    public ViewSizeResolver(@NonNull View view) {
        ViewSizeTarget viewSizeTarget = new ViewSizeTarget(view);
        this.sizeTarget = viewSizeTarget;
        viewSizeTarget.getSize(this);
    }

    public void bindView(@NonNull View view) {
        // Does nothing once a size is known or a request is already pending.
        if (this.size != null || this.sizeTarget != null) {
            return;
        }
        ViewSizeTarget viewSizeTarget = new ViewSizeTarget(view);
        this.sizeTarget = viewSizeTarget;
        viewSizeTarget.getSize(this);
    }

    @Override
    public void onItemRangeChanged(int width, int height) {
        this.size = new int[]{width, height};
        this.sizeTarget = null;
    }
}
