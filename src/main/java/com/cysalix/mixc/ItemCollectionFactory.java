/*
 * Returns an anonymous ItemCollection backed by a LinkedHashSet, so adding an equal value again
 * keeps its first position.
 */
package com.cysalix.mixc;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 创建 ItemCollection：按加入顺序保存、同一个值只保存一次
 */
public final class ItemCollectionFactory {

    private ItemCollectionFactory() {
    }

    /**
     * Each call returns a new collection with its own set; nothing is synchronized.
     */
    public static <T> ItemCollection<T> create() {
        return new ItemCollection<T>() {
            private final Set<T> items = new LinkedHashSet<>();

            @Override
            public void add(T value) {
                items.add(value);
            }

            @Override
            public void remove(T value) {
                items.remove(value);
            }

            @Override
            public void clear() {
                items.clear();
            }

            @Override
            public Set<T> getItems() {
                // A read-only view, not a copy: later adds and removes show through it, and trying
                // to change it throws UnsupportedOperationException.
                return Collections.unmodifiableSet(items);
            }
        };
    }
}
