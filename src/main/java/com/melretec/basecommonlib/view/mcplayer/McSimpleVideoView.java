/*
 * Hosts a Media3 ExoPlayer inside a FrameLayout that shows the video, a loading indicator and an
 * optional control view. Construction reads XML attributes, inflates the layout, puts a
 * TextureView or SurfaceView into an aspect-ratio frame and, by default, installs a factory-made
 * player. setPlayer detaches or releases the previous player and binds the new one to the
 * controller, the surface and the shared playerListener. That listener forwards state and errors
 * to an optional PlayActionListener, hides the loading view on the first READY state, reports
 * errors and resizes the frame on video size changes. The useCache flag is set by playWithCache or
 * playWithoutCache and read later by handleSourceError.
 */
package com.melretec.basecommonlib.view.mcplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.common.util.Assertions;
import com.cysalix.mixc.EventTracker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import com.cysalix.mixc.PlayerFactory;
import com.cysalix.mixc.PlayerHelper;
import androidx.media3.common.util.UnstableApi;
import com.cysalix.mixc.VideoCache;
import com.melretec.basecommonlib.R;

import java.util.HashMap;
import java.util.Map;

@OptIn(markerClass = UnstableApi.class)
public class McSimpleVideoView extends FrameLayout {
    /**
     * Any surfaceType other than SURFACE_TYPE_SURFACE_VIEW, including this default, makes
     * initSurface create a TextureView.
     */
    public static final int SURFACE_TYPE_NONE = 0;

    /**
     * {@link SurfaceView}.
     */
    public static final int SURFACE_TYPE_SURFACE_VIEW = 1;
    public static final String TAG = "McSimpleVideoView";
    /**
     * Read from XML before the surface is created; changing it afterwards does not replace the
     * surface that already exists.
     */
    public int surfaceType = SURFACE_TYPE_NONE;
    /**
     * Applied to the content frame in findViews; setResizeMode changes only the frame, so this
     * field is read back only when the frame is absent.
     */
    public int resizeMode = 0;

    public ExoPlayer player;
    public LinearLayout loadingLayout;
    public View surfaceView;
    public McPlayerControlView controller;
    public boolean useController = true;

    /**
     * Starts true and is cleared by the listener on the first STATE_READY, which is the only path
     * that hides the loading view.
     */
    public boolean waitingForReady = true;
    public PlayerHelper playerHelper;

    public boolean showLoading = true;
    public boolean loadDefaultPlayer = true;
    /**
     * Records whether the current source was built with caching, so a later source error knows
     * whether a cached entry should be evicted.
     */
    public boolean useCache = false;


    /**
     * Sent as page_name in every error event built by reportError.
     */
    public String reportPage = "McPlayer";

    public PlayActionListener playActionListener;//这些用来给外部观察视频播放状态
    public AspectRatioFrameLayout contentFrame;

    public McSimpleVideoView(@NonNull Context context) {
        this(context, null);
    }

    public McSimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttributes must run before findViews: it inflates the layout that findViews queries and
     * fills showLoading, resizeMode and loadDefaultPlayer, which findViews reads.
     */
    public McSimpleVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
        findViews();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            // With a null AttributeSet this block is skipped and every field keeps its declared
            // default.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.mc_player_view, defStyleAttr, 0);
            try {
                surfaceType = a.getInt(R.styleable.mc_player_view_surface_type, surfaceType);
                resizeMode = a.getInt(R.styleable.mc_player_view_resize_mode, resizeMode);
                useController = a.getBoolean(R.styleable.mc_player_view_use_controller, useController);
                showLoading = a.getBoolean(R.styleable.mc_player_view_show_loading, showLoading);
                loadDefaultPlayer = a.getBoolean(R.styleable.mc_player_view_load_default_player, loadDefaultPlayer);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                a.recycle();
            }
        }
        // Inflating with this view as root attaches the layout's children directly to it.
        LayoutInflater.from(context).inflate(R.layout.view_simple_video, this);
    }


    public final void findViews() {
        loadingLayout = findViewById(R.id.layout_loading);
        // When showLoading is true the indicator stays visible until the first READY state.
        if (!showLoading) {
            loadingLayout.setVisibility(GONE);
        }
        contentFrame = findViewById(R.id.content_frame);
        // Runs after contentFrame is looked up, because the new surface is added into that frame.
        initSurface();
        controller = findViewById(R.id.control_placeholder);
        // Kept hidden until updateControllerVisibility runs after the first READY state.
        controller.setVisibility(GONE);
        if (null != contentFrame) {
            applyResizeMode(contentFrame, resizeMode);
        }
        if (loadDefaultPlayer) {
            // This calls setPlayer, whose assertions require construction on the main thread
            // whenever loadDefaultPlayer is true.
            setPlayer(PlayerFactory.createPlayer(getContext()), true);
        }
        // Created regardless of loadDefaultPlayer; both playWith methods depend on it.
        playerHelper = PlayerHelper.create(getContext(), null);
    }

    public final void initSurface() {
        if (surfaceType != SURFACE_TYPE_SURFACE_VIEW) {
            // For example, surfaceType 0 or 2 yields a TextureView; only 1 yields a SurfaceView.
            surfaceView = new TextureView(getContext());
        } else {
            surfaceView = new SurfaceView(getContext());
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);

        // Index 0 places the surface beneath any other children of the frame.
        contentFrame.addView(surfaceView, 0);
        // A tap on the video shows the controls only when useController is true.
        contentFrame.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        if (useController) {
            controller.showControls();
        }
    }

    /**
     * Reached through hideLoading: a player that is already playing gets hidden controls, while a
     * paused or absent player gets them shown.
     */
    public final void updateControllerVisibility() {
        if (useController) {
            controller.setVisibility(VISIBLE);
            if (player != null && player.isPlaying()) {
                controller.hideControls();
            } else {
                controller.showControls();
            }
        }
    }

    public final void onPlaybackReady() {
    }

    public final void attachPlayer(Player player) {
        if (player != null) {
            if (useController) {
                controller.setPlayer(player);
            }
            // 27: surface commands
            if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                if (surfaceView instanceof TextureView) {
                    player.setVideoTextureView((TextureView) surfaceView);
                } else if (surfaceView instanceof SurfaceView) {
                    player.setVideoSurfaceView((SurfaceView) surfaceView);
                }
            }
            // The same playerListener instance is added here and removed in detachPlayer, so
            // swapping players never leaves a stale listener behind.
            player.addListener(playerListener);
        }
    }

    /**
     * Mirrors attachPlayer step by step, so the old player stops rendering into this surface and
     * its events stop reaching this view.
     */
    public final void detachPlayer(Player player) {
        if (player != null) {
            if (useController) {
                controller.setPlayer(null);
            }
            if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                if (surfaceView instanceof TextureView) {
                    player.clearVideoTextureView((TextureView) surfaceView);
                } else if (surfaceView instanceof SurfaceView) {
                    player.clearVideoSurfaceView((SurfaceView) surfaceView);
                }
            }
            player.removeListener(playerListener);
        }
    }

    public final void releasePlayer(Player player) {
        // Detaching first removes the listener, so the stop and release below do not call back
        // into this view.
        detachPlayer(player);
        if (player != null) {
            player.stop();
            player.release();
            player.clearMediaItems();

            if (player instanceof ExoPlayer) {
                ExoPlayer exoPlayer = (ExoPlayer) player;
                exoPlayer.release();
                exoPlayer.getAnalyticsCollector().release();
            }
        }
    }

    /**
     * Returns an empty string when there is no player or no current item; used for error reports
     * and cache eviction.
     */
    private String getCurrentUrl() {
        if (player == null) {
            return "";
        }
        MediaItem item = player.getCurrentMediaItem();
        return item != null ? item.localConfiguration.uri.toString() : "";
    }

    public final void reportError(PlaybackException error) {
        if (error == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("page_name", reportPage);
        // For example, error code 2000 with message "Source error" is sent as "2000_Source error".
        param.put("error_msg", error.errorCode + "_" + error.getMessage());
        param.put("resource_url", getCurrentUrl());
        EventTracker.trackEventMap("android_error", param);
    }

    public final void applyResizeMode(AspectRatioFrameLayout contentFrame, int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public final void applyAspectRatio(@Nullable AspectRatioFrameLayout contentFrame, float aspectRatio) {
        if (null != contentFrame) {
            contentFrame.setAspectRatio(aspectRatio);
        }
    }

    /**
     * 真正开始播放才会收到回调
     */
    public final void hideLoading() {
        // Reached only from the listener on the first READY state; the controller is then shown.
        loadingLayout.setVisibility(GONE);
        updateControllerVisibility();
    }

    public final void handleSourceError(PlaybackException error) {
        if (error == null) {
            return;
        }
        String errorMsg = error.getMessage();
        int code = error.errorCode;
        // Eviction needs all three conditions: one of the listed codes, a message exactly equal to
        // "Source error", and a source built through playWithCache.
        if ((code == 2000
                || code == 3001
                || code == 3003)
                && "Source error".equals(errorMsg)
                && useCache
        ) {
            try {
                VideoCache.getInstance(getContext()).removeCache(getCurrentUrl());
            } catch (Exception e) {
                // Failures during eviction are printed rather than rethrown, so the error callback
                // still completes.
                e.printStackTrace();
            }
        }
    }

    public final void updateAspectRatio() {
        VideoSize videoSize = player != null
                ? player.getVideoSize()
                : VideoSize.UNKNOWN;
        int width = videoSize.width;
        int height = videoSize.height;
        // For example, 1920x1080 with pixel ratio 1.0 gives about 1.778; a zero width or height,
        // as with VideoSize.UNKNOWN when no player is set, gives 0.
        float videoAspectRatio = (height == 0 || width == 0) ? 0 : width * videoSize.pixelWidthHeightRatio / height;
        applyAspectRatio(contentFrame, videoAspectRatio);
    }

    /**
     * Without a player this reports Player.STATE_IDLE.
     */
    public int getPlaybackState() {
        if (player != null) {
            return player.getPlaybackState();
        }
        return Player.STATE_IDLE;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        // Without a player, position and duration both read as 0; with one, Media3 may report
        // C.TIME_UNSET for an unknown duration.
        return 0;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public ExoPlayer getPlayer() {
        return player;
    }


    @OptIn(markerClass = UnstableApi.class)
    public void setPlayer(ExoPlayer player, boolean needReleaseLastPlayer) {
        // Throws IllegalStateException off the main thread and IllegalArgumentException for a
        // player bound to a different application looper.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkArgument(
                player == null || player.getApplicationLooper() == Looper.getMainLooper());
        // Passing the current player again is a no-op, so its listener is not added twice.
        if (this.player == player) {
            return;
        }

        // needReleaseLastPlayer chooses between releasing the old player and only detaching it so
        // the caller can reuse it.
        if (needReleaseLastPlayer) {
            releasePlayer(this.player);
        } else {
            detachPlayer(this.player);
        }
        this.player = player;
        attachPlayer(player);
        // With a null player the ratio becomes 0.
        updateAspectRatio();
    }

    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // External observers are notified before the loading logic runs.
            if (playActionListener != null) {
                playActionListener.onPlaybackStateChanged(playbackState);
            }
            // The loading view is hidden only on the first ready state,
            // and no shown code resets the flag, so later buffering never shows it again.
            if (waitingForReady && playbackState == Player.STATE_READY) {
                waitingForReady = false;
                hideLoading();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            if (playActionListener != null) {
                playActionListener.onPlayError(error);
            }
            // Order on error: the empty onPlaybackReady hook, then the tracking event, then cache
            // eviction.
            onPlaybackReady();
            reportError(error);
            handleSourceError(error);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Ignore the fallback size, and skip updates while idle (Player.STATE_IDLE), so the frame keeps
            // its last ratio.
            if (videoSize.equals(VideoSize.UNKNOWN)) return;
            if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
                updateAspectRatio();
            }
        }
    };

    /**
     * Silently ignored when the layout has no content frame.
     */
    public void setAspectRatioListener(@Nullable AspectRatioFrameLayout.AspectRatioListener listener) {
        if (null != contentFrame) {
            contentFrame.setAspectRatioListener(listener);
        }
    }

    public void setResizeMode(int mode) {
        if (null != contentFrame) {
            contentFrame.setResizeMode(mode);
        }
    }

    public int getResizeMode() {
        if (null != contentFrame) {
            return contentFrame.getResizeMode();
        }
        return resizeMode;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Transport methods do nothing when no player is set.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void play() {
        if (player != null) {
            // Only sets playWhenReady; playback starts once the player has been prepared with a
            // source.
            player.setPlayWhenReady(true);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public void playWithCache(String src, boolean autoPlay) {
        if (player != null) {
            // Set before the source is built so a later source error is judged against this
            // choice.
            useCache = true;
            MediaSource source = playerHelper.buildMediaSource(src, true);
            player.setMediaSource(source);
            player.setPlayWhenReady(autoPlay);
            player.prepare();
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public void playWithoutCache(String src, boolean autoPlay) {
        if (player != null) {
            useCache = false;
            MediaSource source = playerHelper.buildMediaSource(src, false);
            player.setMediaSource(source);
            player.setPlayWhenReady(autoPlay);
            // The source is set and playWhenReady applied before prepare, so autoPlay takes effect
            // as soon as the player is ready.
            player.prepare();
        }
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    public boolean hasPlayer() {
        return player != null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a SurfaceView mirrors this view's visibility; a TextureView follows its parent.
        if (surfaceView instanceof SurfaceView) {
            surfaceView.setVisibility(visibility);
        }
    }

    public void setPlayActionListener(PlayActionListener playActionListener) {
        this.playActionListener = playActionListener;
    }

    public void clearPlayer(boolean needReleaseLastPlayer) {
        if (this.player != null) {
            if (needReleaseLastPlayer) {
                releasePlayer(this.player);
            } else {
                detachPlayer(this.player);
            }
            this.player = null;
        }
        // The controller is cleared even when no player was attached.
        if (useController) {
            controller.setPlayer(null);
        }
    }

    public void setReportPage(String key) {
        reportPage = key;
    }

    /**
     * Expects one of Player's REPEAT_MODE values and is ignored without a player.
     */
    public void setReapeatMode(int modeAll) {
        if (player != null) {
            player.setRepeatMode(modeAll);
        }
    }

    /**
     * Both callbacks have empty defaults, so implementers override only what they need; they
     * arrive through the main-looper player's listener.
     */
    public interface PlayActionListener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayError(PlaybackException error) {
        }
    }


}
