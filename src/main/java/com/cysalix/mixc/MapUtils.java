package com.cysalix.mixc;

import java.util.AbstractMap;
import java.util.Map;

public final class MapUtils {
    /**
     * Keys pair with values by position: key1 with value1, key2 with value2, key3 with value3.
     */
    public static Map mapOf(
            Object key1,
            Object value1,
            Object key2,
            Object value2,
            Object key3,
            Object value3
    ) {
        return ImmutableMaps.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1),
                new AbstractMap.SimpleEntry<>(key2, value2),
                new AbstractMap.SimpleEntry<>(key3, value3)});
    }
}
