package com.cysalix.mixc;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Builds a map from four key-value pairs.
 */
public final class MapBuilder {
    public MapBuilder() {
    }

    /**
     * Entries go to EntryMaps.ofEntries in argument order; keys and values are passed as given,
     * including null.
     */
    public static Map of(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3,
            Object key4, Object value4) {
        return EntryMaps.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1),
                new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3),
                new AbstractMap.SimpleEntry<>(key4, value4)});
    }
}
