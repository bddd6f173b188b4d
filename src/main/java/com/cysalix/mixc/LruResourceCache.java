/*
 * Size-bounded cache that evicts the least recently used entries first. Per-item sizes come from
 * the overridable getItemSize, which returns 1 by default, so sizes then count entries. Evictions
 * are reported through onItemEvicted. currentSize tracks the sum of stored sizes. put and
 * setSizeMultiplier both finish by trimming to sizeLimit, and clearMemory evicts everything.
 */
package com.cysalix.mixc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LruResourceCache<T, Y> {
    /**
     * accessOrder true makes get and put move a key to the end, so iteration starts at the least
     * recently used entry.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);

    public final long maxSize;

    public long currentSize;
    /**
     * The effective limit is maxSize scaled by setSizeMultiplier: maxSize 100 with multiplier 0.5
     * gives 50, and trimming then evicts down to 50.
     */
    public long sizeLimit;

    public LruResourceCache(long size) {
        this.maxSize = size;
        this.sizeLimit = size;
    }

    public void clearMemory() {
        evict(0);
    }

    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }

        sizeLimit = Math.round(maxSize * multiplier);
        trimToSize();
    }

    public int getItemSize(@Nullable Y item) {
        return 1;
    }

    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    public synchronized long getCurrentSize() {
        return currentSize;
    }

    public synchronized long getMaxSize() {
        return sizeLimit;
    }

    public synchronized boolean contains(@NonNull T key) {
        return cache.containsKey(key);
    }

    public final void trimToSize() {
        evict(sizeLimit);
    }

    public synchronized @Nullable Y get(@NonNull T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized @Nullable Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = getItemSize(item);
        // An item at least as large as the whole limit is not stored but reported as evicted at
        // once. With the default size 1 and a limit of 1, every put is rejected.
        if (itemSize >= sizeLimit) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }

        // Replacing a key adds the new size above and subtracts the old size below, so a same-size
        // replacement leaves currentSize unchanged. The callback fires only when the old value is
        // not equal to the new one.
        Entry<Y> old = cache.put(key, item == null ? null : new Entry<>(item, itemSize));

        if (old != null) {
            currentSize -= old.size;

            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }

        trimToSize();

        return old != null ? old.value : null;
    }

    public synchronized @Nullable Y remove(@NonNull T key) {
        Entry<Y> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }

        currentSize -= entry.size;
        return entry.value;
    }

    public synchronized void evict(long size) {
        while (currentSize > size) {
            // The map is in access order, so the first entry is the least recently used one
            Iterator<Map.Entry<T, Entry<Y>>> iterator = cache.entrySet().iterator();
            Map.Entry<T, Entry<Y>> eldest = iterator.next();
            Entry<Y> entry = eldest.getValue();
            currentSize -= entry.size;
            T key = eldest.getKey();
            iterator.remove();
            onItemEvicted(key, entry.value);
        }
    }

    public synchronized int getCount() {
        return cache.size();
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
