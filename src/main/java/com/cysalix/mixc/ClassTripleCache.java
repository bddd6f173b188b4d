/*
 * Caches a list of classes under a triple of classes, with every map access synchronized on the
 * map. get borrows a single key object from reusableKey, refills it, looks it up and puts it back,
 * so repeated lookups need not allocate. put always stores a freshly built key, so the map never
 * holds the borrowed key that later lookups mutate.
 */
package com.cysalix.mixc;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 以三个类为键缓存类列表
 */
public class ClassTripleCache {
    public final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<>();
    public final IndexedArrayMap<ClassTripleKey, List<Class<?>>> cache = new IndexedArrayMap<>();

    public void clear() {
        synchronized(this.cache) {
            this.cache.clear();
        }
    }

    @NullableValue
    public List<Class<?>> get(@NonNullValue Class<?> dataClass, @NonNullValue Class<?> resourceClass, @NonNullValue Class<?> transcodeClass) {
        // getAndSet(null) hands the shared key to one caller at a time. A concurrent get finds
        // null and builds its own key, so two threads never mutate the same key object.
        ClassTripleKey key = this.reusableKey.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List result;
        synchronized(this.cache) {
            result = this.cache.get(key);
        }

        // The key goes back only after the lookup has finished. If another caller returned a key
        // in the meantime, that one is overwritten and dropped.
        this.reusableKey.set(key);
        return result;
    }

    public void put(@NonNullValue Class<?> dataClass, @NonNullValue Class<?> resourceClass, @NonNullValue Class<?> transcodeClass, @NonNullValue List<Class<?>> exceptions) {
        synchronized(this.cache) {
            this.cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), exceptions);
        }
    }
}
