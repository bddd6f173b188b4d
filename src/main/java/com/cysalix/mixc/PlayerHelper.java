package com.cysalix.mixc;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Builds the media source a video view plays (media3's cached data source is not served: the
 * stand-in player reads nothing, the source names the address).
 */
public class PlayerHelper {
    public static PlayerHelper create(Context context, String userAgent) {
        return new PlayerHelper();
    }

    public MediaSource buildMediaSource(String src, boolean useCache) {
        MediaItem item = MediaItem.fromUri(String.valueOf(src));
        return () -> item;
    }
}
