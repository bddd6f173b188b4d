/*
 * Contract for a media playback controller taking positions in milliseconds, with volume, playback
 * range, readiness checks and release.
 */
package com.cysalix.mixc;

/**
 * Provides an interface for playback controller.
 */
public interface PlaybackController {

    void seekTo(int positionMills);

    int getItemTop();

    void setVolume(int volume);

    void release();

    boolean isPlaying();

    boolean isReady();

    void setRange(int startMills, int endMills);

    boolean isPlayable(int positionMills, int durationMills);
}
