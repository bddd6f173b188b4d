// Stand-in for the Flutter engine's StandardMessageCodec (the engine is not served by Maven Central).
// Messages stay in this process, so nothing is encoded.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
