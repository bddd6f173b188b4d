// Stand-in for the Flutter engine's BinaryMessenger (the engine is not served by Maven Central).
// It keeps the handler that each named channel registers, in this process.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMessageHandler(String channel, Object handler);

    Object getMessageHandler(String channel);
}
