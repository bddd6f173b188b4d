/*
 * Disk cache that stores nothing: put ignores the writer, get returns null for every key, and
 * delete and clear do nothing.
 */
package com.cysalix.mixc;

import java.io.File;

public class NoOpDiskCache implements DiskCache {

    public static final class Factory implements DiskCache.Factory {
        @Override
        public DiskCache build() {
            return new NoOpDiskCache();
        }
    }

    @Override
    public void put(CacheKey2 key, DiskCache.Writer writer) {
    }

    @Override
    public File get(CacheKey2 key) {
        return null;
    }

    @Override
    public void delete(CacheKey2 key) {
    }

    @Override
    public void clear() {
    }
}
