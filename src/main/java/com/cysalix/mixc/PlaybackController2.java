/*
 * Interface of playback controls, with seeking by time and a start delay.
 */
package com.cysalix.mixc;

public interface PlaybackController2 {
    void play();
    void stop();
    void pause();
    void seekTo(long playTime);
    void setProgress(float progress);
    void setStartDelay(long startDelay);
}
