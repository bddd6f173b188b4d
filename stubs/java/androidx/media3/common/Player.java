package androidx.media3.common;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Stand-in for media3's Player (media3 is served by no registry the build reaches): the members the
 * app's video views call. See androidx.media3.exoplayer.ExoPlayer for the stand-in player.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;
    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_TIMELINE_CHANGED = 0;
    int EVENT_AVAILABLE_COMMANDS_CHANGED = 13;
    int EVENT_VOLUME_CHANGED = 22;
    int COMMAND_SET_VIDEO_SURFACE = 27;

    /** What changed in one round of a player's notifications. */
    final class Events {
        private final java.util.Set<Integer> events;

        public Events(java.util.Set<Integer> events) {
            this.events = events;
        }

        public boolean containsAny(int... any) {
            for (int event : any) {
                if (events.contains(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    interface Listener {
        default void onEvents(Player player, Events events) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }

    boolean isCommandAvailable(int command);

    void setVideoTextureView(TextureView view);

    void setVideoSurfaceView(SurfaceView view);

    void clearVideoTextureView(TextureView view);

    void clearVideoSurfaceView(SurfaceView view);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void play();

    void pause();

    void prepare();

    void stop();

    void release();

    void clearMediaItems();

    MediaItem getCurrentMediaItem();

    VideoSize getVideoSize();

    int getPlaybackState();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long positionMs);

    Looper getApplicationLooper();

    void setVolume(float volume);

    float getVolume();

    void setRepeatMode(int repeatMode);
}
