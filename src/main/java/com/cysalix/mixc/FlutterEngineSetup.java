package com.cysalix.mixc;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * 为Flutter引擎注册方法通道与事件通道
 */
public final class FlutterEngineSetup {

    public static void setup(FlutterEngine flutterEngine) {
        FlutterEngineHolder.getInstance().setEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), MixcBridgeNames.METHOD_CHANNEL)
                .setMethodCallHandler(MixcFlutterMethodCallHandler.getInstance());
        FlutterEventStream.getInstance().register(MixcBridgeNames.EVENT_CHANNEL);
    }
}
