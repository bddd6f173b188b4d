/*
 * Maps Android asset URIs to data fetchers. handles accepts file URIs whose first path segment is
 * android_asset. buildLoadData cuts the fixed prefix off the URI string to get the asset-relative
 * path, then passes it with the AssetManager to a DataFetcherFactory, keyed by the URI itself.
 * Each nested factory plays two roles: it is the ModelLoaderFactory that builds a loader, and it
 * is the DataFetcherFactory that loader calls back into. One factory yields AssetFileDescriptor
 * fetchers and the other yields InputStream fetchers.
 */
package com.cysalix.mixc;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

/** Loads asset uris. */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public static final String ASSET_SCHEME = "android_asset";
    // Length of ASSET_PREFIX
    public static final int ASSET_PREFIX_LENGTH = 22;

    public final AssetManager assetManager;
    public final DataFetcherFactory<Data> fetcherFactory;
    public AssetUriLoader(AssetManager assetManager, DataFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Uri uri, int width, int height, @NonNull DataLoadOptions options) {
        return new LoadData<>(
                new ObjectKey(uri), fetcherFactory.buildFetcher(assetManager, uri.toString().substring(ASSET_PREFIX_LENGTH)));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && ASSET_SCHEME.equals(uri.getPathSegments().get(0));
    }

    /** Factory interface for building {@link DataFetcher}s from asset file paths. */
    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }

    public static class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderOptions options) {
            // The factory passes itself as the fetcher factory, so buildFetcher later receives the
            // same AssetManager the loader was built with.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
            return new AssetFileDescriptorFetcher(assetManager, path);
        }
    }

    public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(ModelLoaderOptions options) {
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
            return new AssetStreamFetcher(assetManager, path);
        }
    }
}
