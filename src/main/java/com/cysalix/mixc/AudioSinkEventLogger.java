/*
 * Static hooks for audio sink events (ready, error, start, stop, and underrun with a bufferSizeMs
 * value), each receiving the AudioSink.a listener; every body is empty, so each call returns at
 * once.
 */
package com.cysalix.mixc;

import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioSinkEventLogger {

    public static void logAudioSinkReady(AudioSink.a audioSinkListener) {
    }

    public static void logAudioSinkError(AudioSink.a audioSinkListener, Exception audioSinkError) {
    }

    public static void logAudioSinkStarted(AudioSink.a audioSinkListener) {
    }

    public static void logAudioSinkStopped(AudioSink.a audioSinkListener) {
    }

    public static void logAudioSinkUnderrun(
            AudioSink.a audioSinkListener,
            long bufferSizeMs) {
    }

}
