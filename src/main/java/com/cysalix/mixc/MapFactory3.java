package com.cysalix.mixc;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Map;

public final class MapFactory3 {

    public static Map createMap(final Object key0, final Object value0, final Object key1, final Object value1,
                                final Object key2, final Object value2) {
        // The three pairs go to the map in argument order.
        return MapsKt.mapOf(new Pair<>(key0, value0), new Pair<>(key1, value1), new Pair<>(key2, value2));
    }

}
