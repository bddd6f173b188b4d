/*
 * Exposes a native VideoView to Flutter as a platform view, and each instance gets its own method
 * channel. Dart calls arrive in onMethodCall, which maps the play method to playVideo with the
 * URL, cover and size, and the stop method to stopVideo. Each call is answered with success or
 * notImplemented. dispose detaches the channel handler and releases the player, and the attach,
 * detach and input-connection callbacks hand this view to PlatformViewLifecycleHelper.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.mixcflutter.plugin.video.view.VideoView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public class VideoPlatformView implements PlatformView, MethodChannel.MethodCallHandler {

    public VideoView videoView;
    public final MethodChannel methodChannel;

    public VideoPlatformView(Context context, BinaryMessenger messenger, int id) {
        initVideoView(context);
        // The channel name carries the view id so each instance gets its own channel, e.g. id 3
        // listens on "com.melretec.video/video_3"; the Dart side must use the same name.
        methodChannel = new MethodChannel(messenger, "com.melretec.video/video_" + id);
        methodChannel.setMethodCallHandler(this);
    }

    public final void initVideoView(Context context) {
        videoView = new VideoView(context);
    }

    /**
     * Width and height arrive in dp as doubles and are converted to pixels with the application
     * context before being passed along with the URL and cover.
     */
    public final void playVideo(String videoUrl, String videoCover, double videoWidth, double videoHeight) {
        videoView.setVideoSource(videoUrl, videoCover, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), new Double(videoWidth).floatValue()),
              ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), new Double(videoHeight).floatValue()));
    }

    public final void stopVideo() {
        videoView.release();
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        // The handler is cleared before release so later channel calls no longer reach the
        // released player.
        methodChannel.setMethodCallHandler(null);
        videoView.release();
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        PlatformViewLifecycleHelper.attachView(this, flutterView);
    }

    @Override
    public void onFlutterViewDetached() {
        PlatformViewLifecycleHelper.disposeView(this);
    }

    @Override
    public void onInputConnectionLocked() {
        PlatformViewLifecycleHelper.onFlutterViewAttached(this);
    }

    @Override
    public void onInputConnectionUnlocked() {
        PlatformViewLifecycleHelper.onFlutterViewDetached(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        // An empty method name returns without touching result, so that call receives no reply.
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (method.equals(VideoChannelKeys.PLATFORM_VIEW_METHOD_PLAY_VIDEO)) {
            // Width and height must be present, because a null Double fails when it is unboxed
            // into playVideo's double parameters.
            playVideo((String) call.argument(VideoChannelKeys.PARAM_KEY_VIDEO_URL),
                  (String) call.argument(VideoChannelKeys.PARAM_KEY_VIDEO_COVER),
                  (Double) call.argument(VideoChannelKeys.PARAM_KEY_VIDEO_WIDTH),
                  (Double) call.argument(VideoChannelKeys.PARAM_KEY_VIDEO_HEIGHT)
            );
            result.success(null);
        }else if (method.equals(VideoChannelKeys.PLATFORM_VIEW_METHOD_STOP_VIDEO)) {
            stopVideo();
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
