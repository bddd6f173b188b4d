/*
 * Static no-op counterparts of Player.Listener callbacks. Each method takes a listener followed by
 * that callback's arguments and returns without doing anything. Nothing is forwarded to the
 * listener, no state is kept and nothing is returned, so a call has no effect whatever its
 * arguments, including null.
 */
package com.cysalix.mixc;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.List;
import androidx.annotation.Nullable;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;

/**
 * <pre>
 *     desc   : 空实现
 * </pre>
 */
public final class PlayerEventsKt {

    /**
     * Ignores both the listener and the repeat mode; any int is accepted, even one outside the
     * Player repeat-mode constants.
     */
    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void onSeekBackIncrementChanged(Player.Listener listener, long seekBackIncrementMs) {
    }

    public static void onSeekForwardIncrementChanged(Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {
    }

    /**
     * Width and height are never checked; zero or negative sizes are dropped like any other
     * values.
     */
    public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {
    }

    /**
     * The timeline and reason are never read, so an empty or null timeline behaves the same as any
     * other.
     */
    public static void onTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void onTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters parameters) {
    }

    public static void onTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void onVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    @UnstableApi
    public static void onAudioSessionIdChanged(Player.Listener listener, int audioSessionId) {
    }

    public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands availableCommands) {
    }

    /**
     * The two onCues overloads differ only in the second parameter, a CueGroup or a raw List, so a
     * call passing a bare null there is ambiguous and fails to compile; casting the null selects
     * one overload.
     */
    public static void onCues(Player.Listener listener, CueGroup cueGroup) {
    }

    @Deprecated
    @UnstableApi
    public static void onCues(Player.Listener listener, List cues) {
    }

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * Receives the Player and the Events batch but queries neither, so the call leaves player
     * state untouched.
     */
    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    @Deprecated
    @UnstableApi
    public static void onLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void onMaxSeekToPreviousPositionChanged(Player.Listener listener, long maxSeekToPreviousPositionMs) {
    }

    public static void onMediaItemTransition(Player.Listener listener, @Nullable MediaItem mediaItem, int reason) {
    }

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    @UnstableApi
    public static void onMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, int playbackSuppressionReason) {
    }

    public static void onPlayerError(Player.Listener listener, PlaybackException error) {
    }

    public static void onPlayerErrorChanged(Player.Listener listener, @Nullable PlaybackException error) {
    }

    @Deprecated
    @UnstableApi
    public static void onPlayerStateChanged(Player.Listener listener, boolean playWhenReady, int playbackState) {
    }

    public static void onPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    /**
     * This deprecated one-argument form and the four-argument form below differ in arity, so
     * overload resolution between them is never ambiguous.
     */
    @Deprecated
    @UnstableApi
    public static void onPositionDiscontinuity(Player.Listener listener, int reason) {
    }

    public static void onPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition,
                                               Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Takes no event arguments; like every other method here, it leaves the listener untouched.
     */
    public static void onRenderedFirstFrame(Player.Listener listener) {
    }
}
