/*
 * Gives FileCacheFactory a provider that picks the cache folder each time it is asked: the named
 * subfolder of internal cache if it already exists, else that subfolder of external cache if
 * writable, else the internal path.
 */
package com.cysalix.mixc;

import android.content.Context;

import java.io.File;
import androidx.annotation.Nullable;

/** A disk cache factory that defaults the disk cache size to 250MB and prefers an existing internal cache directory. */
public final class DiskCacheFactory extends FileCacheFactory {


    public DiskCacheFactory(Context context) {
        // 262144000 bytes is 250 × 1024 × 1024, i.e. 250 MB.
        this(context, "image_manager_disk_cache", 262144000L);
    }


    public DiskCacheFactory(Context context, long diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }


    public DiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new CacheDirectoryProvider() {
            @Override
            public File getDirectory() {
                File internalCacheDirectory = getInternalDirectory();
                if (internalCacheDirectory != null && internalCacheDirectory.exists()) {
                    return internalCacheDirectory;
                }
                File externalCacheDir = context.getExternalCacheDir();
                // Without writable external storage, the internal path comes back even if it does
                // not exist yet, or null if getCacheDir returned null.
                if (externalCacheDir == null || !externalCacheDir.canWrite()) {
                    return internalCacheDirectory;
                }
                // A null name means the cache root itself is used instead of a subfolder.
                return diskCacheName != null ? new File(externalCacheDir, diskCacheName) : externalCacheDir;
            }

            @Nullable
            public final File getInternalDirectory() {
                File cacheDirectory = context.getCacheDir();
                if (cacheDirectory == null) {
                    return null;
                }
                return diskCacheName != null ? new File(cacheDirectory, diskCacheName) : cacheDirectory;
            }
        }, diskCacheSize);
    }
}
