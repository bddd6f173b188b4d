// Stand-in for the Flutter engine's MethodChannel (the engine is not served by Maven Central).
// The handler is kept by the messenger under the channel's name; invokeMethod passes a call to it
// in this process.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        // A handler answers a method it does not know with this; no caller here waits for that answer.
        default void notImplemented() {
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        Object handler = messenger.getMessageHandler(name);
        if (handler instanceof MethodCallHandler) {
            ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments),
                    callback != null ? callback : result -> { });
        }
    }
}
