/*
 * In-memory string cache shared across the process through a static ConcurrentHashMap, where each
 * entry expires a set time after it was put. Expiry is checked lazily: get removes a stale entry
 * when it reads it, and nothing else prunes the map.
 */
package com.cysalix.mixc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带过期时间的内存缓存工具类。<br/>
 * <b>不适合用于应用内API缓存</b>
 */
public class ShortTermCache {
    public static class CacheEntry {
        public String value;
        public long timestamp;
        public long duration;
    }
    public static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * 60 × 60 × 24 × 1000 = 86,400,000 ms.
     */
    private static final long DEFAULT_CACHE_DURATION = 60L * 60L * 24 * 1000;  // 24h

    public static String get(String key) {
        if (key == null || cache == null) {
            return null;
        }
        CacheEntry val = cache.get(key);
        if (val == null) {
            return null;
        }
        // An entry is fresh while less than duration ms have passed since it was put; for example,
        // an entry put at t with 1000 ms is returned up to t+999.
        if (isFresh(val.timestamp, val.duration) && val.value != null) {
            return val.value;
        }
        cache.remove(key);
        return null;
    }

    public static void put(String key, String value) {
        put(key, value, DEFAULT_CACHE_DURATION);
    }

    public static void put(String key, String value, long duration) {
        if (key == null) {
            return;
        }
        if (value == null) {
            // Null is stored as an empty string, so a cached null reads back as "" rather than as
            // a miss.
            value = "";
        }
        // Zero means the default; a negative duration is kept and makes the entry stale at once.
        if (duration == 0L) {
            duration = DEFAULT_CACHE_DURATION;
        }
        CacheEntry entry = new CacheEntry();
        entry.value = value;
        entry.duration = duration;
        entry.timestamp = System.currentTimeMillis();
        cache.put(key, entry);
    }

    public static boolean isFresh(long putTime, long duration) {
        return System.currentTimeMillis() - putTime < duration;
    }
}
