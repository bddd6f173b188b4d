package com.cysalix.mixc;

import java.util.HashSet;
import java.util.Set;

/**
 * Reset flags for cached feed lists: the first request for a key in this run asks the server
 * to start over ("1"), later ones continue ("0").
 */
public final class CacheKeyHelper {

    private static final CacheKeyHelper INSTANCE = new CacheKeyHelper();

    private final Set<String> requested = new HashSet<>();

    private CacheKeyHelper() {
    }

    public static CacheKeyHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getResetFlag(String key) {
        return requested.add(key == null ? "" : key) ? "1" : "0";
    }
}
