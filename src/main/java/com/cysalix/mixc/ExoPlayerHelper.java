/*
 * Provides a static player-change hook whose empty body ignores both arguments.
 */
package com.cysalix.mixc;

public final class ExoPlayerHelper {
    public static void onPlayerChanged(TrackSelector.Listener listener, androidx.media3.exoplayer.k player) {

    }
}
