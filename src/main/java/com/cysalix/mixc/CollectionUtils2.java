/*
 * Null-tolerant collection checks: a null collection counts as empty and has size 0.
 */
package com.cysalix.mixc;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Gives the same result as size, for example 0 for null.
     */
    public static int getSize(Collection<?> collection) {
        return size(collection);
    }
}
