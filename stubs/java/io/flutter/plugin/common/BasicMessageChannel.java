// Stand-in for the Flutter engine's BasicMessageChannel (the engine is not served by Maven Central).
// send passes the message to the handler kept under the channel's name, if one is kept.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {

    public interface MessageHandler<T> {
        void onMessage(T message);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void send(T message) {
        Object handler = messenger.getMessageHandler(name);
        if (handler instanceof MessageHandler) {
            ((MessageHandler<T>) handler).onMessage(message);
        }
    }
}
