/*
 * A control overlay for a media3 Player, with a play/pause button, a mute button and a seek bar
 * with two time texts. setPlayer moves a shared listener onto the new player, and its batched
 * events refresh only the parts they affect. While the player plays and this view is attached and
 * visible, a self-posting Runnable refreshes progress every second, and detaching cancels it.
 * Releasing the seek bar seeks to its position in milliseconds. showControls shows the progress
 * row and play button, and a counter ensures only the latest delayed hide takes effect.
 */
package com.melretec.basecommonlib.view.mcplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import androidx.media3.common.Player;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.TimeFormatter;
import androidx.media3.common.util.Util;
import com.melretec.basecommonlib.R;


/**
 * 播放器，控制层
 */
public class McPlayerControlView extends FrameLayout {
    public LinearLayout progressLayout;
    public TextView progressText, playProgressText;
    public SeekBar progressBar;
    public ImageView switchButton, voiceButton;

    public Player player;

    /**
     * Set and cleared by the attach and detach callbacks. Every update method skips its work while
     * this is false.
     */
    public boolean isAttached;

    /**
     * Posted by updateProgress while the player plays; removed when this view is detached.
     */
    private final Runnable updateProgressAction = this::updateProgress;

    public McPlayerControlView(Context context) {
        this(context, null);
    }

    public McPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, because bindViews looks up children of the inflated layout
        // and would get nulls otherwise.
        inflateView(context,attrs,defStyleAttr);
        bindViews();
    }

    public final void inflateView(Context context,AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_player_control,this);
    }

    public final void bindViews() {
        switchButton = findViewById(R.id.iv_switch);
        voiceButton = findViewById(R.id.iv_voice);
        progressLayout = findViewById(R.id.layout_progress);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.bar_progress);
        playProgressText = findViewById(R.id.iv_play_progress);
        switchButton.setOnClickListener(v -> onSwitchClick(v));
        voiceButton.setOnClickListener(v -> onVoiceClick(v));
        // Only releasing the thumb seeks, so dragging changes the bar without moving playback.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The bar's max is set to the duration in milliseconds, so the progress value
                    // is a position in milliseconds.
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    public boolean isControlVisible() {
        // Checks the visibility of this whole view. hideControls hides only child views, so
        // updates keep running while those are hidden.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Refreshing on attach also restarts the one-second progress loop when the player is
        // playing.
        updateAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // Drops a pending progress refresh so nothing stays queued for a detached view.
        removeCallbacks(updateProgressAction);
    }


    public final boolean isMuted() {
        if (player == null) {
            return false;
        }
        // Counts as muted only when player.getVolume() equals exactly 0.0f. Float.compare treats -0.0f as
        // not equal.
        return Float.compare(player.getVolume(), 0.0f) == 0;
    }

    private void onVoiceClick(View view) {
        toggleMute();
    }

    private void onSwitchClick(View view) {
        togglePlayPause();
    }

    public final void togglePlayPause() {
        // The media3 helper decides from the player's state whether to play or pause.
        Util.handlePlayPauseButtonAction(player);
    }

    public final void toggleMute() {
        if (player == null) {
            return;
        }
        // Any non-zero volume, such as 0.4, becomes 0.0. Unmuting always restores 1.0 and not the
        // earlier level.
        player.setVolume(isMuted() ? 1.0f : 0.0f);
    }

    public void setPlayer(Player player) {
        // Returning early on the same instance keeps the listener from being added twice.
        if (this.player == player) {
            return;
        }
        if (player == null) {
            // Reached only when a player was set, because null and null returns early above. This
            // detaches the old player.
            this.player.removeListener(playerListener);
        } else {
            if (this.player != null) {
                this.player.removeListener(playerListener);
            }
            player.addListener(playerListener);
        }
        this.player = player;
        // Refreshes all controls at once, because no player event describes the state the new
        // player already has.
        updateAllViews();
    }

    public void showControls() {
        progressLayout.setVisibility(VISIBLE);
        switchButton.setVisibility(VISIBLE);
        // Every call posts its own hide 2000 ms later. Earlier posts still run but do nothing,
        // so only the latest one hides.
        scheduleAutoHide();
    }

    /**
     * Incremented by each scheduleAutoHide call. A delayed hide runs only if its captured value
     * still matches.
     */
    private int autoHideGeneration;

    public void hideControls() {
        progressLayout.setVisibility(GONE);
        switchButton.setVisibility(GONE);
    }

    public final void scheduleAutoHide() {
        final int generation = ++autoHideGeneration;
        ThreadPoolUtil.postMainDelayed(() -> {
            // For example, showing at 0 s takes value 1 and showing again at 1.5 s takes value 2.
            // At 2 s the first task finds 1 ≠ 2 and skips, and at 3.5 s the second task hides.
            if (generation == autoHideGeneration) {
                hideProgressViews();
            }
        }, 2 * 1000L);
    }

    private void hideProgressViews() {
        progressLayout.setVisibility(GONE);
        switchButton.setVisibility(GONE);
    }

    /**
     * setPlayer registers this listener. onEvents receives batched events, so each refresh runs at
     * most once per batch.
     */
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            // Refresh each part of the control for the player event ids it depends on.
            if (events.containsAny(4, 5, 13)) {
                updatePlayIcon();
            }
            if (events.containsAny(4, 5, 7, 11, 0, 13)) {
                updateProgress();
            }
            if (events.containsAny(22, 13)) {
                updateVoiceIcon();
            }
        }
    };

    public void updateAllViews() {
        updatePlayIcon();
        updateProgress();
        updateVoiceIcon();
    }

    public final void updatePlayIcon() {
        if (isControlVisible() && isAttached) {
            boolean playing = Util.shouldShowPlayButton(player);
            // Uses icon_playing when media3 reports that the play button should be shown, and
            // icon_stop otherwise.
            switchButton.setImageResource(playing?R.mipmap.icon_playing:R.mipmap.icon_stop);
        }
    }

    public final void updateProgress() {
        // A pending refresh is dropped first, so at most one stays queued.
        removeCallbacks(updateProgressAction);
        if (isControlVisible() && isAttached) {
            // A missing player or a duration that is not positive shows 0 for both texts and
            // leaves the bar unchanged.
            if (player != null && player.getDuration() > 0) {
                progressBar.setMax((int) player.getDuration());
                progressBar.setProgress((int) player.getCurrentPosition());
                // The formatter gets whole seconds, and integer division truncates. For example,
                // 125999 ms shows as 125 s.
                progressText.setText(TimeFormatter.formatDuration(player.getDuration() / 1000));
                playProgressText.setText(TimeFormatter.formatDuration(player.getCurrentPosition() / 1000));
            } else {
                progressText.setText(TimeFormatter.formatDuration(0));
                playProgressText.setText(TimeFormatter.formatDuration(0));
            }
            // The position moves with no player event, so a playing player is read again a second
            // later. Pausing, detaching or hiding this view stops it; playing again or attaching,
            // both of which refresh, starts it again.
            if (player != null && player.isPlaying()) {
                postDelayed(updateProgressAction, 1000L);
            }
        }
    }

    public final void updateVoiceIcon() {
        if (isControlVisible() && isAttached) {
            // Uses icon_close_voice only when the volume is exactly 0.0f, and icon_voice
            // otherwise, including when there is no player.
            voiceButton.setImageResource(isMuted()?R.mipmap.icon_close_voice:R.mipmap.icon_voice);
        }
    }
}
