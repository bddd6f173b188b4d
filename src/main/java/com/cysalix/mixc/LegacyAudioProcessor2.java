/*
 * Deprecated, unstable abstract subclass of media3's b that adds nothing.
 */
package com.cysalix.mixc;

@Deprecated
@UnstableApi
public abstract class LegacyAudioProcessor2 extends androidx.media3.common.audio.b {
}
