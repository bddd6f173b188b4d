// Stand-in for the Flutter engine's PlatformViewFactory (the engine is not served by Maven Central):
// makes the native view of one view type when a Flutter page asks for it.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    /** The codec of the creation arguments; messages stay in this process, so it is not kept. */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
