package androidx.media3.exoplayer;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in ExoPlayer's player (see ExoPlayer): states and listeners only. */
final class StandInPlayer implements ExoPlayer {
    private final Looper looper;
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position;
    private float volume = 1f;
    private boolean released;

    StandInPlayer(Looper looper) {
        this.looper = looper;
    }

    private void changed(int... events) {
        Set<Integer> set = new HashSet<>();
        for (int event : events) {
            set.add(event);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            if (set.contains(EVENT_PLAYBACK_STATE_CHANGED)) {
                listener.onPlaybackStateChanged(state);
            }
            if (set.contains(EVENT_PLAY_WHEN_READY_CHANGED)) {
                listener.onPlayWhenReadyChanged(playWhenReady, 1);
            }
            listener.onEvents(this, new Events(Collections.unmodifiableSet(set)));
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            changed(EVENT_PLAYBACK_STATE_CHANGED);
        }
    }

    @Override
    public void setMediaSource(MediaSource source) {
        this.source = source;
        position = 0;
    }

    @Override
    public AnalyticsCollector getAnalyticsCollector() {
        return () -> listeners.clear();
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return !released;
    }

    @Override
    public void setVideoTextureView(TextureView view) {
    }

    @Override
    public void setVideoSurfaceView(SurfaceView view) {
    }

    @Override
    public void clearVideoTextureView(TextureView view) {
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView view) {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            changed(EVENT_PLAY_WHEN_READY_CHANGED);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void prepare() {
        if (source != null && !released) {
            setState(STATE_READY);
        }
    }

    @Override
    public void stop() {
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        state = STATE_IDLE;
    }

    @Override
    public void clearMediaItems() {
        source = null;
        setState(STATE_IDLE);
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return source == null ? null : source.getMediaItem();
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void seekTo(long positionMs) {
        position = positionMs;
    }

    @Override
    public Looper getApplicationLooper() {
        return looper;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        changed(EVENT_VOLUME_CHANGED);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
    }
}
