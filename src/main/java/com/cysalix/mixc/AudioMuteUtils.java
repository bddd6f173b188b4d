/*
 * Silences the device through the system AudioManager. The system and music streams are muted
 * outright, and the alarm, DTMF, notification and ring streams have their volume set to zero.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.media.AudioManager;

public class AudioMuteUtils {
    // 关闭所有音频
    public static void muteAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
        // 静音系统声音和媒体声音
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        // 其余音量调为0
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_DTMF, 0, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
    }
}
