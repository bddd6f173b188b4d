// Stand-in for the Flutter engine's MessageCodec (the engine is not served by Maven Central).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
