package com.cysalix.mixc;

import java.util.AbstractMap;
import java.util.Map;

public final class MapFactory3 {

    public static Map createMap(final Object key0, final Object value0, final Object key1, final Object value1,
                                final Object key2, final Object value2) {
        // Wraps the three pairs as entries in argument order and passes them to ofEntries.
        return EntryMapBuilder.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry(key0, value0),
                new AbstractMap.SimpleEntry(key1, value1),
                new AbstractMap.SimpleEntry(key2, value2),
        });
    }

}
