/*
 * Returns fixed defaults for any config: an empty immutable map, a constant negative throughput
 * that ignores the requested one, and every key allowed.
 */
package com.cysalix.mixc;

import com.google.common.collect.ImmutableMap;

public final class TrackInfoDefaults {
    public static ImmutableMap getCustomData(PlaybackConfiguration.RequestConfig config) {
        return ImmutableMap.of();
    }

    public static int getRequestedMaximumThroughput(PlaybackConfiguration.RequestConfig config, int throughput) {
        return -2147483647;
    }

    public static boolean isKeyAllowed(PlaybackConfiguration.RequestConfig config, String key) {
        return true;
    }
}
