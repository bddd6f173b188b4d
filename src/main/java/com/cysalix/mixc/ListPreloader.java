package com.cysalix.mixc;

import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

import java.util.List;
import java.util.Queue;

/**
 * Preloads images for rows just past the visible ones in the scroll direction, reusing a fixed
 * ring of targets.
 */
public class ListPreloader<T> implements AbsListView.OnScrollListener {

    /** Provides the size of the resource to preload for an item. */
    public interface PreloadDimensionProvider<T> {
        /**
         * Returns a 2 dimensional integer array containing the desired width and height in pixels for the
         * resource to preload for the item at the given adapter position. For example: {@code int[] {
         * width, height}. Returning {@code null} will skip this item in the preload list.
         *
         * @param item The item at the given position in the adapter.
         * @param adapterPosition The position of the item in the adapter.
         * @param perItemPosition The position of the preload target in the items returned from {@link
         * PreloadModelProvider}.
         */
        @Nullable3
        int[] getPreloadSize(@NonNull2 T item, int adapterPosition, int perItemPosition);
    }

    public final PreloadDimensionProvider<T> dimensionProvider;
    public final PreloadModelProvider<T> modelProvider;
    public final PreloadTargetQueue targetQueue;
    public final RequestManager requestManager;
    public final int preloadCount;
    public int lastStart;
    public int lastEnd;
    /**
     * Starts at -1 so the first onScroll at item 0 counts as scrolling down.
     */
    public int lastFirstVisible = -1;
    public int itemCount;
    public boolean scrollingDown = true;

    public static final class PreloadTarget implements ImageTarget<Object> {
        public int width;
        public int height;

        @Nullable3 public Request request;

        @Override
        public void onLoadStarted(@Nullable3 Drawable placeholder) {
            // Do nothing.
        }

        @Override
        public void onLoadFailed(@Nullable3 Drawable errorDrawable) {
            // Do nothing.
        }

        @Override
        public void onResourceReady(
            @NonNull2 Object resource, @Nullable3 ResourceTarget<? super Object> transition) {
            // Do nothing.
        }

        @Override
        public void onLoadCleared(@Nullable3 Drawable placeholder) {
            // Do nothing.
        }

        @Override
        public void getSize(@NonNull2 ItemRangeCallback cb) {
            // Reports at once the size set by the queue's next call.
            cb.onItemRangeChanged(width, height);
        }

        @Override
        public void removeCallback(@NonNull2 ItemRangeCallback cb) {
            // Do nothing.
        }

        @Override
        public void setRequest(@Nullable3 Request request) {
            this.request = request;
        }

        @Nullable3
        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void onStart() {
            // Do nothing.
        }

        @Override
        public void onStop() {
            // Do nothing.
        }

        @Override
        public void onDestroy() {
            // Do nothing
        }
    }

    public static final class PreloadTargetQueue {
        public final Queue<PreloadTarget> queue;

        public PreloadTargetQueue(int size) {
            queue = BitmapUtils2.createQueue(size);
            for (int i = 0; i < size; i++) {
                queue.offer(new PreloadTarget());
            }
        }

        public PreloadTarget next(int width, int height) {
            PreloadTarget result = queue.poll();
            // Round-robin: the polled target goes straight back to the tail, so a target is reused
            // after every size calls.
            queue.offer(result);
            result.width = width;
            result.height = height;
            return result;
        }
    }

    /**
     * Constructor for a ListPreloader. The {@code maxPreload} is used to set the maximum number of
     * pre-fetch requests issued when the user "scrolls."
     *
     * @param requestManager The {@link RequestManager}.
     * @param preloadModelProvider Model provider for preload items.
     * @param preloadDimensionProvider Dimension provider for preload items.
     * @param maxPreload Maximum number of items to preload.
     */
    public ListPreloader(
        @NonNull2 RequestManager requestManager,
        @NonNull2 PreloadModelProvider<T> preloadModelProvider,
        @NonNull2 PreloadDimensionProvider<T> preloadDimensionProvider,
        int maxPreload) {
        this.requestManager = requestManager;
        this.modelProvider = preloadModelProvider;
        this.dimensionProvider = preloadDimensionProvider;
        this.preloadCount = maxPreload;
        // One target more than maxPreload, so 10 preloads use 11 targets.
        this.targetQueue = new PreloadTargetQueue(maxPreload + 1);
    }

    public final void cancelAll() {
        // next re-offers each target, so the size stays fixed and each target is cleared once.
        for (int i = 0; i < targetQueue.queue.size(); i++) {
            requestManager.clear(targetQueue.next(0, 0));
        }
    }

    public final void preloadRange(int totalItems, int adapterPositionOfNextItem) {
        int start;
        int end;

        // When scrolling down, the caller passes a next position above totalItems.
        if (totalItems < adapterPositionOfNextItem) {
            // scrolling down
            start = Math.max(lastEnd, totalItems);
            end = adapterPositionOfNextItem;
        } else {
            // scrolling up
            start = adapterPositionOfNextItem;
            // When scrolling up, the range stops at the previous start for the same reason.
            end = Math.min(lastStart, totalItems);
        }
        // Both bounds are clamped to itemCount, and start also to 0; an empty range runs neither
        // loop.
        end = Math.min(itemCount, end);
        start = Math.min(itemCount, Math.max(0, start));
        if (totalItems < adapterPositionOfNextItem) {
            for (int i = start; i < end; i++) {
                List<T> preloadItems = modelProvider.getPreloadItems(i);
                preloadList(preloadItems, i, true /* isIncreasingPositions */);
            }
        } else {
            // Walks from the row nearest the viewport outward.
            for (int i = end - 1; i >= start; i--) {
                List<T> preloadItems = modelProvider.getPreloadItems(i);
                preloadList(preloadItems, i, false /* isIncreasingPositions */);
            }
        }
        // Saved so the next call in the same direction skips the overlap.
        lastStart = start;
        lastEnd = end;
    }

    public final void updatePreload(int numberOfItemDirectionWasScrolling, boolean willScrollDown) {
        // A change of direction clears every preload target before requesting the other side.
        if (scrollingDown != willScrollDown) {
            scrollingDown = willScrollDown;
            cancelAll();
        }
        int signedPreloadCount = willScrollDown ? preloadCount : -preloadCount;
        preloadRange(numberOfItemDirectionWasScrolling, numberOfItemDirectionWasScrolling + signedPreloadCount);
    }

    public final void preloadList(List<T> items, int position, boolean isIncreasingPositions) {
        final int count = items.size();

        if (isIncreasingPositions) {
            for (int i = 0; i < count; i++) {
                preloadItem(items.get(i), position, i);
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                preloadItem(items.get(i), position, i);
            }
        }
    }

    public final void preloadItem(@Nullable3 T item, int adapterPosition, int perItemPosition) {
        if (item == null) {
            return;
        }

        int[] dimensions = dimensionProvider.getPreloadSize(item, adapterPosition, perItemPosition);
        if (dimensions == null) {
            return;
        }

        RequestBuilder<?> preloadRequest = modelProvider.getPreloadRequestBuilder(item);
        if (preloadRequest == null) {
            return;
        }

        // getPreloadSize must return at least two entries, width first, then height.
        preloadRequest.into(targetQueue.next(dimensions[0], dimensions[1]));
    }

    /** Start or continue loading related resources. */
    @Override
    public void onScroll(
        AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Updated first, so preloadRange clamps against the current count.
        itemCount = totalItemCount;

        // scrolling down
        if (firstVisibleItem > lastFirstVisible) {
            // An unchanged first visible position triggers no preload.
            updatePreload(firstVisibleItem + visibleItemCount, true /* isScrollingDown */);
        } else if (firstVisibleItem < lastFirstVisible) {
            // scrolling up
            updatePreload(firstVisibleItem, false /* isScrollingDown */);
        }
        lastFirstVisible = firstVisibleItem;
    }

    /** No-op. */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    /**
     * An interface that provides {@link RequestBuilder}s for each item that can be displayed in the
     * list.
     */
    public interface PreloadModelProvider<U> {
        /**
         * Returns a list of items that will displayed at the given {@code adapterPosition} position in
         * the adapter.
         *
         * @param position The adapter position of interest.
         */
        @NonNull2
        List<U> getPreloadItems(int position);

        /**
         * Returns a {@link RequestBuilder} for a given item returned from {@link #getPreloadItems(int)}.
         * To opt-out of preloading for this image, return {@code null} in this method.
         *
         * @param item A non-null item returned from {@link #getPreloadItems(int)}.
         */
        @Nullable3
        RequestBuilder<?> getPreloadRequestBuilder(@NonNull2 U item);
    }
}
