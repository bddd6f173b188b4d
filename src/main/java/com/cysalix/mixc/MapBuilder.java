package com.cysalix.mixc;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Map;

/**
 * Builds a map from four key-value pairs.
 */
public final class MapBuilder {
    public MapBuilder() {
    }

    /**
     * Entries go to the map in argument order; keys and values are passed as given,
     * including null.
     */
    public static Map of(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3,
            Object key4, Object value4) {
        return MapsKt.mapOf(new Pair<>(key1, value1), new Pair<>(key2, value2), new Pair<>(key3, value3),
                new Pair<>(key4, value4));
    }
}
