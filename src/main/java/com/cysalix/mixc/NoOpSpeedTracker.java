/*
 * Implements SpeedTracker without real tracking: lookups return null, totals and durations are
 * zero, and reset, trim and speed calls do nothing. It only stores a listener and passes any
 * non-null completed resource to that listener's onResourceRemoved.
 */
package com.cysalix.mixc;

public class NoOpSpeedTracker implements SpeedTracker {
    public SpeedTracker.Listener listener;

    @Override
    @Nullable
    public Resource<?> getCachedChunk(@NonNull CacheKey cacheKey) {
        return null;
    }

    @Override
    public void setListener(@NonNull SpeedTracker.Listener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public Resource<?> onLoadCompleted(@NonNull CacheKey cacheKey, @Nullable Resource<?> resource) {
        // setListener must be called before this, because a non-null resource dereferences the
        // listener.
        if (resource != null) {
            listener.onResourceRemoved(resource);
        }
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void trimMemory(int i) {

    }

    @Override
    public long getTotalBytes() {
        return 0;
    }

    @Override
    public void onSpeed(float f) {

    }

    @Override
    public long getDuration() {
        return 0;
    }
}
