/*
 * Wraps an ijk video player in a frame that holds a cover image, a loading indicator, play/pause
 * and mute buttons, and a seek bar with time labels. Each constructor runs initView, which binds
 * the views and starts a once-a-second progress loop, then wires the click, touch and seek
 * handlers and the player listener. Player callbacks drive the state: onPrepared stores the media
 * player, shows the controls and applies the volume, and onCompletion resets the play flag.
 * Callers set the media with setVideoSource and call release to stop the player and this
 * instance's loop.
 */
package com.melretec.mixcflutter.plugin.video.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.MediaPlayerListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.TimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.ijk.MixcVideoPlayer;
import com.melretec.mixcflutter.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * uiHandler is static, so every instance shares one handler. The first bindViews creates it, and
 * release() removes only this instance's progress loop from it.
 */
public class VideoView extends FrameLayout implements MediaPlayerListener {

    public MixcVideoPlayer videoPlayer;
    public LinearLayout loadingLayout;
    public SimpleDraweeView playSwitchView;
    public TextView durationText;
    public TextView progressText;
    public SeekBar seekBar;
    public SimpleDraweeView coverImageView;
    public LinearLayout progressLayout;
    public boolean isPlaying = false;
    public SimpleDraweeView voiceView; // 声音控制按钮
    /**
     * Null until onPrepared runs, and the play and mute buttons check it, so taps before
     * preparation do nothing.
     */
    public IMediaPlayer mediaPlayer; // 当前播放器对象
    /**
     * Read by applyVolume, and onPrepared calls applyVolume so a newly prepared player picks up
     * the current value.
     */
    public boolean isMuted = false; // 是否静音
    public static Handler uiHandler; // 静态，用于定时刷新进度和隐藏控件
    public View rootView;

    // 定时更新进度条的 Runnable：
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // While the duration is 0, as before preparation, nothing is updated. Positions are in
            // milliseconds, matching the seek bar max set in onPrepared, and are divided by 1000
            // for the labels, so 65000 becomes 65 seconds.
            if(videoPlayer.getDuration() != 0){
                seekBar.setProgress((int) videoPlayer.getCurrentPosition());
                durationText.setText(TimeFormatter.formatDuration(videoPlayer.getDuration() / 1000));
                progressText.setText(TimeFormatter.formatDuration(videoPlayer.getCurrentPosition() / 1000));
            }
            // uiHandler 非空时继续回调
            if (uiHandler != null) {
                // This reschedules every 1000 ms. The loop ends once release() removes this
                // instance's callbacks.
                uiHandler.postDelayed(progressUpdater, 1000);
            }
        }
    };


    public VideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Must be called after construction, since it uses bound views. The width and height are raw
     * LayoutParams values, so they are pixels or the MATCH_PARENT/WRAP_CONTENT constants.
     */
    public void setVideoSource(String videoUrl, String coverImageUrl, int width, int height) {
       videoPlayer.setVideoPath(videoUrl);
        setVideoCoverImage(coverImageUrl);
        // This cast holds because addView gave the parentless inflated root default FrameLayout
        // params.
        FrameLayout.LayoutParams flLayoutParams = (FrameLayout.LayoutParams)rootView.getLayoutParams();
        flLayoutParams.height = height;
        flLayoutParams.width = width;
        rootView.setLayoutParams(flLayoutParams);
    }

    /**
     * A null or empty URL leaves the cover as the layout set it, and switchPlay hides it on first
     * play either way.
     */
    private void setVideoCoverImage(String coverImageUrl) {
        if (!TextUtils.isEmpty(coverImageUrl)) {
            coverImageView.setVisibility(VISIBLE);
            ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(coverImageView, coverImageUrl);
        }
    }


    /**
     * Pending hides are never cancelled, and release does not remove them, so a hide posted
     * earlier can fire sooner than 2 seconds after the latest show.
     */
    public final void scheduleHideControls() {
        // 2 秒后隐藏 SeekBar 和播放按钮
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(GONE);
                    playSwitchView.setVisibility(GONE);
                }
            }, 2000);
        }
    }

    /**
     * The views must be bound first, because every following step dereferences them.
     */
    public final void initView(Context context) {
        bindViews(context);

        // 点击逻辑
        setClickListeners();

        setVideoListeners();

        updateVoiceIcon();
    }

    public final void setVideoListeners() {
        videoPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a re-shown progress row schedules a hide; a hide posted earlier also covers
                // the play button.
                if(progressLayout.getVisibility() != VISIBLE) {
                    progressLayout.setVisibility(VISIBLE);
                    scheduleHideControls();
                }
                if(playSwitchView.getVisibility() != VISIBLE) {
                    playSwitchView.setVisibility(VISIBLE);
                }
            }
        });

        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(progressLayout.getVisibility() != VISIBLE) {
                    progressLayout.setVisibility(VISIBLE);
                    scheduleHideControls();
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires.
                return false;
            }
        });

        videoPlayer.setListener(this);
    }

    public final void setClickListeners() {
        playSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaPlayer!= null) {
                    switchPlay();
                }
            }
        });

        voiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaPlayer!= null) {
                    toggleVoice();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is let go, and the progress value is in milliseconds
                // because the max is the duration in milliseconds.
                videoPlayer.seekTo(seekBar.getProgress());
            }
        });
    }


    public final void bindViews(Context context) {
        // Inflated without a parent, so addView assigns default FrameLayout params, which
        // setVideoSource later casts.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_view,null);
        addView(rootView);
        videoPlayer = findViewById(R.id.tv_test);
        loadingLayout = findViewById(R.id.layout_loading);
        durationText = findViewById(R.id.tv_progress);
        progressLayout = findViewById(R.id.layout_progress);
        playSwitchView = findViewById(R.id.iv_switch);
        seekBar = findViewById(R.id.bar_progress);
        coverImageView = findViewById(R.id.iv_video_cover_image);
        progressText = findViewById(R.id.iv_play_progress);
        voiceView = findViewById(R.id.iv_voice);

        if (uiHandler == null) {
            // A no-argument Handler binds to the current thread's Looper, so the first VideoView
            // must be built on a Looper thread such as the main thread.
            uiHandler = new Handler();
        }
        // The loop starts before any source is set, and the zero-duration check keeps it idle
        // until the player knows its length.
        uiHandler.postDelayed(progressUpdater, 1000);

    }

    public final void switchPlay() {
        LogUtil.e("video::::playSwitch:" + isPlaying);
        // The cover is hidden on every toggle, including a pause.
        coverImageView.setVisibility(GONE);
        // isPlaying is a local flag only; onCompletion resets it.
        if(isPlaying){
            isPlaying = false;
            // Pausing sets icon_playing, the same icon that onPrepared and onCompletion set, while
            // starting sets icon_stop.
            playSwitchView.setImageResource(R.mipmap.icon_playing);
            videoPlayer.pause();
        }else {
            isPlaying = true;
            playSwitchView.setImageResource(R.mipmap.icon_stop);
            videoPlayer.start();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int i) {
        LogUtil.e("video buffer");
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtil.e("video success");
        // Only the flag and the icon reset, so the next switchPlay calls start rather than pause.
        isPlaying = false;
        playSwitchView.setImageResource(R.mipmap.icon_playing);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Returns false, so the error is not marked as handled here.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.mediaPlayer = iMediaPlayer;
        loadingLayout.setVisibility(GONE);
        playSwitchView.setVisibility(VISIBLE);
        playSwitchView.setImageResource(R.mipmap.icon_playing);
        // The duration in milliseconds, cast to int, becomes the seek bar range used by
        // progressUpdater and the seek handler.
        seekBar.setMax((int) videoPlayer.getDuration());

        // 默认显示进度条区域
        progressLayout.setVisibility(VISIBLE);
        scheduleHideControls();
        // Applies the current mute state to the newly stored player.
        applyVolume();
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    /**
     * Removing this instance's callbacks stops its progress loop; the shared handler stays for others.
     */
    public void release() {
        videoPlayer.release();
        if (uiHandler != null) {
            // This removes only this instance's progress loop; any pending hide runnables stay
            // queued on the shared handler.
            uiHandler.removeCallbacks(progressUpdater);
        }
    }

    // 应用当前音量设置
    public final void applyVolume() {
        if (mediaPlayer != null) {
            // Both channels are set together, to 0 when muted and 1 otherwise.
            if (isMuted) {
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }
        }
    }

    public final void toggleVoice() {
        // 切换静音状态，并更新按钮图标
        isMuted = !isMuted;
        // With no player yet this does nothing, but the icon below still changes.
        applyVolume();
        updateVoiceIcon();
    }

    public final void updateVoiceIcon() {
        int iconResId = isMuted ? R.mipmap.icon_close_voice : R.mipmap.icon_voice;
        // The resource id is formatted into the local_image_url string so that ImageLoader loads
        // the icon as a URL.
        ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(voiceView, BaseCommonLibApplication.getApp().getString(R.string.local_image_url, iconResId));
    }


}
