/*
 * Loads Android resources named by integer id. The id is turned into an android.resource URI built
 * from its package, type and entry names, and that URI is passed to a wrapped loader keyed by Uri.
 * The nested factories each create such a loader for one output type, taking the Uri loader from
 * the options for AssetFileDescriptor, ParcelFileDescriptor and InputStream, while
 * UriLoaderFactory wraps ObjectModelLoader.getInstance() instead. An id that cannot be resolved
 * yields no URI and no load data.
 */
package com.cysalix.mixc;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

/**
 * Wraps a {@link ModelLoader} to convert integer resource ids into {@link Uri}s that
 * the wrapped {@link ModelLoader} can handle.
 *
 * @param <DLoadData> The type of data that will be loaded using the wrapped {@link ModelLoader}.
 */
public class ResourceUriLoader<DLoadData> implements ModelLoader<Integer, DLoadData> {
    public static final String TAG = "ResourceLoader";
    public final ModelLoader<Uri, DLoadData> uriLoader;
    public final Resources resources;

    public ResourceUriLoader(Resources resources, ModelLoader<Uri, DLoadData> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<DLoadData> buildLoadData(@NonNull2 Integer model, int width, int height, @NonNull2 DataLoadOptions options) {
        Uri uri = toUri(model);
        // An unresolvable id gives null here instead of an exception, and this is the only place
        // such ids are filtered out.
        return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    @Override
    public boolean handles(@NonNull2 Integer model) {
        // Every Integer is accepted without checking that the resource exists; bad ids only show
        // up when buildLoadData gets a null URI.
        return true;
    }

    @Nullable3
    public final Uri toUri(Integer model) {
        Uri uri = null;
        try {
            uri =
                    Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE
                                    + "://"
                                    + resources.getResourcePackageName(model)
                                    + '/'
                                    + resources.getResourceTypeName(model)
                                    + '/'
                                    + resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            // Best effort, if the resource is missing, we can't load it so we return null.
            if (Log.isLoggable(TAG, Log.WARN)) {
                // The warning is logged only when the WARN level is loggable for TAG; null is
                // returned either way.
                Log.w(TAG, "Received invalid resource id: " + model, e);
            }
        }
        return uri;
    }

    public static final class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(ModelLoaderOptions options) {
            // options.build asks for a loader that goes from Uri to AssetFileDescriptor; the other
            // factories do the same for their own data type.
            return new ResourceUriLoader<>(resources, options.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class FileDescriptorLoaderFactory
            implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public FileDescriptorLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @NonNull2
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(ModelLoaderOptions options) {
            return new ResourceUriLoader<>(resources, options.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public UriLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @NonNull2
        @Override
        public ModelLoader<Integer, Uri> build(ModelLoaderOptions options) {
            // Unlike the other factories, options is not consulted; the Uri step is handled by the
            // shared ObjectModelLoader instance.
            return new ResourceUriLoader<>(resources, ObjectModelLoader.getInstance());
        }
    }

    /**
     * Factory for loading {@link InputStream}s from {@link Integer} resource ids.
     */
    public static class InputStreamLoaderFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public InputStreamLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @NonNull2
        @Override
        public ModelLoader<Integer, InputStream> build(ModelLoaderOptions options) {
            return new ResourceUriLoader<>(resources, options.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
