// Stand-in for the Flutter engine's FlutterActivityLaunchConfigs (the engine is not served by Maven Central).
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
