package com.cysalix.mixc;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Builds the media source a video view plays: the address read progressively over http(s) or from a
 * local file (useCache: the fetched-ahead start of a video lies in VideoCache, which the player does not
 * read; the address is played whole).
 */
@OptIn(markerClass = UnstableApi.class)
public class PlayerHelper {
    private final ProgressiveMediaSource.Factory factory;

    private PlayerHelper(ProgressiveMediaSource.Factory factory) {
        this.factory = factory;
    }

    public static PlayerHelper create(Context context, String userAgent) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (userAgent != null) {
            http.setUserAgent(userAgent);
        }
        return new PlayerHelper(new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context, http)));
    }

    public MediaSource buildMediaSource(String src, boolean useCache) {
        return factory.createMediaSource(MediaItem.fromUri(String.valueOf(src)));
    }
}
