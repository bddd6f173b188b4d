/*
 * Creates a Glide disk LRU cache in a directory supplied by a provider. The two string
 * constructors wrap a path, or a parent path plus child name, in a provider, so the File is
 * resolved only when build runs. build returns null when the provider yields null, or when the
 * directory is missing and cannot be created.
 */
package com.cysalix.mixc;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

public class FileCacheFactory implements DiskCache.Factory {

    /**
     * Size limit passed unchanged to DiskLruCacheWrapper.create.
     */
    public final long maxCacheSize;
    public final CacheDirectoryProvider directoryProvider;

    public interface CacheDirectoryProvider {
        File getDirectory();
    }

    public FileCacheFactory(final String cacheDirectoryPath, long maxCacheSize) {
        this(new CacheDirectoryProvider() {
            @Override
            public File getDirectory() {
                return new File(cacheDirectoryPath);
            }
        }, maxCacheSize);
    }

    public FileCacheFactory(final String cacheDirectoryPath, final String cacheDirectoryName, long maxCacheSize) {
        this(new CacheDirectoryProvider() {
            @Override
            public File getDirectory() {
                return new File(cacheDirectoryPath, cacheDirectoryName);
            }
        }, maxCacheSize);
    }

    public FileCacheFactory(CacheDirectoryProvider cacheDirectoryProvider, long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
        this.directoryProvider = cacheDirectoryProvider;
    }

    @Override
    public DiskCache build() {
        File cacheDir = this.directoryProvider.getDirectory();
        if (cacheDir == null) {
            return null;
        } else {
            // mkdirs runs only when the path is not already a directory. A path that exists as a
            // plain file makes mkdirs fail, and null is returned.
            return !cacheDir.isDirectory() && !cacheDir.mkdirs() ? null : DiskLruCacheWrapper.create(cacheDir, this.maxCacheSize);
        }
    }
}
