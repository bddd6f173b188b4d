/*
 * Four static overloads take an AudioSink plus nothing, a long, a wm5 or an AudioDeviceInfo, and
 * every body is empty.
 */
package com.cysalix.mixc;

import android.media.AudioDeviceInfo;

import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioSinkEvents {
    public static void noOp(AudioSink sink) {}

    public static void noOp(AudioSink sink, long value) {}

    public static void noOp(AudioSink sink, @d45 wm5 value) {}

    @RequiresApi(23)
    public static void noOp(AudioSink sink, @d45 AudioDeviceInfo info) {}
}
