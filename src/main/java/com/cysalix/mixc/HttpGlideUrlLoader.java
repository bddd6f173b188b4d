/*
 * Turns a URL key into load data whose HttpStreamFetcher streams that URL, using the timeout taken
 * from the load options. A Factory holds one ModelCache and passes it to every loader it builds,
 * so those loaders reuse the first instance seen of each equal key. A loader made with the
 * no-argument constructor skips the cache lookup.
 */
package com.cysalix.mixc;

import java.io.InputStream;

public class HttpGlideUrlLoader implements ModelLoader<UrlCacheKey, InputStream> {

    @Nullable3
    public final ModelCache<UrlCacheKey, UrlCacheKey> modelCache;

    /** Factory for loading {@link InputStream}s from Urls. */
    public static class Factory implements ModelLoaderFactory<UrlCacheKey, InputStream> {
        /**
         * Created once per factory and shared by every loader that factory builds.
         */
        public final ModelCache<UrlCacheKey, UrlCacheKey> modelCache = new ModelCache<>(500);

        @NonNull2
        @Override
        public ModelLoader<UrlCacheKey, InputStream> build(ModelLoaderOptions multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /** Timeout handed to the fetcher, 2500 unless set in the load options. */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * Creates a {@link HttpGlideUrlLoader} with no {@link ModelCache}.
     */
    public HttpGlideUrlLoader() {
        this(null);
    }

    public HttpGlideUrlLoader(@Nullable3 ModelCache<UrlCacheKey, UrlCacheKey> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
        @NonNull2 UrlCacheKey model, int width, int height, @NonNull2 DataLoadOptions options)
    {
        UrlCacheKey url = model;
        if (modelCache != null) {
            // Width and height are not used: the key is stored under 0x0, so equal URLs requested
            // at any size map to the first key instance cached.
            UrlCacheKey cached = modelCache.get(url, 0, 0);
            if (cached == null) {
                modelCache.put(url, 0, 0, url);
            } else {
                url = cached;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpStreamFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull2 UrlCacheKey model) {
        // Reports every key as handled.
        return true;
    }
}
