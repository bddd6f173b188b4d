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

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.b;
import androidx.media3.common.f;
import androidx.media3.common.k;
import androidx.media3.common.l;
import androidx.media3.common.n;
import androidx.media3.common.o;
import androidx.media3.common.t;
import androidx.media3.common.w;
import androidx.media3.common.x;
import androidx.media3.common.y;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.TimedItemList;
import com.cysalix.mixc.Util;
import com.melretec.basecommonlib.R;

import java.util.List;

/**
 * 播放器，控制层
 */
public class McPlayerControlView extends FrameLayout {
    public LinearLayout progressLayout;
    public TextView progressText, playProgressText;
    public SeekBar progressBar;
    public ImageView switchButton, voiceButton;

    public o player;

    /**
     * Views are refreshed only while this view is attached and visible. Attaching triggers a full
     * refresh.
     */
    public boolean isAttached;

    public McPlayerControlView(Context context) {
        this(context, null);
    }

    public McPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released. Progress is a position in milliseconds
                // because updateProgress sets the max to the duration.
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    public boolean isControlVisible() {
        // Checks this whole view, not progressLayout. hideControls leaves this view visible, so
        // updates keep running.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        updateAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }


    public final boolean isMuted() {
        if (player == null) {
            return false;
        }
        // Counts as muted only when player.K() equals exactly 0.0f. Float.compare treats -0.0f as
        // not equal.
        return Float.compare(player.K(), 0.0f) == 0;
    }

    private void onVoiceClick(View view) {
        toggleMute();
    }

    private void onSwitchClick(View view) {
        togglePlayPause();
    }

    public final void togglePlayPause() {
        Util.handlePlayPauseButtonAction(player);
    }

    public final void toggleMute() {
        if (player == null) {
            return;
        }
        // Toggles between 0.0f and 1.0f. Any value other than exactly 0.0f counts as unmuted, so
        // the next toggle sets 0.0f.
        player.i(isMuted() ? 1.0f : 0.0f);
    }

    public void setPlayer( o player) {
        // The same player, including null twice, returns early so playerListener is never
        // registered twice.
        if (this.player == player) {
            return;
        }
        // A null argument reaches here only when the current player is non-null, because equal
        // references returned above.
        if (player == null) {
            this.player.Q0(playerListener);
        } else {
            if (this.player != null) {
                this.player.Q0(playerListener);
            }
            player.X0(playerListener);
        }
        this.player = player;
        // Refreshes everything for the new player. A null player shows zero times.
        updateAllViews();
    }

    public void showControls() {
        progressLayout.setVisibility(VISIBLE);
        switchButton.setVisibility(VISIBLE);
        // Every call posts its own hide 2000 ms later. Earlier posts are not cancelled and still
        // run.
        scheduleAutoHide();
    }

    public void hideControls() {
        progressLayout.setVisibility(GONE);
        switchButton.setVisibility(GONE);
    }

    public final void scheduleAutoHide() {
        // 2 * 1000L = 2000 ms.
        ThreadPoolUtil.postMainDelayed(() -> hideProgressViews(), 2 * 1000L);
    }

    private void hideProgressViews() {
        progressLayout.setVisibility(GONE);
        switchButton.setVisibility(GONE);
    }

    public o.g playerListener = new o.g() {
        @Override
        public void O() {
            o.g.super.O();
        }

        @Override
        public void j(n playbackError) {
            o.g.super.j(playbackError);
        }

        @Override
        public void i0(l mediaMetadata) {
            o.g.super.i0(mediaMetadata);
        }

        @Override
        public void l0(x playlistMetadata) {
            o.g.super.l0(playlistMetadata);
        }

        @Override
        public void J(int deviceVolume, boolean muted) {
            o.g.super.J(deviceVolume, muted);
        }

        @Override
        public void Z(int volume) {
            o.g.super.Z(volume);
        }

        @Override
        public void I(boolean shuffleModeEnabled) {
            o.g.super.I(shuffleModeEnabled);
        }

        @Override
        public void v0(boolean isLoading) {
            o.g.super.v0(isLoading);
        }

        @Override
        public void F(int state) {
            o.g.super.F(state);
        }

        @Override
        public void o0( PlaybackException error) {
            o.g.super.o0(error);
        }

        @Override
        public void q0(boolean playWhenReady, int playbackState) {
            o.g.super.q0(playWhenReady, playbackState);
        }

        @Override
        public void g(y parameters) {
            o.g.super.g(parameters);
        }

        @Override
        public void V( o.c_2 availableCommands) {
            o.g.super.V(availableCommands);
        }

        @Override
        public void f(int repeatMode) {
            o.g.super.f(repeatMode);
        }

        @Override
        public void U(int oldPosition, int newPosition) {
            o.g.super.U(oldPosition, newPosition);
        }

        @Override
        public void E(int playbackSuppressionReason) {
            o.g.super.E(playbackSuppressionReason);
        }

        @Override
        public void h0(boolean playWhenReady, int reason) {
            o.g.super.h0(playWhenReady, reason);
        }

        @Override
        public void c0(float volume) {
            o.g.super.c0(volume);
        }

        @Override
        public void K(long seekBackIncrementMs) {
            o.g.super.K(seekBackIncrementMs);
        }

        @Override
        public void R( PlaybackException error) {
            com.melretec.basecommonlib.R(error);
        }

        @Override
        public void j0(long seekForwardIncrementMs) {
            o.g.super.j0(seekForwardIncrementMs);
        }

        @Override
        public void a(boolean isPlaying) {
            o.g.super.a(isPlaying);
        }

        @Override
        public void z(int audioSessionId) {
            o.g.super.z(audioSessionId);
        }

        @Override
        public void P( k mediaItem, int reason) {
            o.g.super.P(mediaItem, reason);
        }

        @Override
        public void m0( f audioAttributes) {
            o.g.super.m0(audioAttributes);
        }

        @Override
        public void L( l playbackParameters) {
            o.g.super.L(playbackParameters);
        }

        @Override
        public void N( w mediaMetadata) {
            o.g.super.N(mediaMetadata);
        }

        @Override
        public void A(boolean skipSilenceEnabled) {
            o.g.super.A(skipSilenceEnabled);
        }

        @Override
        public void d0( b cueGroup) {
            o.g.super.d0(cueGroup);
        }

        @Override
        public void p0(long positionMs) {
            o.g.super.p0(positionMs);
        }

        @Override
        public void a0(boolean isLoading) {
            o.g.super.a0(isLoading);
        }

        @Override
        public void f0(t timeline, int reason) {
            o.g.super.f0(timeline, reason);
        }

        @Override
        public void u0( o.k oldPosition, o.k newPosition, int reason) {
            o.g.super.u0(oldPosition, newPosition, reason);
        }

        @Override
        public void n(List cues) {
            o.g.super.n(cues);
        }

        @Override
        public void s(TimedItemList cueGroup) {
            o.g.super.s(cueGroup);
        }

        @Override
        public void v(Metadata metadata) {
            o.g.super.v(metadata);
        }

        @Override
        public void b0(o player, o.f events) {
            // Refresh each part of the control for the player event ids it depends on.
            if (events.b(4, 5, 13)) {
                updatePlayIcon();
            }
            if (events.b(4, 5, 7, 11, 0, 13)) {
                updateProgress();
            }
            if (events.b(22, 13)) {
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
            switchButton.setImageResource(playing?R.mipmap.icon_playing:R.mipmap.icon_stop);
        }
    }

    public final void updateProgress() {
        if (isControlVisible() && isAttached) {
            // A duration of zero or less shows zero times and leaves the seek bar as it was.
            if (player != null && player.getDuration() > 0) {
                // The int cast holds durations up to Integer.MAX_VALUE ms, about 24.8 days.
                progressBar.setMax((int) player.getDuration());
                progressBar.setProgress((int) player.getCurrentPosition());
                // Integer division gives whole seconds, e.g. 125400 ms becomes 125 before
                // formatting.
                progressText.setText(DateUtil.formatTime(player.getDuration() / 1000));
                playProgressText.setText(DateUtil.formatTime(player.getCurrentPosition() / 1000));
            } else {
                progressText.setText(DateUtil.formatTime(0));
                playProgressText.setText(DateUtil.formatTime(0));
            }
        }
    }

    public final void updateVoiceIcon() {
        if (isControlVisible() && isAttached) {
            voiceButton.setImageResource(isMuted()?R.mipmap.icon_close_voice:R.mipmap.icon_voice);
        }
    }
}
