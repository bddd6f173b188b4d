package androidx.media3.exoplayer;

import android.content.Context;

/** Stand-in for media3's DefaultRenderersFactory: keeps the two options the app sets (the stand-in player renders nothing). */
public class DefaultRenderersFactory {
    boolean decoderFallback;
    boolean asynchronousQueueing;

    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory setEnableDecoderFallback(boolean enable) {
        decoderFallback = enable;
        return this;
    }

    public DefaultRenderersFactory forceEnableMediaCodecAsynchronousQueueing() {
        asynchronousQueueing = true;
        return this;
    }
}
