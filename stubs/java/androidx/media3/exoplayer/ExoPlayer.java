package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for media3's ExoPlayer (media3 is served by no registry the build reaches). The player it
 * builds decodes and shows nothing: it walks the states a player goes through (idle, ready once
 * prepared with a source, ended when stopped) and tells its listeners, so the app's video views run.
 */
public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource source);

    AnalyticsCollector getAnalyticsCollector();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRenderersFactory(DefaultRenderersFactory factory) {
            return this;
        }

        public ExoPlayer build() {
            return new StandInPlayer(Looper.getMainLooper());
        }
    }
}
