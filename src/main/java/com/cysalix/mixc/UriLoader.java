package com.cysalix.mixc;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper class that loads content from http and https Uris using a delegate {@link ModelLoader}
 * for {@link UrlCacheKey UrlCacheKeys}.
 *
 * @param <Data> The type of data that can be obtained for resources identified by the loaded
 *               {@link android.net.Uri Uris}.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * The match is exact and case-sensitive. A Uri with no scheme gives null, which this set never
     * contains, so it is not handled.
     */
    public static final Set<String> schemes =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<UrlCacheKey, Data> urlLoader;

    public UriLoader(ModelLoader<UrlCacheKey, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                                   @NonNull DataLoadOptions options) {
        // The whole Uri string becomes the key. Width, height and options pass to the URL loader
        // unchanged.
        UrlCacheKey url = new UrlCacheKey(uri.toString());
        return urlLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return schemes.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(ModelLoaderOptions multiFactory) {
            // The delegate comes from the multi-factory for UrlCacheKey to InputStream. This
            // factory holds no state, so teardown has nothing to release.
            return new UriLoader<>(multiFactory.build(UrlCacheKey.class, InputStream.class));
        }
    }
}
