package com.cysalix.mixc;

import java.security.MessageDigest;

/**
 * Cache key that adds nothing to the digest.
 */
public final class EmptySignature implements CacheKey2 {

    /**
     * The class holds no state, so this one instance serves everywhere.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Returns a singleton instance of this class.
     */
    @NonNull2
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves the digest untouched, so this key never alters a combined key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull2 MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
