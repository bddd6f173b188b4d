/*
 * Contract for a typed object store offering lookup, storage, get-or-create, clearing and
 * trimming, plus a 65536 CAPACITY constant.
 */
package com.cysalix.mixc;

public interface ObjectCache {
    int CAPACITY = 1024 * 64;

    void trimMemory(int level);

    void clear();

    <T> T get(int args, Class<T> klass);

    <T> void put(T t);

    <T> T getOrCreate(int args, Class<T> klass);

    @Deprecated
    <T> void replace(T t, Class<T> klass);
}
