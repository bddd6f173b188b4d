/*
 * Declares the callbacks an analytics sink receives: a start signal, generic and tracked events,
 * playback statistics, error text and visibility changes.
 */
package com.cysalix.mixc;

public interface AnalyticsReporter {

    public void onStart();

    public void onEvent(String category, String actionName, int status, String resPath, String labelInfo);

    public void onTrack(TrackingEvent event);

    public void onPlaybackStats(int base64, String displayName, long maxFileBytes, String storeName, long totalDuration, boolean bytesLeft);

    public void onError(String bufferCount);

    public void onVisibilityChanged(boolean b);

}
