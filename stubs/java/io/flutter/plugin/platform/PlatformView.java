// Stand-in for the Flutter engine's PlatformView (the engine is not served by Maven Central): a native view
// that a Flutter page embeds. No Dart code runs; the lifecycle calls are the ones the app overrides.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
