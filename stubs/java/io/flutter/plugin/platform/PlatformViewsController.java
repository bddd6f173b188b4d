// Stand-in for the Flutter engine's PlatformViewsController (the engine is not served by Maven Central):
// only the registry of view factories.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
