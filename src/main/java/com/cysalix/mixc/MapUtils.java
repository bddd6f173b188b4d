/*
 * Builds a three-entry map for Java callers through Kotlin's mapOf; if keys repeat, the last
 * pair's value wins.
 */
package com.cysalix.mixc;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Map;

public final class MapUtils {
    public static Map mapOf(
            Object key1,
            Object value1,
            Object key2,
            Object value2,
            Object key3,
            Object value3
    ) {
        return MapsKt.mapOf(new Pair<>(key1, value1), new Pair<>(key2, value2), new Pair<>(key3, value3));
    }
}
