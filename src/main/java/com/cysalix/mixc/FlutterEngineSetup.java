/*
 * Connects a Flutter engine to the native side. It stores the engine in FlutterEngineHolder, sets
 * the shared method-call handler on the method channel over the engine's binary messenger,
 * registers the event channel name with FlutterEventStream, and adds a platform-view factory for
 * the video view type.
 */
package com.cysalix.mixc;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * 为Flutter引擎注册方法通道与事件通道，以及视频原生视图的工厂
 */
public final class FlutterEngineSetup {

    public static void setup(FlutterEngine flutterEngine) {
        FlutterEngineHolder.getInstance().setEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), MixcBridgeNames.METHOD_CHANNEL)
                .setMethodCallHandler(MixcFlutterMethodCallHandler.getInstance());
        FlutterEventStream.getInstance().register(MixcBridgeNames.EVENT_CHANNEL);
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory(VideoChannelKeys.VIEW_TYPE,
                new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
                    @Override
                    public PlatformView create(Context context, int viewId, Object args) {
                        // Each view the Flutter side creates gets a new VideoPlatformView with its
                        // own view id on the same messenger; the creation args are not used.
                        return new VideoPlatformView(context, flutterEngine.getDartExecutor().getBinaryMessenger(), viewId);
                    }
                });
    }
}
