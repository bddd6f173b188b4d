/*
 * Wraps an IjkMediaPlayer in a FrameLayout holding a full-size SurfaceView on which video is
 * drawn. Construction creates the player with start-on-prepared turned off, then adds the surface;
 * when the surface is created, SurfaceCallback attaches the player to it and starts asynchronous
 * preparation unless prepare was already called. The prepareRequested flag keeps prepareAsync from
 * running twice and is cleared by createPlayer, reset and stop. Each playback method does nothing
 * once release has nulled the player.
 */
package com.melretec.basecommonlib.view.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cysalix.mixc.MediaPlayerListener;
import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频封装播放控件
 *
 */

public class MixcVideoPlayer extends FrameLayout {

    public Context context;
    public IMediaPlayer mediaPlayer = null;
    public SurfaceView surfaceView;
    /**
     * True once prepareAsync has been issued for the current player, whether by prepare or by
     * surfaceCreated.
     */
    private boolean prepareRequested = false;

    public MixcVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MixcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MixcVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The player is created before the surface view, so mediaPlayer is already set when any
        // surface callback runs.
        createPlayer();
        initSurfaceView();
    }

    /**
     * 初始化创建播放器
     */
    public final void createPlayer() {
        // An existing player is stopped, detached from the surface and released before being
        // replaced; the new player has no listeners or data source, so setListener and
        // setDataSource must be called again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
        }
        // 屏蔽自动播放
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        // With start-on-prepared at 0, preparation finishes without playback and start must be
        // called separately.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer = ijkMediaPlayer;
        prepareRequested = false;
    }

    public final void initSurfaceView() {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        addView(surfaceView);
    }

    public final void setDataSource(String dataSource) {
        if (mediaPlayer == null) {
            return;
        }
        // An IOException is printed and swallowed, leaving the player without a source and the
        // caller without any signal.
        try {
            mediaPlayer.setDataSource(dataSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ------------------------------ 播放器方法 ------------------------------
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void prepare() {
        if (mediaPlayer != null) {
            // Setting the flag first stops surfaceCreated from issuing a second prepareAsync if
            // the surface appears afterwards.
            prepareRequested = true;
            mediaPlayer.prepareAsync();
        }
    }

    public long getCurrentPosition() {
        // Without a player, both position and duration read as 0.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            // Afterwards mediaPlayer is null and every method here returns without effect until
            // createPlayer makes a new player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            // Clearing the flag lets the next surfaceCreated prepare again; stop does the same.
            prepareRequested = false;
            mediaPlayer.reset();
        }
    }

    public void seekTo(long msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            prepareRequested = false;
            mediaPlayer.stop();
        }
    }

    /**
     * ------------------------------ 实例方法 ------------------------------
     */
    public void setDebugEnable(boolean debug) {
        if (mediaPlayer != null) {
            mediaPlayer.setLogEnabled(debug);
            if (mediaPlayer instanceof IjkMediaPlayer) {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mediaPlayer;
                // The native log level switches between debug and error only for the
                // IjkMediaPlayer implementation.
                ijkMediaPlayer.native_setLogLevel(debug ? IjkMediaPlayer.IJK_LOG_DEBUG : IjkMediaPlayer.IJK_LOG_ERROR);
            }
        }
    }

    public void setListener(MediaPlayerListener listener) {
        if (mediaPlayer != null) {
            // One listener object receives prepared, info, seek, buffering, error and timed-text
            // events, and it is bound only to the current player.
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnInfoListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnTimedTextListener(listener);
        }
    }

    public void setVideoPath(String videoPath) {
        setDataSource(videoPath);
    }

    /**
     * 设置视频播放器的背景色
     *
     * @param color 色值
     */
    public void setVideoViewBackground(@ColorInt int color) {
        if (surfaceView != null) {
            surfaceView.setBackgroundColor(color);
        }
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer == null) {
                return;
            }
            // The display is attached on every surface creation, but preparation runs here only if
            // nothing has requested it yet, so a data source must already be set by the time the
            // surface appears.
            mediaPlayer.setDisplay(holder);
            if (!prepareRequested) {
                prepareRequested = true;
                mediaPlayer.prepareAsync();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

}
