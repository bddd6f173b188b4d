/*
 * Builds an ExoPlayer whose renderer factory falls back to other decoders when one fails to
 * initialize. On Android 12 (API 31) and later, it also forces asynchronous MediaCodec queueing.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Build;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

public class PlayerFactory {
    @OptIn(markerClass = {UnstableApi.class})
    public static ExoPlayer createPlayer(Context context) {
        // A null context yields null instead of a player, so callers must check the result.
        if (context == null)
            return null;

        // 创建播放器
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);

        DefaultRenderersFactory parameters = new DefaultRenderersFactory(context);
        parameters.setEnableDecoderFallback(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            parameters.forceEnableMediaCodecAsynchronousQueueing();
        }
        playerBuilder.setRenderersFactory(parameters);
        return playerBuilder.build();
    }
}
