/*
 * Drives the video platform view the way a Flutter page would, under Robolectric. Each test builds
 * an engine and runs the engine setup so the video factory is registered. It then creates views
 * with an id and sends method calls on a channel whose name ends in that id, so the id passed to
 * the factory and the channel suffix must agree. The views share the static VideoView.uiHandler,
 * so posting and removing each view's progressUpdater is checked per view on that one handler.
 * playArgs also registers the video source with ShadowMediaPlayer, so each play call needs it.
 */
package com.melretec.mixcflutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.FlutterEngineSetup;
import com.cysalix.mixc.VideoChannelKeys;
import com.melretec.mixcflutter.plugin.video.view.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

/** A Flutter page's video view: made by the factory the engine setup registers, driven on its own channel. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlatformViewTest {

    /**
     * A play call sizes the root from the dp width and height in the arguments and shows the
     * cover. A stop call then removes this view's progress updater from the shared handler.
     */
    @Test
    public void playSizesTheVideoAndStopReleasesIt() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        FlutterEngineSetup.setup(engine);
        // View id 7 ties this view to the channel "video_7" opened below; a different suffix would
        // reach no handler.
        PlatformView platformView = engine.getPlatformViewsController().getRegistry()
                .getFactory(VideoChannelKeys.VIEW_TYPE).create(app, 7, null);
        // The cast holds because the video factory's view is a VideoView; the test reads its
        // fields directly.
        VideoView videoView = (VideoView) platformView.getView();

        Map<String, Object> args = playArgs();
        MethodChannel channel = new MethodChannel(engine.getDartExecutor(), "com.melretec.video/video_7");
        channel.invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_PLAY_VIDEO, args, null);
        // playArgs gives 200.0 dp, and dp2px converts it with the app's density, so the check
        // holds at any screen density the runner uses.
        assertEquals(ScreenUtils.dp2px(app, 200f), videoView.rootView.getLayoutParams().width);
        assertEquals(ScreenUtils.dp2px(app, 120f), videoView.rootView.getLayoutParams().height);
        assertEquals(View.VISIBLE, videoView.coverImageView.getVisibility());
        // uiHandler is static, so it exists once any view has played and is shared by every view.
        assertTrue(VideoView.uiHandler != null);

        channel.invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_STOP_VIDEO, null, null);
        // After stop, no progressUpdater run stays queued for this view.
        assertFalse(VideoView.uiHandler.hasCallbacks(videoView.progressUpdater));
    }

    /** Of two videos on a page, stopping one ends its progress updates only: the other's go on. */
    @Test
    public void stoppingOneVideoKeepsTheOthersProgress() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        FlutterEngineSetup.setup(engine);
        // Ids 9 and 10 give two views on the same engine, each reached only through its own
        // channel suffix.
        VideoView first = (VideoView) engine.getPlatformViewsController().getRegistry().getFactory(VideoChannelKeys.VIEW_TYPE).create(app, 9, null).getView();
        VideoView second = (VideoView) engine.getPlatformViewsController().getRegistry().getFactory(VideoChannelKeys.VIEW_TYPE).create(app, 10, null).getView();

        // Only view 10 plays; view 9 is stopped without ever playing, so its stop must not touch
        // view 10's callbacks on the shared handler.
        new MethodChannel(engine.getDartExecutor(), "com.melretec.video/video_10").invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_PLAY_VIDEO, playArgs(), null);
        new MethodChannel(engine.getDartExecutor(), "com.melretec.video/video_9").invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_STOP_VIDEO, null, null);
        // Runs the tasks due within one second of looper time; view 10's updater is still queued
        // afterwards, so its updates keep going.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(VideoView.uiHandler.hasCallbacks(second.progressUpdater));
        assertFalse(VideoView.uiHandler.hasCallbacks(first.progressUpdater));
    }

    /**
     * Each call gets a reply: play and stop answer success, and a method name the view does not
     * handle answers notImplemented.
     */
    @Test
    public void everyCallIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        FlutterEngineSetup.setup(engine);
        engine.getPlatformViewsController().getRegistry().getFactory(VideoChannelKeys.VIEW_TYPE).create(app, 8, null);
        MethodChannel channel = new MethodChannel(engine.getDartExecutor(), "com.melretec.video/video_8");
        // Replies are kept in arrival order, so the final list also checks that they come in the
        // order the calls were made.
        List<String> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answers.add("success");
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        };

        Map<String, Object> args = playArgs();
        channel.invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_PLAY_VIDEO, args, result);
        channel.invokeMethod(VideoChannelKeys.PLATFORM_VIEW_METHOD_STOP_VIDEO, null, result);
        // "pauseVideo" is not one of the VideoChannelKeys methods, so it takes the notImplemented
        // path.
        channel.invokeMethod("pauseVideo", null, result);
        assertEquals(List.of("success", "success", "notImplemented"), answers);
    }

    /** A play call's arguments: a 200 x 120 video whose source the media player knows. */
    private static Map<String, Object> playArgs() {
        Map<String, Object> args = new HashMap<>();
        args.put(VideoChannelKeys.PARAM_KEY_VIDEO_URL, "http://127.0.0.1:1/video.mp4");
        args.put(VideoChannelKeys.PARAM_KEY_VIDEO_COVER, "http://127.0.0.1:1/cover.png");
        // Width and height go in as Double values, and the view turns them into pixels with dp2px.
        args.put(VideoChannelKeys.PARAM_KEY_VIDEO_WIDTH, 200.0);
        args.put(VideoChannelKeys.PARAM_KEY_VIDEO_HEIGHT, 120.0);
        // MediaInfo(1000, 0) gives a 1000 ms video with no preparation delay, keyed by the same
        // source string as the URL argument, so the shadow player can take that source when play
        // sets it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/video.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return args;
    }
}
